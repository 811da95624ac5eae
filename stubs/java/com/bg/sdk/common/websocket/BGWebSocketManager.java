/*
 * Stand-in for the BG SDK's websocket to the BG server: nothing connects in this build, so a
 * disconnect is only logged.
 */
package com.bg.sdk.common.websocket;

import android.util.Log;

public class BGWebSocketManager {
    private static BGWebSocketManager instance;

    public static synchronized BGWebSocketManager getInstance() {
        if (instance == null) {
            instance = new BGWebSocketManager();
        }
        return instance;
    }

    public void disConnect(boolean byUser) {
        Log.i("BGWebSocketManager", "disConnect " + byUser);
    }
}
