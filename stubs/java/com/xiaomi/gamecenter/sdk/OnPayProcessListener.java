/*
 * Stand-in for the Mi game SDK (a sign-in and billing service, not rebuilt here): told a payment's code.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
