/*
 * Static entry points of the union SDK over this build's channel, ITX3rdChannel. appInit runs from
 * Application.onCreate, mainInit from the main activity's onCreate, and only then login, pay,
 * reports and exit. Logout goes through the BG login manager and is answered to the listener given
 * to mainInit. The activity hooks that no part of this build needs stay empty.
 */
package com.prisara.union;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bg.sdk.common.BGSession;
import com.bg.sdk.login.BGLoginManager;
import com.prisara.union.channel.ITX3rdChannel;
import com.prisara.union.common.ITXDefaultChannel;
import com.prisara.union.common.ITXSession;
import com.prisara.union.common.ITXUtils;
import com.prisara.union.entity.ITXDataEntity;
import com.prisara.union.entity.ITXOrderEntity;
import com.prisara.union.listener.ITXExitGameListener;
import com.prisara.union.listener.ITXInitListener;
import com.prisara.union.listener.ITXLoginListener;
import com.prisara.union.listener.ITXLoginOutListener;

public class ITXUnionSDK {

    private static ITXDefaultChannel channel;
    private static ITXLoginOutListener loginOutListener;

    public static void appInit(Application application) {
        channel = new ITX3rdChannel();
        channel.appInit(application);
        // Registered once per application, however often appInit runs.
        application.unregisterActivityLifecycleCallbacks(ITXSession.LIFECYCLE_CALLBACKS);
        application.registerActivityLifecycleCallbacks(ITXSession.LIFECYCLE_CALLBACKS);
    }

    public static void mainInit(Activity activity, int displayOrientation, ITXInitListener initListener, ITXLoginOutListener loginOutListener) {
        ITXSession.setMainActivity(activity);
        BGSession.setMainActivity(activity);
        ITXUnionSDK.loginOutListener = loginOutListener;
        channel.mainInit(activity, displayOrientation, initListener);
    }

    public static void login(ITXLoginListener loginListener) {
        channel.login(loginListener);
    }

    public static void loginOut() {
        BGLoginManager.getInstance().loginOut();
        if (loginOutListener != null) {
            loginOutListener.loginOutSuccess(null);
        }
    }

    public static void pay(ITXOrderEntity orderEntity) {
        ITX3rdChannel.chPay(ITXUtils.entityExchange(orderEntity));
    }

    public static void reportData(ITXDataEntity dataEntity) {
        channel.reportData(dataEntity);
    }

    public static void exit(ITXExitGameListener exitGameListener) {
        channel.exit(exitGameListener);
    }

    public static void onDestroy() {
        channel.onDestroy();
    }

    public static void onCreate(Bundle bundle) {}

    public static void onStart() {}

    public static void onRestart() {}

    public static void onResume() {}

    public static void onPause() {}

    public static void onStop() {}

    public static void onNewIntent(Intent intent) {}

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {}
}
