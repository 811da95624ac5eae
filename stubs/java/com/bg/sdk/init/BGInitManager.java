/*
 * Stand-in for the BG SDK's init (its server side is not rebuilt here): init marks the SDK
 * initialized and answers on the main thread, as a real init would after its request.
 */
package com.bg.sdk.init;

import android.app.Activity;
import android.util.Log;

import com.bg.sdk.common.BGSession;

public class BGInitManager {
    private static BGInitManager instance;

    public boolean isInit;

    public static synchronized BGInitManager getInstance() {
        if (instance == null) {
            instance = new BGInitManager();
        }
        return instance;
    }

    public void init(Activity activity, final BGInitListener listener) {
        Log.i("BGInitManager", "init " + activity.getLocalClassName());
        BGSession.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                isInit = true;
                listener.initFinish(null);
            }
        });
    }
}
