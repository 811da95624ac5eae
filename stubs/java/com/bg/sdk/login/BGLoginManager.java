/*
 * Stand-in for the BG SDK's sign-in service (not rebuilt here): chLogin refuses a channel account
 * without uid or session, and otherwise takes the channel's uid as the user id and its session as
 * the authorize code, keeping them in BGSession until loginOut.
 */
package com.bg.sdk.login;

import android.text.TextUtils;
import android.util.Log;

import com.bg.sdk.common.BGSession;

import java.util.Map;

public class BGLoginManager {
    private static final String TAG = "BGLoginManager";
    private static BGLoginManager instance;

    public static synchronized BGLoginManager getInstance() {
        if (instance == null) {
            instance = new BGLoginManager();
        }
        return instance;
    }

    public void chLogin(Map<String, String> params, BGLoginListener listener) {
        Log.i(TAG, "chLogin " + params.get("sdk_type") + " uid=" + params.get("xm_uid"));
        if (TextUtils.isEmpty(params.get("xm_uid")) || TextUtils.isEmpty(params.get("xm_session"))) {
            listener.loginFail("账号验证失败");
            return;
        }
        BGLoginInfo loginInfo = new BGLoginInfo(params.get("xm_uid"), params.get("xm_session"));
        BGSession.setLoginInfo(loginInfo);
        listener.loginSuccess(loginInfo);
    }

    public void loginOut() {
        Log.i(TAG, "loginOut");
        BGSession.setLoginInfo(null);
    }
}
