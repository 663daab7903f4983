/*
 * Start-up tests, each beginning from the running game of SdkTestBase. They cover activation and
 * config caching, saving config images, refreshing a stored active id, uploading leftover crash
 * reports, stopping after repeated activation failures, reading the channel from the package file,
 * reading the screen without phone permission, and the splash of a quickly ended game.
 */
package com.mitanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.mitanor.example.GameActivity;
import com.mitanor.example.Host;
import com.mitanor.sdk.common.utils.Device;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkActivationProbe;
import com.mitanor.sdk.sdk.SdkPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class StartTest extends SdkTestBase {
    @Test
    public void initActivatesAndCachesConfig() {
        // The host's first message is the init result, exactly one reg_active call was made, and
        // its id is stored.
        assertEquals("1:init success", received().get(0));
        assertEquals(1, server.count("auth/reg_active"));
        assertTrue(SdkPrefs.getActiveId().length() > 0);
        assertNotNull(Cache.getInstance().get(Cache.Key.CONFIG));
    }

    @Test
    public void initSavesTheConfigsImagesFromTheHttpsServer() {
        // Each image must be written non-empty within five seconds and decode as 16x16, the size
        // the server serves.
        for (String name : new String[]{"channel_logo.png", "logout_banner.png", "splash.png"}) {
            File file = new File(game.get().getFilesDir(), name);
            assertTrue(name, Host.waitFor(() -> file.length() > 0, 5000));
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            assertEquals(name, 16, bitmap.getWidth());
            assertEquals(name, 16, bitmap.getHeight());
        }
    }

    @Test
    public void secondInitRefreshesTheStoredActiveId() {
        // A second start with a stored id calls ref_active instead of reg_active, sends that same
        // id and keeps it.
        String activeId = SdkPrefs.getActiveId();
        restartGame();
        assertTrue(Host.waitFor(() -> server.count("auth/ref_active") == 1, 5000));
        assertEquals(1, server.count("auth/reg_active"));
        assertEquals(activeId, server.last("auth/ref_active").get("id"));
        assertEquals(activeId, SdkPrefs.getActiveId());
    }

    @Test
    public void leftoverCrashReportIsSentAndRemoved() throws Exception {
        // A .cr file left in the files dir before start is uploaded on the next start and then
        // deleted.
        File report = new File(game.get().getFilesDir(), "crash-20260102-030405.cr");
        try (FileWriter writer = new FileWriter(report)) {
            writer.write("STACK_TRACE=boom");
        }
        restartGame();
        assertTrue(Host.waitFor(() -> !report.exists(), 5000));
        assertEquals(1, server.exceptions.size());
        assertTrue(server.exceptions.get(0).contains("STACK_TRACE=boom"));
    }

    @Test
    public void activationFailingFiveTimesStopsWithoutTellingTheHost() throws Exception {
        // The base URL then points at a local address with nothing listening, and the activity is
        // built without the app-id extra, so every activation attempt fails.
        SdkPrefs.saveActiveId("");
        game.pause().stop().destroy();
        server.stop();
        received().clear();
        SdkActivationProbe.resetRetries();
        System.setProperty("mitanor.sdk.baseUrl", "http://127.0.0.1:9");
        game = Robolectric.buildActivity(GameActivity.class).setup();
        // After five attempts one more second passes so that any late callback would show; the
        // host still has only the init message and initActiveOk stays false.
        assertTrue(Host.waitFor(() -> SdkActivationProbe.retries() == 5, 10000));
        Host.pass(1000);
        assertFalse(SdkContext.initActiveOk);
        assertEquals("[1:init success]", received().toString());
        // A new server is started so that the base class teardown has one to stop.
        server = com.mitanor.sdkserver.SdkServer.start();
    }

    @Test
    public void aChannelWithoutATagStillStarts() throws Exception {
        // This file becomes the app's source package path, and the channel read from it on restart
        // must be abc.
        File apk = new File(game.get().getFilesDir(), "market.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("abc".getBytes());
            out.write(new byte[]{3, 0});
            out.write("!ZXK!".getBytes());
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        restartGame();
        assertTrue(SdkContext.initActiveOk);
        assertEquals("abc", LoginManager.getInstance().getChannel());
    }

    @Test
    public void initWithoutThePhonePermissionStillReadsTheScreen() {
        shadowOf(game.get().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // Zeroing density first proves the restart refilled it from the display metrics, while the
        // IMEI stays null without permission.
        Device.density = 0;
        restartGame();
        assertEquals(game.get().getResources().getDisplayMetrics().density, Device.density, 0);
        assertNull(Device.getLocalImei());
    }

    /** The splash of a game that ended within its two seconds is gone, and the next start shows its own. */
    @Test
    public void splashOfAQuicklyEndedGameLeavesTheNextStartItsOwn() {
        // Two quick relaunches end each game before its splash time runs out; the splash shown
        // must belong to the newest activity and be gone after 2100 ms.
        relaunchGame();
        relaunchGame();
        assertSame(game.get(), splash().getContext());
        Host.pass(2100);
        assertNull(splash());
    }

    private View splash() {
        // Matches the exact ImageView class, not subclasses, among views added through the window
        // manager.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.get().getWindowManager())).getViews()) {
            if (v.getClass() == ImageView.class) return v;
        }
        return null;
    }

    private void restartGame() {
        // Unlike relaunchGame this waits for init; the waitFor result is ignored, so callers
        // assert on their own.
        relaunchGame();
        Host.waitFor(() -> SdkContext.initConfigOk && SdkContext.initActiveOk, 5000);
    }
}
