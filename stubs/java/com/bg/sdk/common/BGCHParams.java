/*
 * Stand-in for the BG SDK's channel parameters: init() loads the assets file bg_ch_params.properties
 * of the application in BGSession.
 */
package com.bg.sdk.common;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class BGCHParams {
    private static final Properties params = new Properties();

    public static void init() {
        try (InputStream in = BGSession.getApplicationContext().getAssets().open("bg_ch_params.properties")) {
            params.clear();
            params.load(in);
        } catch (Exception e) {
            Log.e("BGCHParams", "no channel parameters: " + e);
        }
    }

    /**
     * The parameter's value, or null when it is absent.
     */
    public static String getParams(String key) {
        return params.getProperty(key);
    }
}
