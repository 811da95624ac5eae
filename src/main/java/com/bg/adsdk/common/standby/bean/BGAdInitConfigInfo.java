/*
 * The ad object of the standby config, filled by Gson; times are in seconds. Absent fields keep the
 * defaults below.
 */
package com.bg.adsdk.common.standby.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Only ad_switch can be changed after parsing; every other field is set by Gson and read through
 * its getter.
 */
public class BGAdInitConfigInfo {
    /**
     * No default, so ad_switch is null when the config omits it, unlike the string, array and list
     * fields below.
     */
    private String ad_switch;
    private String img_url = "";
    private String[] img_urls = new String[0];
    private int online_time;
    private int loop_check_status_times;
    private int un_click_times;
    /**
     * BGAdConfig.getClsNameList returns this same list, so changes made through that getter alter
     * the held config.
     */
    private List<String> cls_name_list = new ArrayList<>();

    public String getAd_switch() {
        return ad_switch;
    }

    public void setAd_switch(String ad_switch) {
        this.ad_switch = ad_switch;
    }

    public String getImg_url() {
        return img_url;
    }

    public String[] getImg_urls() {
        return img_urls;
    }

    public int getOnline_time() {
        return online_time;
    }

    public int getLoop_check_status_times() {
        return loop_check_status_times;
    }

    public int getUn_click_times() {
        return un_click_times;
    }

    public List<String> getCls_name_list() {
        return cls_name_list;
    }
}
