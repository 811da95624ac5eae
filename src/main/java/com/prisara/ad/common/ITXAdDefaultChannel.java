/*
 * Base ad channel that answers every ad request at once with a synthetic event when channelInfo
 * still holds its default value. Otherwise it calls a protected doCh* hook for subclasses to
 * override, wrapped by callCheck so each event is reported to BGCheckManager before it reaches the
 * caller. mainInit chains BGAdSDK init, then ITXUnionSDK init if BGInitManager is not yet
 * initialized, and then the caller's listener. Reward requests may first query user ad info, which
 * can open a coupon page or let a coupon stand in for the video. Lifecycle callbacks go to super
 * and to BGAdSDK.
 */
package com.prisara.ad.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.bg.adsdk.BGAdSDK;
import com.bg.sdk.check.BGCheckManager;
import com.bg.sdk.common.BGMiniGameManager;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGParamsHelper;
import com.bg.sdk.common.http.BGUrl;
import com.bg.sdk.common.websocket.BGWebSocketManager;
import com.bg.sdk.init.BGInitManager;
import com.google.gson.Gson;
import com.prisara.ad.listener.ITXADRewardListener;
import com.prisara.ad.listener.ITXAdListener;
import com.prisara.ad.listener.ITXAdPlayListener;
import com.prisara.union.ITXUnionSDK;
import com.prisara.union.listener.ITXInitListener;
import com.prisara.union.listener.ITXLoginOutListener;

import java.util.HashMap;

public class ITXAdDefaultChannel extends ITXAdApi {

    /**
     * Set only in appInit, so any ad request made before appInit takes the no-channel path.
     */
    private boolean hasChannel = false;
    /**
     * Assigned in doRewardVideo only when the ad dialog is enabled, and replaced on each such
     * call, so it holds just the latest request's choice handler.
     */
    public ITXAdPlayListener itxAdPlayListener;

    public ITXAdDefaultChannel() {
        // Serves as a sentinel for appInit; a subclass constructor runs after this one, so setting
        // another value there marks the instance as a real channel.
        channelInfo = "默认广告渠道";
    }


    @Override
    public void appInit(Application application) {
        // Example: a subclass that sets channelInfo to "X" gets hasChannel true, while the
        // unchanged default leaves it false.
        if (!"默认广告渠道".equals(channelInfo)) {
            hasChannel = true;
        }
        ITXAdLog.e("is ad channel:" + hasChannel);
    }

    @Override
    public void mainInit(Activity gameMainActivity, int screenOrientation, ITXInitListener initListener) {
        // Records the channel name before BGAdSDK starts, so it is present in later requests.
        BGParamsHelper.addExtendParams("ch_ad_sdk_version", this.channelInfo);
        BGAdSDK.mainInit(gameMainActivity, new ITXInitListener() {
            @Override
            public void onInitFinish(Object initObject) {
                HashMap<String, Object> params = new HashMap<>();
                if (initObject != null) {
                    params.put("msg", initObject);
                }
                // Ad init is always reported with code "200"; a non-null initObject is attached as
                // "msg".
                BGCheckManager.getInstance().confiure("广告初始化", "ad_init", params, "200");
                // If BGInitManager is already initialized, the union init is skipped and the
                // caller receives BGAdSDK's initObject; otherwise the caller receives the union
                // init's object.
                if (!BGInitManager.getInstance().isInit) {
                    ITXUnionSDK.mainInit(gameMainActivity, screenOrientation, new ITXInitListener() {
                        @Override
                        public void onInitFinish(Object initObject) {
                            ITXAdLog.d("adsdk init success.");
                            // Silent login runs only when the init model flag equals 1 and no mini
                            // game is running; the websocket is disconnected before the login
                            // starts.
                            if (BGSession.getInitModel().getIs_silence_login() == 1 && !BGMiniGameManager.getInstance().isMiniGameRun()) {
                                ITXAdLog.d("开启静默登陆和注册功能");
                                BGWebSocketManager.getInstance().disConnect(true);
                                BGMiniGameManager.getInstance().miniGameLogin();
                            }
                            // The caller is notified only after any silent login has been started.
                            initListener.onInitFinish(initObject);
                        }
                    }, new ITXLoginOutListener() {
                        @Override
                        public void loginOutSuccess(Object object) {
                            ITXAdLog.d("logout success.");
                        }

                        @Override
                        public void loginOutFail(Object object) {
                            ITXAdLog.d("logout fail, msg: " + new Gson().toJson(object));
                        }
                    });
                } else {
                    initListener.onInitFinish(initObject);
                }
            }
        });
    }


    @Override
    public void doSplash(Activity activity, ITXAdListener itxAdListener) {
        ITXAdLog.d(channelInfo + "-doSplash");
        // Without a channel, the splash is reported as a success, the caller immediately gets
        // AD_CLOSE, and the splash is marked finished.
        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("闪屏", "ad_splash", null, "200");
            itxAdListener.onAdEvent(ITXAdConstants.AD_CLOSE, null);
            handleGetAdSwitch();
            return;
        }
        doChSplash(activity, callCheck(itxAdListener, "闪屏", "ad_splash"));
    }

    private void handleGetAdSwitch() {
        // The flag is set before getAdSwitch(true) runs; callCheck also calls this method on a
        // channel splash's AD_CLOSE or AD_FAILED, so the splash counts as finished after either.
        BGMiniGameManager.getInstance().isFinishSplash = true;
        BGMiniGameManager.getInstance().getAdSwitch(true);
    }

    @Override
    public void doBanner(Activity activity, ITXAdListener itxAdListener) {
        ITXAdLog.d(channelInfo + "-doBanner");
        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("banner", "ad_banner", null, "200");
            // Without a channel, no hook is called: the request is reported with "200" and the
            // caller gets AD_CLICK straight away, and the interstitial and reward methods below
            // behave the same way.
            itxAdListener.onAdEvent(ITXAdConstants.AD_CLICK, null);
            return;
        }
        showAdView(activity, "banner", "ad_banner", itxAdListener);
    }

    @Override
    public void doInterstitial(Activity activity, ITXAdListener itxAdListener) {
        ITXAdLog.d(channelInfo + "-doInterstitial");
        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("插屏", "ad_insert", null, "200");
            itxAdListener.onAdEvent(ITXAdConstants.AD_CLICK, null);
            return;
        }
        showAdView(activity, "插屏", "ad_insert", itxAdListener);
    }

    @Override
    public void doInterstitialVideo(Activity activity, ITXAdListener itxAdListener) {
        ITXAdLog.d(channelInfo + "-doInterstitialVideo");
        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("插屏", "ad_insert", null, "200");
            itxAdListener.onAdEvent(ITXAdConstants.AD_CLICK, null);
            return;
        }
        showAdView(activity, "插屏", "ad_insert", itxAdListener);
    }

    @Override
    public void doRewardVideo(Activity activity, ITXAdListener itxAdListener) {
        ITXAdLog.d(channelInfo + "-doRewardVideo");
        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("激励", "ad_reward", null, "200");
            itxAdListener.onAdEvent(ITXAdConstants.AD_CLICK, null);
            return;
        }
        // When isOpenAdDialog is set, a user-ad-info lookup decides what happens before any video
        // plays; otherwise the video is played directly.
        if (BGMiniGameManager.getInstance().isOpenAdDialog) {
            itxAdPlayListener = new ITXAdPlayListener() {
                @Override
                public void onReward(String select) {
                    // A choice of "0" plays the channel video; any other value counts as a coupon
                    // and sends AD_VIDEO_START, AD_REWARD, AD_VIDEO_COMPLETE and AD_CLOSE in that
                    // order without showing an ad.
                    if ("0".equals(select)) {
                        doChReward(activity, callCheck(itxAdListener, "激励", "ad_reward"));
                    } else {
                        ITXAdLog.d("抵扣券抵消激励视频");
                        BGCheckManager.getInstance().confiure("激励", "ad_reward", null, "200");
                        itxAdListener.onAdEvent(ITXAdConstants.AD_VIDEO_START, null);
                        itxAdListener.onAdEvent(ITXAdConstants.AD_REWARD, null);
                        itxAdListener.onAdEvent(ITXAdConstants.AD_VIDEO_COMPLETE, null);
                        itxAdListener.onAdEvent(ITXAdConstants.AD_CLOSE, null);
                    }
                }
            };
            BGMiniGameManager.getInstance().getUserAdInfo(new ITXADRewardListener() {
                @Override
                public void onShowRewardWeb(boolean isShowDialog) {
                    // True posts playback to the main handler; false opens the coupon web page,
                    // and the caller's listener is not called on that branch.
                    if (isShowDialog) {
                        BGSession.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                doChReward(activity, callCheck(itxAdListener, "激励", "ad_reward"));
                            }
                        });
                    } else {
                        BGMiniGameManager.getInstance().showWeb(BGUrl.BG_URL_AD_COUPON);
                    }
                }
            });
        } else {
            doChReward(activity, callCheck(itxAdListener, "激励", "ad_reward"));
        }
    }

    /**
     * key chooses the hook ("banner" calls doChBanner and "插屏" calls doChInter; any other key
     * shows nothing), and type is the report id. When isRemoveIBAd is set, only a "200" report is
     * made and the caller's listener is never called.
     */
    private void showAdView(Activity activity, String key, String type, ITXAdListener itxAdListener) {
        if (!BGMiniGameManager.getInstance().isRemoveIBAd) {
            if (key.equals("banner")) {
                doChBanner(activity, callCheck(itxAdListener, key, type));
            }
            if (key.equals("插屏")) {
                doChInter(activity, callCheck(itxAdListener, key, type));
            }
        } else {
            ITXAdLog.d("广告特权去除了：" + key);
            BGCheckManager.getInstance().confiure(key, type, null, "200");
        }
    }

    /**
     * Each event is reported under key and type with code "200", or "0" for AD_FAILED, and then
     * forwarded unchanged. Example: a splash AD_FAILED with msg "timeout" gives params {msg:
     * timeout}, runs handleGetAdSwitch, reports "0", and then reaches the caller.
     */
    private ITXAdListener callCheck(ITXAdListener itxAdListener, String key, String type) {
        return new ITXAdListener() {
            @Override
            public void onAdEvent(int event, String msg) {
                HashMap<String, Object> params = new HashMap<>();
                // A null or empty msg leaves params as an empty map rather than null.
                if (!TextUtils.isEmpty(msg)) {
                    params.put("msg", msg);
                }
                String code = "200";
                if (event == ITXAdConstants.AD_FAILED) {
                    code = "0";
                }
                if ("闪屏".equals(key) && (event == ITXAdConstants.AD_FAILED || event == ITXAdConstants.AD_CLOSE)) {
                    handleGetAdSwitch();
                }
                BGCheckManager.getInstance().confiure(key, type, params, code);
                itxAdListener.onAdEvent(event, msg);
            }
        };
    }

    @Override
    public void removeBannerAd() {

    }

    /**
     * Empty by default; subclasses override these hooks to show the ad and report events through
     * the given listener so that callCheck can log them.
     */
    protected void doChReward(Activity activity, ITXAdListener itxAdListener) {
        //渠道实现此方法
    }

    protected void doChInter(Activity activity, ITXAdListener itxAdListener) {
        //渠道实现此方法
    }

    protected void doChBanner(Activity activity, ITXAdListener itxAdListener) {
        //渠道实现此方法
    }

    protected void doChSplash(Activity activity, ITXAdListener itxAdListener) {
        //渠道实现此方法
    }


    @Override
    public void onResume() {
        // super runs before BGAdSDK on resume and pause, while onDestroy reverses the order.
        super.onResume();
        BGAdSDK.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        BGAdSDK.onPause();
    }

    @Override
    public void onDestroy() {
        BGAdSDK.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        BGAdSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        BGAdSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
