/*
 * Stand-in for the X3D engine (a host program, not rebuilt here): the platform SDK interface that
 * the engine calls. The game's script calls the other _Qd methods by name.
 */
package com.xzg.x3dgame.lib;

import android.app.Activity;
import android.content.Intent;

public abstract class IQdSDKAbstract {

    public abstract void _Qdinit(Activity activity);

    public abstract void _Qdexit();

    public abstract boolean _QdisSdkQuit();

    public abstract void _QdCallSdkFuncFromLua(String param, String param1, String param2);

    public abstract void _QdShowSplashListener();

    public abstract void _QdHideSplashListener();

    public abstract void _QdonStart();

    public abstract void _QdonRestart();

    public abstract void _QdonResume();

    public abstract void _QdonPause();

    public abstract void _QdonStop();

    public abstract void _QdonDestory();

    public abstract void _QdonNewIntent(Intent intent);

    public abstract void _QdonActivityResult(int requestCode, int resultCode, Intent data);
}
