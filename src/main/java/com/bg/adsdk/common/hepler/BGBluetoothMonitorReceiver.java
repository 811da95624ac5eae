/*
 * Registered by ITXAdStandbyManager for Bluetooth and headset changes: standby keeps music muted,
 * so a new audio route while standby is on is muted again.
 */
package com.bg.adsdk.common.hepler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bg.adsdk.common.standby.BGStandbyHelper;
import com.prisara.ad.common.ITXAdLog;

public class BGBluetoothMonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ITXAdLog.d("audio route changed: " + intent.getAction());
        if (!BGStandbyHelper.getInstance().isFinishStandby()) {
            BGStandbyHelper.getInstance().setStreamVolumeMute(true);
        }
    }
}
