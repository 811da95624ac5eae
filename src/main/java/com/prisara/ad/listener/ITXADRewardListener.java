/*
 * Told whether the reward video may play (true) or the coupon page is to be shown (false).
 */
package com.prisara.ad.listener;

public interface ITXADRewardListener {
    void onShowRewardWeb(boolean isShowDialog);
}
