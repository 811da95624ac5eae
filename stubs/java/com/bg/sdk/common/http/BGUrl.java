/*
 * Stand-in for the BG SDK's addresses: the ad coupon page.
 */
package com.bg.sdk.common.http;

public class BGUrl {
    public static final String BG_URL_AD_COUPON = "https://sdk.example/v2/coupon/index";
}
