/*
 * Stand-in for the Mi game SDK (a sign-in and billing service, not rebuilt here): told the user's answer to the exit dialog.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
