/*
 * Told the user's choice for a reward request: "0" plays the video, anything else uses a coupon.
 */
package com.prisara.ad.listener;

public interface ITXAdPlayListener {
    void onReward(String select);
}
