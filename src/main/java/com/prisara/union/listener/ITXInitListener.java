/*
 * Told once the union SDK's init has finished; the object is whatever the channel reports.
 */
package com.prisara.union.listener;

public interface ITXInitListener {
    void onInitFinish(Object initObject);
}
