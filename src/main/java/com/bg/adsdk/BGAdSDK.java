/*
 * Static entry points a host game calls from its lifecycle: appInit stores the Application context
 * and loads channel parameters, and mainInit stores the main activity and starts ad
 * initialisation, passing completion on to the caller's listener. The resume, pause, destroy and
 * activity-result hooks do nothing, and only the permission result is forwarded to the init
 * manager.
 */
package com.bg.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bg.adsdk.init.BGAdInitManager;
import com.bg.sdk.common.BGCHParams;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.init.BGInitListener;
import com.prisara.union.listener.ITXInitListener;

public class BGAdSDK {

    public static void onResume(){}

    public static void onPause(){}

    public static void onDestroy(){}

    public static void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data){}

    @Deprecated
    public static void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults){
        BGAdInitManager.getInstance().onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }


    //这里处理一些需要在Application OnCreate里初始化的东西
    @Deprecated
    public static void appInit(Application application){
        BGSession.setApplicationContext(application);
        BGCHParams.init();
    }

    //这里处理SDK初始化,在主GameAcitvity OnCreate中初始化
    public static void mainInit(Activity gameActivity, final ITXInitListener initListener){
        // Stored before init starts, because other code such as the standby helper reads
        // BGSession.getMainActivity().
        BGSession.setMainActivity(gameActivity);
        BGAdInitManager.getInstance().AdSDKInit(new BGInitListener() {
            @Override
            public void initFinish(Object o) {
                // Whatever object the init manager reports is dropped, so the caller always
                // receives null, and nothing is sent when initListener is null.
                if(initListener!=null){
                    initListener.onInitFinish(null);
                }
            }
        });
    }



}
