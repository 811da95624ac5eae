/*
 * Stand-in for the BG SDK's session: the application context, the game's main activity, a handler
 * on the main looper, the login info that the login stand-in keeps, and the init model.
 */
package com.bg.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bg.sdk.login.BGLoginInfo;

public class BGSession {
    private static Context applicationContext;
    private static Activity mainActivity;
    private static Handler mainHandler;
    private static BGLoginInfo loginInfo;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static BGLoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static void setLoginInfo(BGLoginInfo info) {
        loginInfo = info;
    }

    public static BGInitModel getInitModel() {
        return new BGInitModel();
    }
}
