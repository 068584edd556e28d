/*
 * Drives UnityPlayerActivity through GameHost, the same way the launcher does, and checks either
 * the printed output or the activity's fields and views. Each test gets a fresh host that prints
 * into an in-memory buffer; run clears that buffer first, so the text it returns covers only the
 * given words. Tests that depend on the date pin Calendar.getInstance with a static mock, which
 * stop closes after the host.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private GameHost host;
    /**
     * Created on first use by at and closed in stop. A Mockito static mock only applies on the
     * thread that created it, so code running on other threads still sees the real time.
     */
    private MockedStatic<Calendar> clock;

    @Before
    public void start() {
        // Autoflush makes every println reach the buffer straight away.
        host = new GameHost(new PrintStream(printed, true));
    }

    @After
    public void stop() {
        // Closing removes the static mock; Mockito refuses a second static mock of Calendar on a
        // thread that still has one open.
        if (clock != null) {
            clock.close();
        }
        host.close();
    }

    /** Sets the local time that Calendar.getInstance() gives on this thread. */
    private void at(int year, int month, int day, int hour, int minute) {
        // GregorianCalendar counts months from zero, hence month - 1: at(2026, 3, 7, 10, 0) means
        // 7 March 2026 at 10:00.
        Calendar fixed = new GregorianCalendar(year, month - 1, day, hour, minute);
        // The mock is made once per test; later calls to at only replace its answer.
        // CALLS_REAL_METHODS leaves the other static methods of Calendar real.
        if (clock == null) {
            clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
        }
        // Each call gets its own clone, so a caller that changes its Calendar cannot move the time
        // that later calls see.
        clock.when(Calendar::getInstance).thenAnswer(call -> fixed.clone());
    }

    private String run(String... words) throws Exception {
        printed.reset();
        for (String word : words) {
            host.run(word);
        }
        return printed.toString("UTF-8");
    }

    private View popup() {
        return host.activity.findViewById(R.id.native_ad_container);
    }

    /**
     * Counts the direct children of the content frame that are nativeView itself, so a popup added
     * twice counts as 2.
     */
    private int popupsAdded() {
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        int popups = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            popups += content.getChildAt(i) == host.activity.nativeView ? 1 : 0;
        }
        return popups;
    }

    @Test
    public void startShowsUnityViewAndBanner() {
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        ViewGroup banner = host.activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Banner ad YOUR_BANNER_POS_ID", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void platformMessagesReachUnity() throws Exception {
        // 7 March 2026 is a Saturday, which gives flag "1"; 10 March below is a Tuesday, and 10:00
        // falls inside work hours, which gives "0".
        at(2026, 3, 7, 10, 0);
        String out = run("JudgeChannel", "CallAndroidControlPalformShow", "CallAndroidControlBoxShow");
        assertTrue(out.contains("log Unity: AndroidObj.SetPlatform(\"OPPO\")"));
        assertTrue(out.contains("log Unity: AndroidObj.SetPalform(\"Oppo\")"));
        assertTrue(out.contains("log Unity: AndroidObj.SetAndroidFlag(\"1\")"));
        at(2026, 3, 10, 10, 0);
        assertTrue(run("CallAndroidControlBoxShow").contains("log Unity: AndroidObj.SetAndroidFlag(\"0\")"));
    }

    @Test
    public void privacyPageOpensWithItsText() throws Exception {
        String out = run("YinSi");
        assertTrue(out.contains("activity started: com.unity3d.player.privacyview.PrivacyPolicyActivity"));
        // This text comes from the views of the started activity, which the host builds and
        // prints.
        assertTrue(out.contains("stores no personal data"));
    }

    @Test
    public void supportShowsItsToast() throws Exception {
        run("KeFu");
        assertEquals("support@mail.example", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreGamesOpensGameCentre() throws Exception {
        assertTrue(run("MoreGame").contains("log GameCenterSDK: jumpLeisureSubject"));
    }

    @Test
    public void popupShowsOnceUntilClosed() throws Exception {
        at(2026, 3, 7, 10, 0);
        run("ChaPing");
        assertEquals(View.VISIBLE, popup().getVisibility());
        assertEquals("Native ad YOUR_INTERSTITIAL_POS_ID", ((TextView) popup().findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Open", ((TextView) popup().findViewById(R.id.click_bn)).getText().toString());
        // These three words must not add a second popup while one is showing; the check on "views
        // of" only shows that a report was printed.
        assertTrue(run("gameVideo2", "BtnChaPing", "OnPanelCha").contains("views of"));
        assertEquals(1, popupsAdded());
        // The flag is false while a popup is showing and becomes true again once it is closed, as
        // the checks below expect.
        assertFalse(host.activity.YuanshengShow);

        // close_iv is looked up by its id name among the touchable views.
        run("CLICK:close_iv");
        assertEquals(View.GONE, popup().getVisibility());
        assertTrue(host.activity.YuanshengShow);
        run("BtnChaPing");
        assertEquals(View.VISIBLE, host.activity.nativeView.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void popupOnPanelIgnoresWorkHoursButChaPingDoesNot() throws Exception {
        // A Tuesday at 10:00 is inside work hours: ChaPing adds no popup, while OnPanelCha below
        // still adds one.
        at(2026, 3, 10, 10, 0);
        run("ChaPing");
        assertEquals(0, popupsAdded());
        assertTrue(host.activity.YuanshengShow);
        run("OnPanelCha");
        assertEquals(1, popupsAdded());
    }

    @Test
    public void failedPopupLoadAllowsTheNext() throws Exception {
        // OFFLINE comes first, so the popup's load fails; the flag is then true again, so a later
        // popup is not blocked.
        run("OFFLINE", "OnPanelCha");
        assertEquals(0, popupsAdded());
        assertTrue(host.activity.YuanshengShow);
    }

    @Test
    public void rewardVideoRewardsUnityOrShowsTiShiOffline() throws Exception {
        // The argument reaches GameVideo1 as the text "2"; the reward reaches Unity as
        // GameVideoCallBack with an empty string.
        assertTrue(run("GameVideo1:2").contains("log Unity: AndroidObj.GameVideoCallBack(\"\")"));
        String out = run("OFFLINE", "GameVideo");
        assertFalse(out.contains("GameVideoCallBack"));
        assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerAsksForThePopupAfter30Seconds() throws Exception {
        // WAIT:31 takes about 31 real seconds and advances the looper's clock by about as much,
        // which takes it past the 30-second tick.
        String out = run("WAIT:31");
        assertTrue(out.contains("AutoChaPing timer tick -> ChaPing"));
        assertTrue(out.contains("log zzzzzzzzzzzzzzzz: ChaPing"));
    }

    @Test
    public void backAsksAndExitRunsTheExitCallback() throws Exception {
        assertTrue(run("BACK").contains("dialog: \"Exit the game?\" buttons [Exit] [Cancel]"));
        SecurityManager previous = System.getSecurityManager();
        // A security manager that permits everything except exit turns System.exit(0) into a
        // SecurityException, which climbs out through performClick and run, so the test survives
        // and can read the status. On Java 18 and later, setSecurityManager throws
        // UnsupportedOperationException unless java.security.manager=allow is set.
        System.setSecurityManager(new SecurityManager() {
            // The empty check permits every other action, including setting back the previous
            // manager in finally.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            run("CLICK:Exit");
            fail("the exit callback did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The exit path also finished the activity.
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void unityUnloadMovesBackAndQuitKillsTheProcess() throws Exception {
        run("onUnityPlayerUnloaded");
        assertTrue(shadowOf(host.activity).isTaskMovedToBack());
        run("onUnityPlayerQuitted");
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void isNative2FollowsThe2026Calendar() {
        // Each pair sets a time and checks the result. 14 February 2026 is a Saturday that the
        // test treats as a workday, so a weekend alone does not decide the result; on workdays,
        // 8:59 gives true, 9:00 gives false and 19:00 gives true again.
        at(2026, 10, 1, 10, 0);
        assertTrue("holiday", host.activity.IsNative2());
        at(2026, 2, 14, 10, 0);
        assertFalse("shifted workday in work hours", host.activity.IsNative2());
        at(2026, 2, 14, 20, 0);
        assertTrue("shifted workday after work", host.activity.IsNative2());
        at(2026, 3, 7, 10, 0);
        assertTrue("weekend", host.activity.IsNative2());
        at(2026, 3, 10, 8, 59);
        assertTrue("workday before 9", host.activity.IsNative2());
        at(2026, 3, 10, 9, 0);
        assertFalse("workday from 9", host.activity.IsNative2());
        at(2026, 3, 10, 19, 0);
        assertTrue("workday from 19", host.activity.IsNative2());
    }

    @Test
    public void isNativeComparesTheDateAsText() {
        // The two time strings, odd " :" included, are used as given: the earlier date gives false
        // even at 11:00, and the later date gives true even at 01:00.
        assertFalse(withTime("2026-04-22 :11:00:00").IsNative());
        assertTrue(withTime("2026-04-24 :01:00:00").IsNative());
    }

    /**
     * Made with new rather than through Robolectric, so it has no lifecycle; only IsNative is
     * called on it, and it sees the fixed time string.
     */
    private static UnityPlayerActivity withTime(String time) {
        return new UnityPlayerActivity() {
            @Override
            public String GetTime() {
                return time;
            }
        };
    }
}
