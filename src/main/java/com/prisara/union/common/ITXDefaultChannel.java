/*
 * Base of a union channel: appInit loads the channel parameters, mainInit sets the screen
 * orientation and initializes the BG SDK before the caller's listener hears of it, and reportData
 * hands each event to the BG report. login, exit and onDestroy are hooks that a channel fills.
 */
package com.prisara.union.common;

import android.app.Activity;
import android.app.Application;

import com.bg.sdk.common.BGCHParams;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.init.BGInitListener;
import com.bg.sdk.init.BGInitManager;
import com.bg.sdk.report.BGReportAction;
import com.prisara.union.entity.ITXDataEntity;
import com.prisara.union.listener.ITXExitGameListener;
import com.prisara.union.listener.ITXInitListener;
import com.prisara.union.listener.ITXLoginListener;

public class ITXDefaultChannel {

    protected String channelInfo;

    public void appInit(Application application) {
        BGSession.setApplicationContext(application);
        BGCHParams.init();
    }

    public void mainInit(Activity activity, int displayOrientation, final ITXInitListener initListener) {
        // displayOrientation takes ActivityInfo's screen orientation values.
        activity.setRequestedOrientation(displayOrientation);
        BGInitManager.getInstance().init(activity, new BGInitListener() {
            @Override
            public void initFinish(Object o) {
                ITXLog.d(channelInfo + " init finish");
                initListener.onInitFinish(o);
            }
        });
    }

    public void login(ITXLoginListener loginListener) {
        //渠道实现此方法
    }

    public void exit(ITXExitGameListener exitGameListener) {
        //渠道实现此方法
    }

    public void reportData(ITXDataEntity dataEntity) {
        BGReportAction.reportActionLog(ITXUtils.entityExchange(dataEntity));
    }

    public void onDestroy() {
        //渠道实现此方法
    }
}
