/*
 * Drives GamePlatformSdk inside a Robolectric MainActivity and judges it only by log lines. The
 * ITX_UNION, MiCommplatform, BGReportAction, BGPayAction, tx_url and PlatformHelper tags record
 * what reached the union SDK, the channel SDK, the BG reports and orders, and the engine. Each
 * test starts from a freshly set up activity whose start-up has already run the SDK init. Login
 * outcomes are steered by system properties that are cleared after each test, and posted work is
 * run by idling the main looper before checks.
 */
package com.obsalio.x3dgame.tianxie;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.prisara.union.ITXUnionSDK;
import com.prisara.union.entity.ITXLoginEntity;
import com.prisara.union.listener.ITXLoginListener;
import com.xzg.x3dgame.lib.PlatformHelper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GamePlatformSdkTest {
    /**
     * The one line the engine should get after a login; package_id 2001 and ad_position_id 1001
     * also appear in the server-info URL of the role-entry test.
     */
    private static final String LOGIN_RESULT = "loginResult token=mi_session_1 tx_id=mi_uid_1 ad_position_id=1001 package_id=2001";
    private ActivityController<MainActivity> controller;
    private GamePlatformSdk sdk;

    @Before
    public void startApp() {
        // setup() runs create, start and resume, so the SDK init is done before any test body
        // runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        sdk = (GamePlatformSdk) PlatformHelper.getSdk();
    }

    @After
    public void clearSettings() {
        // When both are unset, login succeeds, as the plain login test shows; clearing them stops
        // one test's codes from leaking into the next.
        System.clearProperty("mi.login.code");
        System.clearProperty("mi.uid");
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<Integer> reportTypes() {
        // Keeps the number after report type=, so a line report type=3 {...} yields 3; a line of
        // another shape stays whole and makes Integer.valueOf throw.
        return logs("BGReportAction").stream()
                .map(msg -> Integer.valueOf(msg.replaceAll("^report type=(\\d+) .*", "$1"))).collect(Collectors.toList());
    }

    private void enterRole(int level) {
        // Going by the asserted logs, this reports role 42 named Hero, on server 3 named S3, for
        // account acc1, at the given level.
        sdk._QdsetUserInfo(1, 3, 42, "R42", "acc1", "S3", "Hero", level, "1700000000_x");
    }

    @Test
    public void startHandsChannelParametersToMiAndFinishesInit() {
        assertTrue(logs("ITX_UNION").contains("MiAppId():2000000000000001"));
        assertTrue(logs("MiCommplatform").contains("Init appId=2000000000000001"));
        assertEquals(List.of("initFinsh: "), logs("init"));
    }

    @Test
    public void loginReachesEngineWithMetaData() {
        sdk._QdopenLogin();
        assertEquals(List.of(LOGIN_RESULT), logs("PlatformHelper"));
    }

    @Test
    public void loginBeforeInitOrRefusedGivesNoResult() {
        // A fresh SDK that skipped init: once the posted work has run, no miLogin may appear.
        new GamePlatformSdk(controller.get())._QdopenLogin();
        shadowOf(getMainLooper()).idle();
        assertFalse(logs("MiCommplatform").stream().anyMatch(msg -> msg.startsWith("miLogin")));

        List<Object> failures = new ArrayList<>();
        ITXLoginListener listener = new ITXLoginListener() {
            @Override
            public void loginSuccess(ITXLoginEntity loginEntity) {
                fail("no login expected");
            }

            @Override
            public void loginFail(Object error) {
                failures.add(error);
            }
        };
        // No looper idling follows these calls, so each listener answer must arrive during its
        // call.
        System.setProperty("mi.login.code", "-102");
        sdk._QdopenLogin();
        ITXUnionSDK.login(listener);
        System.setProperty("mi.login.code", "-12");
        ITXUnionSDK.login(listener);
        System.setProperty("mi.login.code", "-18006");
        ITXUnionSDK.login(listener);
        System.setProperty("mi.login.code", "0");
        System.setProperty("mi.uid", "");
        ITXUnionSDK.login(listener);
        // Four listener calls give three failures: two with a null error and one with a text
        // message. The _QdopenLogin at -102 must not reach the engine either.
        assertEquals(Arrays.asList(null, null, "账号验证失败"), failures);
        assertEquals(List.of(), logs("PlatformHelper"));
    }

    @Test
    public void logoutTellsEngineAndNextEntryIsFirstAgain() {
        sdk._QdopenLogin();
        enterRole(5);
        enterRole(5);
        sdk._Qdlogout("x");
        enterRole(5);
        assertEquals(List.of(LOGIN_RESULT, "relogin"), logs("PlatformHelper"));
        // The reports are 3 for the first entry, 2 for the second, and 3 again after logout; the
        // engine hears relogin after the login line.
        assertEquals(List.of(3, 2, 3), reportTypes());
    }

    @Test
    public void payRegistersOrderAndOpensMiPayUnpaid() {
        enterRole(5);
        sdk._QdopenPay("gems", 1, 6, 3, 3, 42, "R42", "9", "S3", "acc1", 1f, "Hero", "A123_gems_x", "no1", "", "");
        shadowOf(getMainLooper()).idle();
        String order = logs("BGPayAction").get(0);
        // The third pay argument, 6, shows here as money=600 on the BG order and as amount=6 on
        // the channel payment.
        assertTrue(order, order.startsWith("order xiaomi tradeNo=A123 money=600 product=gems custom=A123_gems_x role=42@3 -> order_id="));
        String pay = logs("MiCommplatform").stream().filter(msg -> msg.startsWith("miUniPay")).findFirst().get();
        // The channel payment must carry the order_id that the BG order logged.
        assertTrue(pay, pay.startsWith("miUniPay cpOrderId=" + order.split("order_id=")[1] + " cpUserInfo= amount=6 extras="));
        for (String extra : new String[]{"lv=5", "roleName=Hero", "roleId=42", "serverName=3", "balance=0"}) {
            assertTrue(pay, pay.contains(extra));
        }
        assertTrue(logs("ITX_UNION").contains("小米 --- 购买取消"));
    }

    @Test
    public void payRefusedByBgOpensNoMiPay() {
        // With a price of 0, BG refuses the order and logs its failure under ITX_UNION, and no
        // channel payment opens.
        sdk._QdopenPay("gems", 1, 0, 3, 3, 42, "R42", "1", "S3", "acc1", 1f, "Hero", "A123_gems_x", "no1", "", "");
        shadowOf(getMainLooper()).idle();
        assertTrue(logs("ITX_UNION").contains("创建订单失败：金额错误"));
        assertFalse(logs("MiCommplatform").stream().anyMatch(msg -> msg.startsWith("miUniPay")));
    }

    @Test
    public void firstRoleEntryAtLevelOneReportsCreateAndEntry() {
        enterRole(1);
        String url = logs("tx_url").get(0);
        assertTrue(url, url.startsWith("send php url : http://manager.game.example/api/select_server/channel/server_info.php?"));
        for (String param : new String[]{"roleId=42", "serverId=3", "package_id=2001", "ad_position_id=1001", "uid=acc1"}) {
            assertTrue(url, url.contains(param));
        }
        // At level 1 the first entry reports 1 before 3; the level-5 entries elsewhere report only
        // 3.
        assertEquals(List.of(1, 3), reportTypes());
        assertTrue(logs("BGReportAction").get(0).contains("{role_id=42, role_name=Hero, role_level=1, server_id=3, server_name=S3}"));
        assertEquals(2, logs("MiCommplatform").stream()
                .filter(msg -> msg.equals("submitRoleData roleId=42 roleName=Hero level=1 serverId=3 zoneId=3 zoneName=S3")).count());
    }

    @Test
    public void loadingAndSplashEventsReportOnce() {
        sdk._QdgetPreLoading();
        sdk._QdgetPostLoading();
        sdk._QdShowSplashListener();
        sdk._QdShowSplashListener();
        sdk._QdHideSplashListener();
        sdk._QdHideSplashListener();
        // Six calls yield exactly these five types, so repeated splash calls do not each add a
        // report.
        assertEquals(List.of(13, 14, 15, 11, 12), reportTypes());
    }

    @Test
    public void quitFinishesActivityAndEndsProcess() {
        // Allows everything but turns System.exit into an exception naming the status, so the test
        // outlives the exit and can check it was 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            sdk._QddoSdkQuit(null);
            fail("the process should end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(logs("MiCommplatform").contains("miAppExit"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void destroyReachesMiSdk() {
        controller.pause().stop().destroy();
        assertTrue(logs("MiCommplatform").contains("onMainActivityDestory"));
    }
}
