/*
 * Verifies that the default ad channel reports each event of its channel hooks to the check
 * service, and that it honours BGMiniGameManager's flags before passing events to the caller. A
 * subclass fakes the hooks. The test drives a splash twice, a banner with and without the remove
 * flag, and a reward video while the ad-dialog flag is set. It then compares what the caller heard
 * with the check log lines.
 */
package com.prisara.ad.common;

import static android.os.Looper.getMainLooper;
import static com.obsalio.x3dgame.tianxie.GamePlatformSdkTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bg.sdk.common.BGMiniGameManager;
import com.prisara.ad.listener.ITXAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ITXAdDefaultChannelTest {

    /** A channel whose first splash fails and later ones close; its other ads show. */
    private static class FailingSplashChannel extends ITXAdDefaultChannel {
        /**
         * Counts splash calls; only the call that finds it at 0 fails.
         */
        private int splashes;

        FailingSplashChannel() {
            channelInfo = "test channel";
        }

        @Override
        protected void doChSplash(Activity activity, ITXAdListener itxAdListener) {
            if (splashes++ == 0) {
                itxAdListener.onAdEvent(ITXAdConstants.AD_FAILED, "timeout");
            } else {
                itxAdListener.onAdEvent(ITXAdConstants.AD_CLOSE, null);
            }
        }

        @Override
        protected void doChBanner(Activity activity, ITXAdListener itxAdListener) {
            itxAdListener.onAdEvent(ITXAdConstants.AD_SHOW, null);
        }

        @Override
        protected void doChReward(Activity activity, ITXAdListener itxAdListener) {
            // The empty message is why the caller's line for it ends in a space, "100007 ".
            itxAdListener.onAdEvent(ITXAdConstants.AD_REWARD, "");
        }
    }

    @After
    public void resetFlags() {
        // The flags live on a singleton that all tests share, so they are put back after each one.
        BGMiniGameManager.getInstance().isRemoveIBAd = false;
        BGMiniGameManager.getInstance().isOpenAdDialog = false;
    }

    @Test
    public void channelEventsAreCheckedBeforeTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITXAdDefaultChannel channel = new FailingSplashChannel();
        channel.appInit(activity.getApplication());
        List<String> heard = new ArrayList<>();
        ITXAdListener listener = (event, msg) -> heard.add(event + " " + msg);

        // Reset before each splash so that each assertion proves that call set it, whether the
        // splash failed or closed.
        BGMiniGameManager.getInstance().isFinishSplash = false;
        channel.doSplash(activity, listener);
        assertTrue(BGMiniGameManager.getInstance().isFinishSplash);
        BGMiniGameManager.getInstance().isFinishSplash = false;
        channel.doSplash(activity, listener);
        assertTrue(BGMiniGameManager.getInstance().isFinishSplash);
        // Each splash, failed or closed, asks for the ad switch once.
        assertEquals(List.of("getAdSwitch true", "getAdSwitch true"), logs("BGMiniGameManager"));
        channel.doBanner(activity, listener);
        BGMiniGameManager.getInstance().isRemoveIBAd = true;
        // With the remove flag set, the caller hears nothing more from this banner, and its check
        // is logged with null params instead of {}.
        channel.doBanner(activity, listener);
        BGMiniGameManager.getInstance().isOpenAdDialog = true;
        channel.doRewardVideo(activity, listener);
        // Before idling, the caller has heard the failed splash, the closed splash and the first
        // banner's show. The reward, requested with the ad-dialog flag set, is heard only once the
        // main looper runs.
        assertEquals(List.of("100004 timeout", "100002 null", "100001 null"), heard);
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("100004 timeout", "100002 null", "100001 null", "100007 "), heard);
        // A failure carries its message in the params with code 0, while shown or closed ads log
        // {} and 200.
        assertEquals(List.of("check 闪屏 ad_splash {msg=timeout} 0", "check 闪屏 ad_splash {} 200", "check banner ad_banner {} 200",
                "check banner ad_banner null 200", "check 激励 ad_reward {} 200"), logs("BGCheckManager"));
    }
}
