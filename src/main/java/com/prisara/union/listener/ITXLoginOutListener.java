/*
 * Told the outcome of a logout.
 */
package com.prisara.union.listener;

public interface ITXLoginOutListener {
    void loginOutSuccess(Object object);

    void loginOutFail(Object object);
}
