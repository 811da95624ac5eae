/*
 * Stand-in for the Mi game SDK (a sign-in and billing service, not rebuilt here): told a login's code and account.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
