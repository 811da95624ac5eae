/*
 * Holds the standby ad config and pop config last fetched by BGStandbyAction; until then both are
 * empty beans.
 */
package com.bg.adsdk.common.standby;

import com.bg.adsdk.common.standby.bean.BGAdInitConfigInfo;
import com.bg.adsdk.common.standby.bean.BGAdPopConfigInfo;

import java.util.List;

public class BGAdConfig {
    private static BGAdConfig instance;
    private BGAdInitConfigInfo adConfig = new BGAdInitConfigInfo();
    private BGAdPopConfigInfo popConfig = new BGAdPopConfigInfo();

    public static synchronized BGAdConfig getInstance() {
        if (instance == null) {
            instance = new BGAdConfig();
        }
        return instance;
    }

    public BGAdInitConfigInfo getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(BGAdInitConfigInfo adConfig) {
        this.adConfig = adConfig;
    }

    public BGAdPopConfigInfo getPopConfig() {
        return popConfig;
    }

    public void setPopConfig(BGAdPopConfigInfo popConfig) {
        this.popConfig = popConfig;
    }

    /**
     * Local class names of the activities that standby treats as its own.
     */
    public List<String> getClsNameList() {
        return adConfig.getCls_name_list();
    }
}
