/*
 * Initializes ITXUnionSDK once per process, before any activity is created.
 */
package com.obsalio.x3dgame.tianxie;

import android.app.Application;

import com.prisara.union.ITXUnionSDK;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ITXUnionSDK.appInit(this);
    }
}
