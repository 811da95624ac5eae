/*
 * Told when a frames animation has stopped.
 */
package com.bg.adsdk.common.standby;

public interface BGOnAnimationStateListener {
    void onAnimateState();
}
