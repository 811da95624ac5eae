/*
 * Integer event codes delivered through ITXAdListener.onAdEvent, plus numeric ids for ad view
 * types.
 */
package com.prisara.ad.common;

public class ITXAdConstants {

    /**
     * Codes run from 100001 to 100007; in the default channel's reporting, AD_FAILED is the only
     * one mapped to status "0", and every other code is mapped to "200".
     */
    public static final int AD_SHOW = 100001;
    public static final int AD_CLOSE = 100002;
    public static final int AD_CLICK = 100003;
    public static final int AD_FAILED = 100004;
    public static final int AD_VIDEO_START = 100005;
    public static final int AD_VIDEO_COMPLETE = 100006;
    public static final int AD_REWARD = 100007;

    /**
     * Ids are distinct but not in size order: 320x210 is 1 while 640x320 is 3, and the two reward
     * types are 16 and 32.
     */
    public static class AdViewType {
        /**
         * 组图
         */
        public static final int TYPE_GROUP_IMG_TEXT_320X210 = 0;
        /**
         * 图文1:640*320
         */
        public static final int TYPE_IMG_TEXT_640X320 = 3;
        public static final int TYPE_IMG_TEXT_320X210 = 1;
        public static final int TYPE_IMG_TEXT_512X512 = 2;

        /**
         * 视频
         */
        public static final int TYPE_VIDEO = 4;
        /**
         * 激励视频：下载并且激活APP
         */
        public static final int TYPE_REWARD_LAUNCH_APP = 16;
        /**
         * 激励视频：完成某个任务
         */
        public static final int TYPE_REWARD_INSTALL_COMPLETE = 32;

    }

}
