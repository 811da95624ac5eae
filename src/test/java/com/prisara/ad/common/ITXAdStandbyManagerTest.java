/*
 * Drives the standby ad manager in a game activity under Robolectric, against server answers read
 * from JSON files. It watches the manager's effects from outside: overlay views on the window's
 * decor view, the music mute state, the keep-screen-on flag, the Bluetooth receiver's registration
 * and the check log lines. The main looper is paused, so tests advance its clock with idleFor to
 * reach timed steps. They use waitFor where an image download on a real worker thread must finish
 * first. The manager is a singleton, so after each test it is stopped and the server folder
 * property is cleared.
 */
package com.prisara.ad.common;

import static android.os.Looper.getMainLooper;
import static com.obsalio.x3dgame.tianxie.GamePlatformSdkTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bg.adsdk.common.hepler.BGBluetoothMonitorReceiver;
import com.bg.adsdk.common.standby.BGStandbyAction;
import com.obsalio.x3dgame.tianxie.GamePlatformSdk;
import com.obsalio.x3dgame.tianxie.MainActivity;
import com.xzg.x3dgame.lib.PlatformHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ITXAdStandbyManagerTest {
    /**
     * Logged when the pop-up video is requested; the tests use its presence to tell whether that
     * timed step has run.
     */
    private static final String VIDEO_CHECK = "check 插屏 ad_insert null 200";
    /**
     * A private server folder for tests that write their own adpop answer.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;
    private final ITXAdStandbyManager manager = ITXAdStandbyManager.getInstance();

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopStandby() {
        manager.stop();
        // Clearing it sends later requests back to the default answer folder, stubs/server.
        System.clearProperty("bg.server");
    }

    /** Logs in and starts the standby cycle with the BG server stand-in's config. */
    private void startAfterLogin() {
        ((GamePlatformSdk) PlatformHelper.getSdk())._QdopenLogin();
        // The SDK login comes first so that the manager starts with a logged-in session;
        // idleFor(0) then delivers the answers that were posted to the main looper.
        manager.start();
        idleFor(0);
    }

    private static void idleFor(long millis) {
        // Advances the paused looper's clock by millis and runs every task due by then; 0 runs
        // only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass, the main looper idled along, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds of real time, before the test fails.
        for (int i = 0; i < 100; i++) {
            // idle runs due tasks without moving the clock, so callbacks posted by worker threads
            // get delivered while the timed steps stay where they are.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The mask and standby views over the game, oldest first. */
    private List<View> overlays() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<View> overlays = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // An overlay is recognised by holding the bg_imageview view; other decor children are
            // skipped.
            if (decor.getChildAt(i).findViewById(imageViewId()) != null) {
                overlays.add(decor.getChildAt(i));
            }
        }
        return overlays;
    }

    private int imageViewId() {
        // Looked up by name at run time in the app's package.
        return activity.getResources().getIdentifier("bg_imageview", "id", activity.getPackageName());
    }

    private boolean musicMuted() {
        return activity.getSystemService(AudioManager.class).isStreamMute(AudioManager.STREAM_MUSIC);
    }

    private boolean receiverRegistered() {
        return shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof BGBluetoothMonitorReceiver);
    }

    private void setForeground(boolean foreground) {
        // A single process entry with this pid. BGDeviceHelper.isAppOnForeground finds it and
        // reports foreground only for IMPORTANCE_FOREGROUND, so the cached importance reads as
        // background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    @Test
    public void cycleMasksThenShowsStandbyAndPopsVideo() throws Exception {
        startAfterLogin();
        assertTrue(receiverRegistered());
        waitFor(() -> overlays().size() == 1);
        // The first overlay gives way on a click, and the cycle then moves on to the standby view.
        overlays().get(0).performClick();
        assertEquals(0, overlays().size());

        waitFor(() -> overlays().size() == 1);
        // 3000 ms of looper time pass with the standby view still the only overlay.
        idleFor(3000);
        assertEquals(1, overlays().size());
        ImageView adImage = overlays().get(0).findViewById(imageViewId());
        // The ad image comes from a download on a worker thread, so real time has to pass.
        waitFor(() -> adImage.getDrawable() != null);
        assertTrue(musicMuted());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        activity.getSystemService(AudioManager.class).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        // After the music is unmuted by hand, a headset plug broadcast makes it muted again.
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        idleFor(0);
        assertTrue(musicMuted());
        // The video has not been requested 3000 ms in, but it has been by 5000 ms.
        assertFalse(logs("BGCheckManager").contains(VIDEO_CHECK));
        idleFor(2000);
        assertTrue(logs("BGCheckManager").contains(VIDEO_CHECK));

        overlays().get(0).performClick();
        assertEquals(0, overlays().size());
        // After the standby view is clicked away, an overlay comes back, so the cycle repeats
        // until stop.
        waitFor(() -> overlays().size() == 1);
        manager.stop();
        // Stopping unregisters the receiver that start registered.
        assertFalse(receiverRegistered());
    }

    @Test
    public void switchOffOrUnreadableConfigStartsNothing() throws Exception {
        File answer = new File(folder.getRoot(), "v2/info/adpop.json");
        answer.getParentFile().mkdirs();
        // Switch "0" turns standby off: neither the receiver nor an ad_init check follows.
        Files.writeString(answer.toPath(), "{\"code\":\"200\",\"data\":{\"ad\":{\"switch\":\"0\"},\"pop\":{}}}");
        System.setProperty("bg.server", folder.getRoot().getPath());
        startAfterLogin();
        assertFalse(receiverRegistered());
        assertFalse(logs("BGCheckManager").stream().anyMatch(msg -> msg.contains("ad_init")));

        // Code 200 but data that is a string rather than an object; requestAdConfig reports this
        // as code "0".
        Files.writeString(answer.toPath(), "{\"code\":\"200\",\"data\":\"busy\"}");
        List<String> codes = new ArrayList<>();
        BGStandbyAction.requestAdConfig((data, code) -> codes.add(code));
        idleFor(0);
        assertEquals(List.of("0"), codes);
    }

    @Test
    public void customStandbyViewShowsDrawableOrFrames() {
        ((GamePlatformSdk) PlatformHelper.getSdk())._QdopenLogin();
        // Loads the ad config first; its result is not needed here.
        BGStandbyAction.requestAdConfig((data, code) -> { });
        idleFor(0);
        int[] frames = {android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_delete};
        manager.setMaskView(frames);
        idleFor(0);
        ImageView image = overlays().get(0).findViewById(imageViewId());
        // The first frame shows at once and the second after 500 ms.
        assertEquals(frames[0], shadowOf(image.getBackground()).getCreatedFromResId());
        idleFor(500);
        assertEquals(frames[1], shadowOf(image.getBackground()).getCreatedFromResId());
        overlays().get(0).performClick();

        // A single drawable stays the same after 500 ms.
        manager.setMaskView(android.R.drawable.ic_menu_edit);
        idleFor(0);
        image = overlays().get(0).findViewById(imageViewId());
        assertEquals(android.R.drawable.ic_menu_edit, shadowOf(image.getBackground()).getCreatedFromResId());
        idleFor(500);
        assertEquals(android.R.drawable.ic_menu_edit, shadowOf(image.getBackground()).getCreatedFromResId());
        overlays().get(0).performClick();
        manager.stop();
        idleFor(1000);
        // After stop, nothing is left scheduled on the main looper, so no frame change or other
        // timed step remains.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void listedClassStartsStandbyAndUnlistedOneEndsIt() {
        startAfterLogin();
        // An unlisted name shows no overlay.
        manager.updateCurClassName("OtherActivity");
        idleFor(0);
        assertEquals(0, overlays().size());
        manager.updateCurClassName("StandbyAdActivity");
        // Each call adds its own overlay; a repeated name is not merged, so two appear.
        manager.updateCurClassName("StandbyAdActivity");
        idleFor(0);
        assertEquals(2, overlays().size());
        // Clicking the newer overlay leaves the older one and keeps the music muted.
        // removeMaskView with an unlisted name then removes the rest and unmutes.
        overlays().get(1).performClick();
        assertEquals(1, overlays().size());
        assertTrue(musicMuted());
        manager.removeMaskView("OtherActivity");
        assertEquals(0, overlays().size());
        assertFalse(musicMuted());
    }

    @Test
    public void pauseInBackgroundHoldsThePopVideoUntilReturn() throws Exception {
        startAfterLogin();
        waitFor(() -> overlays().size() == 1);
        // Background is set first, then pause, so the timed pop-up step finds the app in the
        // background.
        setForeground(false);
        manager.pause("OtherActivity");
        // The same 3000 and 2000 ms after which the full cycle had requested the video in the
        // foreground.
        idleFor(3000);
        idleFor(2000);
        assertTrue(logs("ITX_AD_UNION").contains("app was in background, do nothing."));
        assertFalse(logs("BGCheckManager").contains(VIDEO_CHECK));

        setForeground(true);
        // Back in the foreground and with the overlays removed, the held step runs within 2000 ms.
        manager.removeMaskView("OtherActivity");
        idleFor(2000);
        assertTrue(logs("BGCheckManager").contains(VIDEO_CHECK));
    }
}
