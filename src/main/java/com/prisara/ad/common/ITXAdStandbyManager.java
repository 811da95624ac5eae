/*
 * A singleton that runs an idle-time ad cycle on the main activity. start() fetches the ad config;
 * when ad_switch is "1" it initializes the ad channel and registers a Bluetooth and headset
 * receiver, and once the channel reports init it starts a periodic task. That task lays a
 * full-screen mask over the decor view. A tap removes the mask, but if it is left alone
 * maskRunnable removes it, starts standby and schedules an interstitial or reward video from the
 * pop config. The flags isAddTransparentMask, isPause and isCloseVideo are shared between the
 * scheduler thread and main-handler callbacks, and stop() tears the whole cycle down.
 */
package com.prisara.ad.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.adsdk.common.hepler.BGBluetoothMonitorReceiver;
import com.bg.adsdk.common.standby.BGAdConfig;
import com.bg.adsdk.common.standby.BGStandbyAction;
import com.bg.adsdk.common.standby.BGStandbyHelper;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGDeviceHelper;
import com.bg.sdk.common.helper.BGParamsHelper;
import com.bg.sdk.common.helper.BGUIHelper;
import com.bg.sdk.report.BGDataEntity;
import com.bg.sdk.report.BGReportAction;
import com.prisara.ad.ITXAdUnionSDK;
import com.prisara.ad.listener.ITXAdListener;
import com.prisara.union.common.ITXSession;
import com.prisara.union.listener.ITXInitListener;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 广告待机管理
 */
public class ITXAdStandbyManager {

    /**
     * Created on the first getInstance() call; the constructor wires the mask timeout and the
     * standby-finish listener exactly once.
     */
    private static ITXAdStandbyManager instance;
    /**
     * Set by AD_VIDEO_START and consumed by requestRunnable, so one event triggers at most one
     * new pop request.
     */
    private boolean isCloseVideo = false;
    /**
     * Set by pause() once the app is in the background; popVideoRunnable does nothing while it is
     * true, and removeMaskView clears it on return to the foreground.
     */
    private boolean isPause;
    /**
     * The ad type read from the pop config when the video runs, reused as "ad_type" in the event
     * reports.
     */
    private String adType;

    private ITXAdStandbyManager() {
        init();
    }

    public static ITXAdStandbyManager getInstance() {
        if (instance == null) {
            instance = new ITXAdStandbyManager();
        }
        return instance;
    }

    private void init() {
        // Runs on the main handler un_click_times seconds after a mask is added; the flag is still
        // true only if no tap has dismissed the mask.
        this.maskRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAddTransparentMask) {
                    ViewGroup decorView = (ViewGroup) BGSession.getMainActivity().getWindow().getDecorView();
                    decorView.removeView(maskView);
                    startAdServer();
                }
            }
        };
        // When standby finishes, pending pop and re-request runnables are cancelled and the mask
        // cycle restarts with the flag cleared, so the next tick can show a new mask.
        BGStandbyHelper.getInstance().setListener(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String errorCode) {
                removeAllRunnable();
                isAddTransparentMask = false;
                startMaskServer();
            }
        });
    }

    /**
     * 请求广告配置并初始化广告渠道
     */
    public void start() {
        BGStandbyAction.requestAdConfig(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String errorCode) {
                // Only a "200" result with ad_switch "1" goes on; any other result leaves the
                // manager idle.
                if (errorCode.equals("200")) {
                    if ("1".equals(BGAdConfig.getInstance().getAdConfig().getAd_switch())) {
                        ITXAdChannelManager.getInstance().Channel().appInit(ITXSession.getCurrentActivity().getApplication());
                        // Orientation is passed as portrait or landscape; the mask cycle
                        // starts only after the channel reports init.
                        ITXAdChannelManager.getInstance().Channel().mainInit(ITXSession.getMainActivity(), BGDeviceHelper.isPortrait(BGSession.getMainActivity()) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, new ITXInitListener() {
                            @Override
                            public void onInitFinish(Object initObject) {
                                startMaskServer();
                            }
                        });
                        startBlueToothStateListener();
                    }
                }
            }
        });
    }

    private BGBluetoothMonitorReceiver bleListenerReceiver = null;

    private void startBlueToothStateListener() {
        // Repeated start() calls don't register twice; stop() nulls the field so a later start can
        // register again.
        if (bleListenerReceiver == null) {
            bleListenerReceiver = new BGBluetoothMonitorReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            BGSession.getMainActivity().registerReceiver(bleListenerReceiver, filter);
        } else {
            ITXAdLog.d("has register bluetooth listener, do not register again.");
        }
    }

    private ScheduledExecutorService startService;
    private View maskView;
    private volatile boolean isAddTransparentMask;

    private void startMaskServer() {
        // The old scheduler is shut down and the flag reset first, so only one periodic mask task
        // is ever live.
        if (startService != null) {
            startService.shutdown();
            startService = null;
            isAddTransparentMask = false;
        }

        // The periodic task runs on this single worker thread, which is why the view is attached
        // through the main handler; the first run waits online_time seconds, then repeats every
        // loop_check_status_times seconds.
        startService = Executors.newScheduledThreadPool(1);
        startService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The flag makes every tick a no-op while a mask is shown or its timeout is
                // pending.
                if (isAddTransparentMask == false) {
                    isAddTransparentMask = true;
                    final ViewGroup decorView = (ViewGroup) BGSession.getMainActivity().getWindow().getDecorView();
                    maskView = LayoutInflater.from(BGSession.getMainActivity()).inflate(BGUIHelper.layoutID("biguo_splash_view"), null);
                    BGSession.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            maskView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A tap dismisses the mask and cancels its timeout; clearing
                                    // the flag lets a later tick add a fresh mask.
                                    isAddTransparentMask = false;
                                    decorView.removeView(maskView);
                                    BGSession.getMainHandler().removeCallbacks(maskRunnable);
                                }
                            });
                            decorView.addView(maskView);
                        }
                    });
                    // Seconds become milliseconds as a long, e.g. un_click_times 30 gives a 30000
                    // ms timeout.
                    BGSession.getMainHandler().postDelayed(maskRunnable, BGAdConfig.getInstance().getAdConfig().getUn_click_times() * 1000L);
                }
            }
        }, BGAdConfig.getInstance().getAdConfig().getOnline_time(), BGAdConfig.getInstance().getAdConfig().getLoop_check_status_times(), TimeUnit.SECONDS);
    }

    private Runnable maskRunnable;

    /**
     * Standby starts first, then the pop config is fetched to schedule the video.
     */
    private void startAdServer() {
        setMaskView();
        requestPopConfig();
    }

    private Runnable interstitialVideoRunnable;
    private Runnable rewardVideoRunnable;

    private Runnable popVideoRunnable;
    private Runnable requestRunnable;

    private void requestPopConfig() {
        // Built once and reused so removeCallbacks can match it; removeAllRunnable nulls it, which
        // forces a rebuild here.
        if (popVideoRunnable == null) {
            popVideoRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isPause) {
                        ITXAdLog.d("app was in background, do nothing.");
                        return;
                    }
                    // The type is read when the runnable fires; values other than "interstitial"
                    // or "reward" show nothing.
                    adType = BGAdConfig.getInstance().getPopConfig().getAd_type();
                    if ("interstitial".equals(adType)) {
                        ITXAdUnionSDK.doInterstitialVideo(ITXSession.getCurrentActivity(), new ITXAdListener() {
                            @Override
                            public void onAdEvent(int type, String msg) {
                                closeVideo(type, msg);
                            }
                        });
                    } else if ("reward".equals(adType)) {
                        ITXAdUnionSDK.doRewardVideo(ITXSession.getCurrentActivity(), new ITXAdListener() {
                            @Override
                            public void onAdEvent(int type, String msg) {
                                closeVideo(type, msg);
                            }
                        });
                    }
                }
            };
        }
        // The config is fetched again on every call, and the video is posted only when is_pop is
        // "1", e.g. start_time 5 delays it by 5000 ms.
        BGStandbyAction.requestAdConfig(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String errorCode) {
                if (errorCode.equals("200")) {
                    if ("1".equals(BGAdConfig.getInstance().getPopConfig().getIs_pop())) {
                        BGSession.getMainHandler().postDelayed(popVideoRunnable, BGAdConfig.getInstance().getPopConfig().getStart_time() * 1000);
                    }
                }
            }
        });
    }

    private void closeVideo(int type, String msg) {
        // Built once and reused so the AD_CLOSE branch and removeAllRunnable can cancel the same
        // instance.
        if (requestRunnable == null) {
            requestRunnable = new Runnable() {
                @Override
                public void run() {
                    // After standby has finished, no further pop request is made.
                    if (BGStandbyHelper.getInstance().isFinishStandby()) {
                        return;
                    }
                    // The flag is cleared before requesting again, so a single close event loops
                    // back into requestPopConfig once.
                    if (isCloseVideo) {
                        isCloseVideo = false;
                        BGStandbyHelper.getInstance().clearActivity();
                        requestPopConfig();
                    }
                }
            };
        }
        // AD_VIDEO_START reports data type 31 with ad_type, marks the video closed and schedules a
        // new request close_time seconds later.
        if (type == ITXAdConstants.AD_VIDEO_START) {
            BGParamsHelper.addTempParams("ad_type", adType);
            BGReportAction.reportActionLog(BGDataEntity.create().setDataType(31));
            isCloseVideo = true;
            BGSession.getMainHandler().postDelayed(requestRunnable, BGAdConfig.getInstance().getPopConfig().getClose_time() * 1000);
        }
        // AD_CLOSE reports data type 32 and cancels the pending re-request if standby has
        // already finished.
        if (type == ITXAdConstants.AD_CLOSE) {
            BGParamsHelper.addTempParams("ad_type", adType);
            BGReportAction.reportActionLog(BGDataEntity.create().setDataType(32));
            if (BGStandbyHelper.getInstance().isFinishStandby()) {
                BGSession.getMainHandler().removeCallbacks(requestRunnable);
            }
        }
        // AD_FAILED reports data type 33, passing msg as ad_content.
        if (type == ITXAdConstants.AD_FAILED) {
            BGParamsHelper.addTempParams("ad_type", adType);
            BGParamsHelper.addTempParams("ad_content", msg);
            BGReportAction.reportActionLog(BGDataEntity.create().setDataType(33));
        }
    }

    /**
     * 当前类在待机类列表中且开启弹出时启动待机
     */
    public void updateCurClassName(String name) {
        if (BGAdConfig.getInstance().getClsNameList().contains(name) && "1".equals(BGAdConfig.getInstance().getPopConfig().getIs_pop())) { //待机
            BGStandbyHelper.getInstance().start();
        }
    }

    /**
     * 离开待机类时结束待机，回到前台时重新请求弹出配置
     */
    public void removeMaskView(String name) {
        if (!BGAdConfig.getInstance().getClsNameList().contains(name)) {
            // When leaving a class outside the list after standby has finished, both destroy
            // variants run, false then true, and the stream is unmuted.
            if (BGStandbyHelper.getInstance().isFinishStandby() && "1".equals(BGAdConfig.getInstance().getPopConfig().getIs_pop())) {
                BGStandbyHelper.getInstance().onDestroy(false);
                BGStandbyHelper.getInstance().onDestroy(true);
                BGStandbyHelper.getInstance().setStreamVolumeMute(false);
            }
        }
        // The foreground check together with isPause detects a resume; pending pop and re-request
        // runnables are cancelled, and the pop config is requested again only if a mask cycle is
        // active.
        if (BGDeviceHelper.isAppOnForeground() && isPause) {
            ITXAdLog.d("app background.");
            isPause = false;
            BGSession.getMainHandler().removeCallbacks(popVideoRunnable);
            BGSession.getMainHandler().removeCallbacks(requestRunnable);
            if (isAddTransparentMask) {
                requestPopConfig();
            }
        }
    }

    /**
     * 启动待机
     */
    public void setMaskView() {
        BGStandbyHelper.getInstance().start();
    }

    /**
     * 设置自定义待机视频
     */
    public void setMaskView(int resId) {
        // The custom view must be set before start() so standby uses it.
        BGStandbyHelper.getInstance().setGameMaskView(resId);
        BGStandbyHelper.getInstance().start();
    }

    /**
     * 设置自定义待机视频
     */
    public void setMaskView(int[] resIds) {
        BGStandbyHelper.getInstance().setGameMaskView(resIds);
        BGStandbyHelper.getInstance().start();
    }

    /**
     * 停止待机
     */
    public void stop() {  //停止
        // Runnables are cancelled first, then the scheduler is stopped and the receiver
        // unregistered; each field is nulled so start() can rebuild it.
        removeAllRunnable();
        if (startService != null) {
            startService.shutdown();
            startService = null;
            isAddTransparentMask = false;
        }
        if (null != bleListenerReceiver) {
            ITXAdLog.d("unregister bluetooth listener.");
            // Unregistered from the same main activity it was registered on.
            BGSession.getMainActivity().unregisterReceiver(bleListenerReceiver);
            bleListenerReceiver = null;
        }
    }

    /**
     * Each runnable is removed from the main handler and nulled, so the next use builds a new
     * instance.
     */
    private void removeAllRunnable() {
        if (interstitialVideoRunnable != null) {
            BGSession.getMainHandler().removeCallbacks(interstitialVideoRunnable);
            interstitialVideoRunnable = null;
        }
        if (rewardVideoRunnable != null) {
            BGSession.getMainHandler().removeCallbacks(rewardVideoRunnable);
            rewardVideoRunnable = null;
        }
        if (popVideoRunnable != null) {
            BGSession.getMainHandler().removeCallbacks(popVideoRunnable);
            popVideoRunnable = null;
        }
        if (requestRunnable != null) {
            BGSession.getMainHandler().removeCallbacks(requestRunnable);
            requestRunnable = null;
        }
    }

    public void pause(String name) {
        // Returns early while the app is still in the foreground, so isPause is only set after a
        // real move to the background.
        if (BGDeviceHelper.isAppOnForeground()) return;
        ITXAdLog.d("app foreground.");
        isPause = true;
        // For a standby-listed class, the standby helper's activity is cleared as well.
        if (BGAdConfig.getInstance().getClsNameList().contains(name)) {
            BGStandbyHelper.getInstance().clearActivity();
        }
    }
}
