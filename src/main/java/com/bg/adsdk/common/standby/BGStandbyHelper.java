/*
 * Singleton that overlays a full-screen standby view, inflated from biguo_splash_view, on the main
 * activity's decor view. It fills the view from a static resource, an animated frame list or the
 * configured ad image, mutes music and keeps the screen on. A tap on the overlay resets state and,
 * once no tracked activity remains, removes the game mask and reports code 200. The first overlay
 * after a reset is kept as gameMaskView and later ones as adMaskView, which each start() replaces.
 * An activity whose local class name is in BGAdConfig's list is remembered so clearActivity can
 * finish it.
 */
package com.bg.adsdk.common.standby;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bg.adsdk.common.hepler.BGFramesAnimationHelper;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGImageHelper;
import com.bg.sdk.common.helper.BGUIHelper;

import java.lang.ref.WeakReference;

public class BGStandbyHelper {

    private WeakReference<Activity> currentActivity;
    private int [] resIds;
    private int resId = -1;
    /**
     * Is -1 until start() first reads the mute state, then 0, so the original state is captured
     * only once per reset cycle.
     */
    private int isGetStreamVolume = -1;
    /**
     * True when music was already muted at capture time, in which case setStreamVolumeMute leaves
     * the stream untouched.
     */
    private boolean defaultStreamVolume;
    private View adMaskView,gameMaskView;
    private boolean isFinishStandby = true;
    private boolean isAddGameMask = false;
    private static BGStandbyHelper instance;

    private BGSDKListener listener;

    private BGStandbyHelper(){}

    public void setListener(BGSDKListener listener){
        this.listener = listener;
    }
    public boolean isFinishStandby(){
        return this.isFinishStandby;
    }

    public static BGStandbyHelper getInstance(){
        if (instance == null){
            synchronized (BGStandbyHelper.class){
                if (instance == null){
                    instance = new BGStandbyHelper();
                }
            }
        }
        return instance;
    }

    public void setGameMaskView(int resId){
        this.resId = resId;
    }

    public void setGameMaskView(int[] resIds){
        this.resIds = resIds;
    }

    private void setImageViewBackground(View maskView,int[] resIds){
        final BGFramesAnimationHelper animationHelper = new BGFramesAnimationHelper((ImageView) maskView, resIds, 500);
        animationHelper.start();
        // The frame loop ends when its overlay is removed, so it neither reposts nor keeps the view.
        maskView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                animationHelper.stop();
            }
        });
    }

    private void setImageViewBackground(View maskView,String[] resIds){
        BGFramesAnimationHelper animationHelper = new BGFramesAnimationHelper((ImageView) maskView, resIds, 500);
        animationHelper.start();
    }

	public void  start(){

        // View and state work runs as a task on the main handler, since views must be touched on
        // that thread.
        BGSession.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isGetStreamVolume == -1){
                    isGetStreamVolume ++;
                    AudioManager audioManager = (AudioManager) BGSession.getMainActivity().getSystemService(Context.AUDIO_SERVICE);
                    defaultStreamVolume = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
                }

                if (isFinishStandby){
                    isFinishStandby = false;
                }
                // Deals with any earlier tracked activity, then removes the previous ad overlay,
                // so repeated start() calls leave at most one ad overlay beside the game mask.
                clearActivity();
                onDestroy(false);
                final ViewGroup decorView = (ViewGroup) BGSession.getMainActivity().getWindow().getDecorView();
                final View mask = LayoutInflater.from(BGSession.getMainActivity()).inflate(BGUIHelper.layoutID("biguo_splash_view"), null);
                mask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reset();
                        clearActivity();
                        // After clearActivity this is still non-null only when the tracked
                        // activity was already collected. Otherwise the game mask is removed and
                        // 200 is reported.
                        if (currentActivity == null){
                            if (listener!=null)listener.onFinish(null,"200");//待机动画结束后执行监听
                            onDestroy(true);
                        }
                    }
                });
                // A single resource wins over the frame array. A configured ad image is then
                // loaded onto the same view.
                if (resId!=-1)mask.findViewById(BGUIHelper.ID("bg_imageview")).setBackgroundResource(resId);
                else if (resIds != null){
                	setImageViewBackground(mask.findViewById(BGUIHelper.ID("bg_imageview")),resIds);
                }
                if (BGAdConfig.getInstance().getAdConfig().getImg_url().length()>0){
                    BGImageHelper.loadImage(BGAdConfig.getInstance().getAdConfig().getImg_url(),mask.findViewById(BGUIHelper.ID("bg_imageview")));
                }
               
                // The first overlay since a reset becomes the game mask, and later overlays are
                // treated as ad masks.
                if (!isAddGameMask){
                    isAddGameMask = true;
                    mask.bringToFront();
                    gameMaskView = mask;
                }else {
                    adMaskView = mask;
                }
                decorView.addView(mask);
                setStreamVolumeMute(true);
                BGSession.getMainActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


                // Matched by getLocalClassName, so list entries must use that form of the name.
                if (BGAdConfig.getInstance().getClsNameList().contains(BGSession.getMainActivity().getLocalClassName())){
                    currentActivity = new WeakReference<Activity>(BGSession.getMainActivity());
                }
            }
        });

    }

    /**
     * Prepares a fresh cycle: the next start() captures the mute state again and creates a new
     * game mask. resIds is kept.
     */
    private void reset(){
        this.isFinishStandby = true;
        this.isAddGameMask = false;
        this.resId = -1;
        isGetStreamVolume = -1;
    }

    /**
     * Picks which stored overlay to remove. Neither reference is cleared afterwards.
     */
    public void onDestroy(boolean isDestroyGameMask){
        ViewGroup decorView = (ViewGroup) BGSession.getMainActivity().getWindow().getDecorView();
        if (isDestroyGameMask)
        decorView.removeView(gameMaskView);
        else
        decorView.removeView(adMaskView);
    }
    public void setStreamVolumeMute(boolean mute){
        if (defaultStreamVolume)
            return;
        AudioManager audioManager = (AudioManager) BGSession.getMainActivity().getSystemService(Context.AUDIO_SERVICE);
        // Flags are 0, so no volume UI is shown.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute?AudioManager.ADJUST_MUTE:AudioManager.ADJUST_UNMUTE, 0);
    }
    public void clearActivity(){
        if (currentActivity!=null && currentActivity.get()!=null){
            String localClassName = currentActivity.get().getLocalClassName();
            // Listed activities are finished. For any other activity, both overlays are removed
            // and 200 is reported.
            if (BGAdConfig.getInstance().getClsNameList().contains(localClassName)){
                currentActivity.get().finish();
            }
            else{
                onDestroy(false);
                onDestroy(true);
                if (listener!=null)listener.onFinish(null,"200");//待机动画结束后执行监听

            }
            currentActivity.clear();
            currentActivity = null;
        }
    }

}
