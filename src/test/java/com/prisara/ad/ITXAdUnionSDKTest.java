/*
 * Checks the ad facade's static entry points under Robolectric. mainInit must log the ad_init
 * check, mark BGInitManager initialised and apply the requested orientation, and it must
 * disconnect the websocket and log in to the mini game before its callback runs. The ad requests
 * must answer the listener during the call itself, with fixed events. Each test starts from a
 * fresh activity whose application has been through appInit, and it reads log lines back by tag
 * through logs().
 */
package com.prisara.ad;

import static android.os.Looper.getMainLooper;
import static com.obsalio.x3dgame.tianxie.GamePlatformSdkTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bg.sdk.common.BGMiniGameManager;
import com.bg.sdk.init.BGInitManager;
import com.prisara.ad.common.ITXAdConstants;
import com.prisara.ad.listener.ITXAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ITXAdUnionSDKTest {
    private Activity activity;
    /**
     * Event codes in the order they arrive; the listener below drops the message.
     */
    private final List<Integer> events = new ArrayList<>();
    private final ITXAdListener listener = (event, msg) -> events.add(event);

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITXAdUnionSDK.appInit(activity.getApplication());
    }

    @Test
    public void initRunsUnionInitAndSilentLoginBeforeTheCaller() {
        // Cleared first so that the assertion further down proves mainInit set it, and not an
        // earlier test.
        BGInitManager.getInstance().isInit = false;
        List<String> heardAfter = new ArrayList<>();
        // The callback copies the websocket and mini-game logs at the moment it runs, so the list
        // holds only what happened before the caller was told.
        ITXAdUnionSDK.mainInit(activity, 1, initObject -> {
            heardAfter.addAll(logs("BGWebSocketManager"));
            heardAfter.addAll(logs("BGMiniGameManager"));
        });
        // Runs the tasks posted to the main looper; the callback and the check are asserted only
        // after this.
        shadowOf(getMainLooper()).idle();
        assertTrue(logs("BGCheckManager").contains("check 广告初始化 ad_init {} 200"));
        assertTrue(BGInitManager.getInstance().isInit);
        // 1 is the orientation argument passed to mainInit above.
        assertEquals(1, activity.getRequestedOrientation());
        assertEquals(List.of("disConnect true", "miniGameLogin"), heardAfter);
    }

    @Test
    public void adRequestsWithoutChannelAnswerAtOnce() {
        // Reset so that the assertion proves doSplash set it.
        BGMiniGameManager.getInstance().isFinishSplash = false;
        ITXAdUnionSDK.doSplash(activity, listener);
        assertTrue(BGMiniGameManager.getInstance().isFinishSplash);
        assertEquals(List.of("getAdSwitch true"), logs("BGMiniGameManager"));
        ITXAdUnionSDK.doBanner(activity, listener);
        ITXAdUnionSDK.doInterstitial(activity, listener);
        ITXAdUnionSDK.doInterstitialVideo(activity, listener);
        ITXAdUnionSDK.doRewardVideo(activity, listener);
        // The looper was never idled, so all five events arrived synchronously: a close for the
        // splash and a click for each other request.
        assertEquals(List.of(ITXAdConstants.AD_CLOSE, ITXAdConstants.AD_CLICK, ITXAdConstants.AD_CLICK,
                ITXAdConstants.AD_CLICK, ITXAdConstants.AD_CLICK), events);
        // Both interstitial kinds log the same ad_insert check.
        assertEquals(List.of("check 闪屏 ad_splash null 200", "check banner ad_banner null 200", "check 插屏 ad_insert null 200",
                "check 插屏 ad_insert null 200", "check 激励 ad_reward null 200"), logs("BGCheckManager"));
    }
}
