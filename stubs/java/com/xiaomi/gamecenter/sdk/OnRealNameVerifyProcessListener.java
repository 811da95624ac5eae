/*
 * Stand-in for the Mi game SDK (a sign-in and billing service, not rebuilt here): told the outcome of the real-name check.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnRealNameVerifyProcessListener {
    void onSuccess();

    void closeProgress();

    void onFailure();
}
