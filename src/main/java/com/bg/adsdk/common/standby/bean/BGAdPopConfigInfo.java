/*
 * The pop object of the standby config, filled by Gson: which video pops ("interstitial" or
 * "reward"), whether it pops ("1"), and its delays in seconds.
 */
package com.bg.adsdk.common.standby.bean;

public class BGAdPopConfigInfo {
    private String ad_type;
    private String is_pop;
    private int start_time;
    private int close_time;

    public String getAd_type() {
        return ad_type;
    }

    public String getIs_pop() {
        return is_pop;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getClose_time() {
        return close_time;
    }
}
