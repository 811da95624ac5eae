/*
 * Stand-in for the Mi game SDK (a sign-in and billing service, not rebuilt here): told when init has finished.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void onMiSplashEnd();

    void finishInitProcess(List<String> userConfig, int initType);
}
