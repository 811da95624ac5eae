/*
 * Stand-in for the BG SDK's init callback.
 */
package com.bg.sdk.init;

public interface BGInitListener {
    void initFinish(Object o);
}
