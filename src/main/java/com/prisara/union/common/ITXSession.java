/*
 * Holds the game's main activity, given to ITXUnionSDK.mainInit, and the activity in front, kept by
 * the lifecycle callbacks that ITXUnionSDK.appInit registers on the Application.
 */
package com.prisara.union.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ITXSession {
    private static Activity mainActivity;
    private static Activity currentActivity;

    public static final Application.ActivityLifecycleCallbacks LIFECYCLE_CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the activity in front is forgotten, so a finished one is never handed out.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };

    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
