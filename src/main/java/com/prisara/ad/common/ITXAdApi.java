/*
 * Base of an ad channel: the ad requests that a channel answers, and the activity hooks that
 * ITXAdUnionSDK passes on, empty here for a channel to fill.
 */
package com.prisara.ad.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.prisara.ad.listener.ITXAdListener;
import com.prisara.union.listener.ITXInitListener;

public abstract class ITXAdApi {

    protected String channelInfo;

    /**
     * appInit takes the Application; mainInit takes the game's main activity, a screen orientation
     * and the listener told when init ends.
     */
    public abstract void appInit(Application application);

    public abstract void mainInit(Activity gameMainActivity, int screenOrientation, ITXInitListener initListener);

    /**
     * Each ad request reports back only through the given listener's onAdEvent, with
     * ITXAdConstants codes; removeBannerAd has no listener to report to.
     */
    public abstract void doSplash(Activity activity, ITXAdListener itxAdListener);

    public abstract void doBanner(Activity activity, ITXAdListener itxAdListener);

    public abstract void doInterstitial(Activity activity, ITXAdListener itxAdListener);

    public abstract void doInterstitialVideo(Activity activity, ITXAdListener itxAdListener);

    public abstract void doRewardVideo(Activity activity, ITXAdListener itxAdListener);

    public abstract void removeBannerAd();

    /**
     * The hooks below are empty by default, so a channel overrides only those it needs and the
     * rest do nothing.
     */
    public void onCreate(Bundle bundle) {}

    public void onStart() {}

    public void onRestart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onNewIntent(Intent intent) {}

    /**
     * Unlike the plain lifecycle hooks, these two also receive the activity.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {}

    public void onConfigurationChanged(Configuration newConfig) {}

    /**
     * These are two separate overloads: overriding one leaves the other empty, so a channel must
     * override the one its caller invokes.
     */
    public void onWindowFocusChanged(boolean hasFocus) {}

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {}
}
