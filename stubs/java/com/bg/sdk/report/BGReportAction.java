/*
 * Stand-in for the BG SDK's report service (not rebuilt here): one log line a report, with the
 * event and the temp params, which then go.
 */
package com.bg.sdk.report;

import android.util.Log;

import com.bg.sdk.common.helper.BGParamsHelper;

public class BGReportAction {

    public static void reportActionLog(BGDataEntity dataEntity) {
        Log.i("BGReportAction", "report " + dataEntity + " " + BGParamsHelper.takeTempParams());
    }
}
