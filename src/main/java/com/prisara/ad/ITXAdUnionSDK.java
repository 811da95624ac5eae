/*
 * Static entry point that forwards game calls and Activity lifecycle callbacks to the channel
 * object returned by ITXAdChannelManager, and for some callbacks to ITXUnionSDK as well. The
 * required order is appInit from Application.onCreate, then mainInit from the main Activity's
 * onCreate, and only then ad requests. Ad requests pass the caller's ITXAdListener through
 * unchanged, and outcomes come back as ITXAdConstants event codes. Resume, pause and destroy reach
 * both the channel and ITXUnionSDK, while activity results and permission results reach only
 * ITXUnionSDK.
 */
package com.prisara.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bg.sdk.common.helper.BGParamsHelper;
import com.prisara.ad.common.ITXAdChannelManager;
import com.prisara.ad.common.ITXAdLog;
import com.prisara.ad.listener.ITXAdListener;
import com.prisara.union.ITXUnionSDK;
import com.prisara.union.listener.ITXInitListener;

public class ITXAdUnionSDK {

    /**
     * Logged at startup and attached to request parameters under "tx_ad_sdk_version" by appInit.
     */
    public final static String AD_VERSION = "1.0.2";

    /**
     * 必须在Application OnCreate中调用
     * 初始化广告SDK和要接入的渠道
     */
    public static void appInit(Application application) {
        //初始化渠道信息
        ITXUnionSDK.appInit(application);
        ITXAdLog.e("当前广告SDK版本--:" + AD_VERSION);
        // ITXUnionSDK is initialized before the channel's appInit, and the version parameter is
        // added last.
        ITXAdChannelManager.getInstance().Channel().appInit(application);
        BGParamsHelper.addExtendParams("tx_ad_sdk_version", AD_VERSION);
    }

    /**
     * 该方法调用主界面和渠道的初始化
     * 请在onCreate中调用
     * 初始化广告sdk,渠道信息和设置横竖屏
     */
    public static void mainInit(Activity gameMainActivity, int screenOrientation, ITXInitListener initListener) {
        // The channel decides when initListener fires, and screenOrientation is handed over
        // unchanged.
        ITXAdChannelManager.getInstance().Channel().mainInit(gameMainActivity, screenOrientation, initListener);
    }

    //游戏中调用方法------------------------------------------------------------------------

    public static void doSplash(Activity activity, ITXAdListener itxAdListener) {
        ITXAdChannelManager.getInstance().Channel().doSplash(activity, itxAdListener);
    }


    public static void doBanner(Activity activity, ITXAdListener itxAdListener) {
        ITXAdChannelManager.getInstance().Channel().doBanner(activity, itxAdListener);
    }


    public static void doInterstitial(Activity activity, ITXAdListener itxAdListener) {
        ITXAdChannelManager.getInstance().Channel().doInterstitial(activity, itxAdListener);
    }


    public static void doInterstitialVideo(Activity activity, ITXAdListener itxAdListener) {
        ITXAdChannelManager.getInstance().Channel().doInterstitialVideo(activity, itxAdListener);
    }


    public static void doRewardVideo(Activity activity, ITXAdListener itxAdListener) {
        ITXAdChannelManager.getInstance().Channel().doRewardVideo(activity, itxAdListener);
    }

    /**
     * @功能描述: 隐藏banner广告
     * @参数: []
     * @返回值: void
     */
    public static void removeBannerAd() {
        ITXAdChannelManager.getInstance().Channel().removeBannerAd();
    }

    //系统调用方法----------------------------------------------------------------------

    public static void onCreate(Bundle bundle) {
        ITXAdChannelManager.getInstance().Channel().onCreate(bundle);
    }

    public static void onStart() {
        ITXAdChannelManager.getInstance().Channel().onStart();
    }

    public static void onRestart() {
        ITXAdChannelManager.getInstance().Channel().onRestart();
    }

    public static void onResume() {
        ITXAdChannelManager.getInstance().Channel().onResume();
        // The channel is always notified before ITXUnionSDK, here and in onPause and onDestroy.
        ITXUnionSDK.onResume();
    }

    public static void onPause() {
        ITXAdChannelManager.getInstance().Channel().onPause();
        ITXUnionSDK.onPause();
    }

    public static void onStop() {
        ITXAdChannelManager.getInstance().Channel().onStop();
    }

    public static void onDestroy() {
        ITXAdChannelManager.getInstance().Channel().onDestroy();
        ITXUnionSDK.onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        ITXAdChannelManager.getInstance().Channel().onNewIntent(intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only ITXUnionSDK receives this result; no call is made to the channel here, and the same
        // holds for permission results.
        ITXUnionSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ITXUnionSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * This method and both onWindowFocusChanged overloads are instance methods, so they need an
     * ITXAdUnionSDK object, not just the class.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        ITXAdChannelManager.getInstance().Channel().onConfigurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ITXAdChannelManager.getInstance().Channel().onWindowFocusChanged(hasFocus);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ITXAdChannelManager.getInstance().Channel().onWindowFocusChanged(activity, hasFocus);
    }

}
