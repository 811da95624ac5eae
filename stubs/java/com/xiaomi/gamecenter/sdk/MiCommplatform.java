/*
 * Stand-in for the Mi game SDK (a sign-in and billing service, not rebuilt here): each call logs
 * one line under the tag MiCommplatform and answers from its input. Login answers code 0 with the
 * account that the system properties mi.uid and mi.session give (mi.login.code sets another code);
 * payment always answers unpaid (-18004, cancelled); the exit dialog is confirmed (10001).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Collections;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();
    private MiAppInfo appInfo;

    public static void Init(Application application, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance.appInfo = appInfo;
        Log.i(TAG, "Init appId=" + appInfo.getAppId());
        listener.finishInitProcess(Collections.<String>emptyList(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = Integer.parseInt(System.getProperty("mi.login.code", "0"));
        Log.i(TAG, "miLogin appId=" + appInfo.getAppId() + " code=" + code);
        MiAccountInfo account = code != 0 ? null
                : new MiAccountInfo(System.getProperty("mi.uid", "mi_uid_1"), System.getProperty("mi.session", "mi_session_1"));
        listener.finishLoginProcess(code, account);
    }

    public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
        Log.i(TAG, "realNameVerify");
        listener.onSuccess();
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay " + buyInfo);
        listener.finishPayProcess(-18004);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit");
        listener.onExit(10001);
    }

    public void submitRoleData(Activity activity, RoleData roleData) {
        Log.i(TAG, "submitRoleData " + roleData);
    }

    public void onMainActivityDestory() {
        Log.i(TAG, "onMainActivityDestory");
    }
}
