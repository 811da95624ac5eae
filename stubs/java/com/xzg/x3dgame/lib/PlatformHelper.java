/*
 * Stand-in for the X3D engine (a host program, not rebuilt here): it keeps the platform SDK object,
 * and logs under the tag PlatformHelper what the game hears of a login and a logout.
 */
package com.xzg.x3dgame.lib;

import android.app.Activity;
import android.util.Log;

public class PlatformHelper {
    private static final String TAG = "PlatformHelper";
    private static IQdSDKAbstract sdk;

    public static void init(IQdSDKAbstract platformSdk, Activity activity) {
        sdk = platformSdk;
    }

    public static IQdSDKAbstract getSdk() {
        return sdk;
    }

    /**
     * The login result, as alternating keys and values.
     */
    public static void loginResult(String[] result) {
        StringBuilder line = new StringBuilder("loginResult");
        for (int i = 0; i + 1 < result.length; i += 2) {
            line.append(' ').append(result[i]).append('=').append(result[i + 1]);
        }
        Log.i(TAG, line.toString());
    }

    public static void relogin() {
        Log.i(TAG, "relogin");
    }
}
