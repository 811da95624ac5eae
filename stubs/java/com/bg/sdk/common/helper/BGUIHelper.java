/*
 * Stand-in for the BG SDK's UI helper: resource ids by name from the app's resources.
 */
package com.bg.sdk.common.helper;

import android.content.Context;

import com.bg.sdk.common.BGSession;

public class BGUIHelper {

    public static int layoutID(String name) {
        return identifier(name, "layout");
    }

    public static int ID(String name) {
        return identifier(name, "id");
    }

    private static int identifier(String name, String type) {
        Context context = BGSession.getApplicationContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
