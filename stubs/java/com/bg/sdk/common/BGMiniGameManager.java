/*
 * Stand-in for the BG SDK's mini-game service (not rebuilt here): no mini game runs in this build,
 * each call logs one line under the tag BGMiniGameManager, and the user never has an ad coupon, so
 * a reward video always plays.
 */
package com.bg.sdk.common;

import android.util.Log;

import com.prisara.ad.listener.ITXADRewardListener;

public class BGMiniGameManager {
    private static final String TAG = "BGMiniGameManager";
    private static BGMiniGameManager instance;

    public boolean isFinishSplash;
    public boolean isOpenAdDialog;
    public boolean isRemoveIBAd;

    public static synchronized BGMiniGameManager getInstance() {
        if (instance == null) {
            instance = new BGMiniGameManager();
        }
        return instance;
    }

    public void miniGameLogin() {
        Log.i(TAG, "miniGameLogin");
    }

    public boolean isMiniGameRun() {
        return false;
    }

    public void getAdSwitch(boolean afterSplash) {
        Log.i(TAG, "getAdSwitch " + afterSplash);
    }

    public void getUserAdInfo(ITXADRewardListener listener) {
        Log.i(TAG, "getUserAdInfo");
        listener.onShowRewardWeb(true);
    }

    public void showWeb(String url) {
        Log.i(TAG, "showWeb " + url);
    }
}
