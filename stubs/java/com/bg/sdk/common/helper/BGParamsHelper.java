/*
 * Stand-in for the BG SDK's request parameters: device fields with the extend params, kept for
 * every request, and temp params, kept for the next report only.
 */
package com.bg.sdk.common.helper;

import android.os.Build;

import com.bg.sdk.common.BGSession;

import java.util.HashMap;
import java.util.Map;

public class BGParamsHelper {
    private static final Map<String, String> extendParams = new HashMap<>();
    private static final Map<String, String> tempParams = new HashMap<>();

    public static synchronized Map<String, String> deviceParams() {
        Map<String, String> params = new HashMap<>(extendParams);
        params.put("model", Build.MODEL);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("package", BGSession.getApplicationContext().getPackageName());
        return params;
    }

    public static synchronized void addExtendParams(String key, String value) {
        extendParams.put(key, value);
    }

    public static synchronized void addTempParams(String key, String value) {
        tempParams.put(key, value);
    }

    /**
     * The temp params so far; they are cleared, so each reaches one report.
     */
    public static synchronized Map<String, String> takeTempParams() {
        Map<String, String> params = new HashMap<>(tempParams);
        tempParams.clear();
        return params;
    }
}
