/*
 * Logging helper that writes under the tag ITX_AD_UNION, gated by a static debug flag that starts
 * true; setDebug changes it for all callers. It also shows toasts through the application context
 * held by BGSession.
 */
package com.prisara.ad.common;

import android.util.Log;
import android.widget.Toast;

import com.bg.sdk.common.BGSession;

public class ITXAdLog {
    private static boolean debug = true;
    private static final String TAG = "ITX_AD_UNION";

    public static void d(String log) {
        // Null messages are dropped silently, as in e.
        if (log == null || !debug) {
            return;
        }
        Log.d(TAG, log);
    }

    public static void e(String log) {
        if (log == null || !debug) {
            return;
        }
        Log.e(TAG, log);
    }

    public static void toast(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    /**
     * Toast
     *
     * @param msg
     * @param duration/Toast.LENGTH_SHORT,Toast.LENGTH_LONG
     */
    public static void toast(String msg, int duration) {
        // The toast is skipped when there is no application context or the message is empty;
        // exceptions from Toast are caught and printed, so they never reach the caller.
        if (BGSession.getApplicationContext() == null) {
            return;
        }
        if (msg == null || msg.length() == 0) {
            return;
        }
        try {
            Toast.makeText(BGSession.getApplicationContext(), msg, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        ITXAdLog.debug = debug;
    }
}
