/*
 * Told the outcome of a channel login: the verified account, or the channel's error (may be null).
 */
package com.prisara.union.listener;

import com.prisara.union.entity.ITXLoginEntity;

public interface ITXLoginListener {
    void loginSuccess(ITXLoginEntity loginEntity);

    void loginFail(Object error);
}
