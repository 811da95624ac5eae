/*
 * Initializes the ad SDK. This build has nothing more to set up and requests no permission, so the
 * init is reported finished at once.
 */
package com.bg.adsdk.init;

import android.app.Activity;

import com.bg.sdk.init.BGInitListener;
import com.prisara.ad.common.ITXAdLog;

public class BGAdInitManager {
    private static BGAdInitManager instance;

    public static synchronized BGAdInitManager getInstance() {
        if (instance == null) {
            instance = new BGAdInitManager();
        }
        return instance;
    }

    public void AdSDKInit(BGInitListener initListener) {
        ITXAdLog.d("ad sdk init finish");
        initListener.initFinish(null);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
