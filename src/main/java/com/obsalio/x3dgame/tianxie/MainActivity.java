/*
 * Game activity that, after the engine's own setup, installs GamePlatformSdk into PlatformHelper
 * and passes activity creation and permission results on to ITXUnionSDK.
 */
package com.obsalio.x3dgame.tianxie;

import android.content.Context;
import android.os.Bundle;

import com.prisara.union.ITXUnionSDK;
import com.xzg.x3dgame.X3DGameActivity;
import com.xzg.x3dgame.lib.PlatformHelper;

public class MainActivity extends X3DGameActivity {
    private Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, because building GamePlatformSdk immediately reads this
        // activity's metadata and starts SDK init with it.
        PlatformHelper.init(new GamePlatformSdk(this), this);
        ITXUnionSDK.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, and the SDK then gets the same permission
        // result.
        ITXUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
