/*
 * Stand-in for the BG SDK's device helper: whether the app's process is in the foreground, and the
 * screen orientation.
 */
package com.bg.sdk.common.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Process;

import com.bg.sdk.common.BGSession;

import java.util.List;

public class BGDeviceHelper {

    public static boolean isAppOnForeground() {
        ActivityManager manager = (ActivityManager) BGSession.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
