/*
 * Stand-in for the X3D engine's activity (a host program, not rebuilt here): it reads the
 * activity's manifest meta-data and, like the engine, passes its lifecycle to the platform SDK
 * object that PlatformHelper holds.
 */
package com.xzg.x3dgame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.xzg.x3dgame.lib.IQdSDKAbstract;
import com.xzg.x3dgame.lib.PlatformHelper;

public class X3DGameActivity extends Activity {

    /**
     * The meta-data value as a String, or null when the key is absent.
     */
    public String getMetaData(String key) {
        try {
            Bundle metaData = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private IQdSDKAbstract sdk() {
        return PlatformHelper.getSdk();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk()._QdonStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk()._QdonRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk()._QdonResume();
    }

    @Override
    protected void onPause() {
        sdk()._QdonPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk()._QdonStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sdk()._QdonDestory();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk()._QdonNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk()._QdonActivityResult(requestCode, resultCode, data);
    }
}
