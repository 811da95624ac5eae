/*
 * Logging helper of the union SDK, under the tag ITX_UNION; null messages are dropped.
 */
package com.prisara.union.common;

import android.util.Log;

public class ITXLog {
    private static final String TAG = "ITX_UNION";

    public static void d(String log) {
        if (log == null) {
            return;
        }
        Log.d(TAG, log);
    }

    public static void e(String log) {
        if (log == null) {
            return;
        }
        Log.e(TAG, log);
    }
}
