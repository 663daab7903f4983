/*
 * Robolectric tests of SDK background work: the splash activity's timed finish, a splash image
 * overlay on a later start, the repeating service alarm, the crash report file, page statistics
 * and the online heartbeat. Each test uses SdkTestBase fixtures (game, server, relaunchGame,
 * registerGuest, received) and Host, which advances the looper clock with pass and polls
 * conditions with waitFor. Timings are checked by splitting a duration into two pass calls. The
 * state is asserted just before the boundary and again at it.
 */
package com.mitanor.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mitanor.example.Host;
import com.mitanor.sdk.SdkTestBase;
import com.mitanor.sdk.common.utils.Crasher;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkService;
import com.mitanor.sdk.ui.SdkSplashActivity;
import com.mitanor.sdkserver.SdkServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Properties;

public class AppServicesTest extends SdkTestBase {
    @Test
    public void splashActivityFinishesAfterOneSecondWithForwardAnimations() {
        SdkSplashActivity splash = Robolectric.buildActivity(SdkSplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(MResource.getId(splash, "iv_last_splash")));
        // Splitting 900 + 100 ms pins the finish to the one-second mark: the activity is still
        // running at 900 and finishing at 1000.
        Host.pass(900);
        assertFalse(splash.isFinishing());
        Host.pass(100);
        assertTrue(splash.isFinishing());
        assertEquals(MResource.getAnimId(splash, "hd_forward_in"), shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(MResource.getAnimId(splash, "hd_forward_out"), shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void storedSplashImageShowsForTwoSecondsOnTheNextStart() {
        // On the first start the window manager holds no ImageView; one appears only after
        // relaunchGame.
        assertNull(FloatingMenuTest.window(ImageView.class, null));
        relaunchGame();
        View splash = FloatingMenuTest.window(ImageView.class, null);
        assertNotNull(splash);
        // 1900 ms and then 100 ms bracket the overlay's two-second lifetime: still attached at
        // 1900, removed at 2000.
        Host.pass(1900);
        assertTrue(splash.isAttachedToWindow());
        Host.pass(100);
        assertNull(FloatingMenuTest.window(ImageView.class, null));
    }

    @Test
    public void serviceAlarmIsScheduledAndCancelled() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.get().getSystemService(Context.ALARM_SERVICE));
        // The interval argument is in seconds: 30 becomes the 30000 ms repeat interval checked
        // below.
        SdkService.startService(game.get(), 30);
        assertEquals(30000, alarms.peekNextScheduledAlarm().getIntervalMs());
        // The alarm fires a PendingIntent whose saved intent carries SdkService.ACTION.
        assertEquals(SdkService.ACTION, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction());
        SdkService.stopService(game.get());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** Crasher.uncaughtException ends the process; the test hands the exception to its private handleException. */
    @Test
    public void crashReportIsWrittenAndKeptWhenTheUploadFails() throws Exception {
        // With the server stopped the upload attempt fails, so the report must stay on disk; a
        // fresh server is started at the end for the fixture.
        server.stop();
        Method handle = Crasher.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        // invoke needs the default handler to be a Crasher instance, or it throws
        // IllegalArgumentException.
        handle.invoke(Thread.getDefaultUncaughtExceptionHandler(), new IllegalStateException("boom"));
        // Report names are "crash-", eight digits, a dash, six digits and ".cr"; exactly one such
        // file must exist.
        File[] reports = game.get().getFilesDir().listFiles((dir, name) -> name.matches("crash-\\d{8}-\\d{6}\\.cr"));
        assertEquals(1, reports.length);
        Properties report = new Properties();
        // The report is in Properties format, so keys such as EXCEPTION and STACK_TRACE load by
        // name with their escaped newlines restored.
        try (FileReader reader = new FileReader(reports[0])) {
            report.load(reader);
        }
        assertEquals("boom", report.getProperty("EXCEPTION"));
        assertTrue(report.getProperty("STACK_TRACE").startsWith("java.lang.IllegalStateException: boom\n\tat "));
        assertEquals("robolectric", report.getProperty("MODEL"));
        assertEquals("9", report.getProperty("GAME_ID"));
        // settle lets any queued upload attempt run; the file still existing afterwards shows a
        // failed upload keeps it.
        Host.settle();
        assertTrue(reports[0].exists());
        server = SdkServer.start();
    }

    @Test
    public void pageStartIsNotSavedWhileStatisticsAreOff() {
        Host.click("btn_exit");
        File pageInfo = new File(game.get().getFilesDir(), "pageInfo");
        // waitFor returning false after 1000 ms shows no pageInfo file was written for the exit
        // page.
        assertFalse(Host.waitFor(pageInfo::exists, 1000));
    }

    @Test
    public void onlineIsReportedEveryStepWhileLoggedIn() {
        // The config is changed before relaunchGame so the new start fetches online_step 1.
        server.config.getAsJsonObject("system").addProperty("online_step", 1);
        relaunchGame();
        assertTrue(Host.waitFor(() -> SdkContext.initConfigOk && SdkContext.initActiveOk, 5000));
        // A condition that is never true turns waitFor into a plain 1200 ms wait; no online report
        // may arrive before login.
        Host.waitFor(() -> false, 1200);
        assertEquals(0, server.count("user/online"));
        registerGuest("secret1");
        // At least two reports within 5 s show the heartbeat repeats while a user is logged in.
        assertTrue(Host.waitFor(() -> server.count("user/online") >= 2, 5000));
        Host.click("btn_logout");
        // The short wait lets an in-flight report land before the baseline is taken; the count
        // must then stay flat for 1500 ms after logout.
        Host.waitFor(() -> false, 300);
        int reported = server.count("user/online");
        Host.waitFor(() -> false, 1500);
        assertEquals(reported, server.count("user/online"));
    }
}
