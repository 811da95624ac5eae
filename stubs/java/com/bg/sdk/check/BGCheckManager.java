/*
 * Stand-in for the BG SDK's integration check service (not rebuilt here): one log line a check.
 */
package com.bg.sdk.check;

import android.util.Log;

import java.util.Map;

public class BGCheckManager {
    private static BGCheckManager instance;

    public static synchronized BGCheckManager getInstance() {
        if (instance == null) {
            instance = new BGCheckManager();
        }
        return instance;
    }

    public void confiure(String name, String type, Map params, String code) {
        Log.i("BGCheckManager", "check " + name + " " + type + " " + params + " " + code);
    }
}
