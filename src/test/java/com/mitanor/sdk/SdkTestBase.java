/*
 * Robolectric base for SDK tests. Before each test it starts an SdkServer, points the SDK base URL
 * and the default TLS socket factory at it, and clears static singletons and flags left by earlier
 * tests. It then builds GameActivity with an app-id extra and waits for both init flags. After
 * each test it destroys the activity, stops the server and restores the uncaught-exception
 * handler.
 */
package com.mitanor.sdk;

import android.content.Intent;

import com.bzsuper.sdk.BzSDK;
import com.mitanor.example.GameActivity;
import com.mitanor.example.Host;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.usercache.UserStore;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.DialogRouter;
import com.mitanor.sdk.ui.PageNavigator;
import com.mitanor.sdk.ui.SplashScreen;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;
import com.mitanor.sdkserver.SdkServer;
import com.u8.sdk.BaifenSDK;

import java.lang.reflect.Field;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/**
 * Each test: a fresh server stand-in, the host example's game activity started through BaifenSDK,
 * and the SDK's static state of the previous test cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected SdkServer server;
    protected ActivityController<GameActivity> game;

    /**
     * Captured when the test instance is created, before startGame, so stopGame can put back the
     * handler that was in place before the test.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void startGame() throws Exception {
        server = SdkServer.start();
        // Set on the server config before the activity starts, so this test run's init reads the
        // changed value.
        server.config.getAsJsonObject("system").addProperty("online_step", 3600);
        System.setProperty("mitanor.sdk.baseUrl", server.url());
        // HttpsURLConnection requests then use the server's SSL context, so its certificate is
        // accepted.
        HttpsURLConnection.setDefaultSSLSocketFactory(SdkServer.sslContext().getSocketFactory());
        // The static instance is nulled by reflection, so the activity built below cannot reuse
        // the previous test's SDK object.
        Field instance = BaifenSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BzSDK.getInstance().received.clear();
        ApiClient.client = null;
        resetStatic(SplashScreen.class, "splashView", null);
        resetStatic(UI.class, "lastClickTime", 0L);
        SdkContext.gameId = null;
        SdkContext.needQuick = false;
        DialogRouter.current = null;
        PageNavigator.clearAll();
        FloatingMenuManager.reset();
        // Pins the user database under the app files dir; LoginTest checks that the file appears
        // there.
        UserStore.UserDbHelper.dbPath = RuntimeEnvironment.getApplication().getFilesDir() + "/user_db/user.db";
        game = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra(GameActivity.EXTRA_APP_ID, "9")).setup();
        // Setup fails if either init flag is still false after 5000 ms.
        assertTrue("SDK initialised", Host.waitFor(() -> SdkContext.initConfigOk && SdkContext.initActiveOk, 5000));
    }

    @After
    public void stopGame() {
        game.pause().stop().destroy();
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /**
     * Sets a static field by name, even a private one; the value must fit the field's type, e.g.
     * 0L for a long.
     */
    private static void resetStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Ends the game activity and starts it again through BaifenSDK: the game's next start. */
    protected void relaunchGame() {
        // Uses the same app-id extra as startGame but does not wait for init;
        // StartTest.restartGame adds that wait.
        game.pause().stop().destroy();
        game = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra(GameActivity.EXTRA_APP_ID, "9")).setup();
    }

    /** A click of the previous test must not make this test's first click a fast repeat. */
    protected List<String> received() {
        return BzSDK.getInstance().received;
    }

    /** Logs in a new guest through the quick-register page, as a player would. */
    protected void registerGuest(String password) {
        // Succeeds only once a user is set and the host has received at least one message within
        // 5000 ms.
        Host.click("btn_login");
        Host.click("hd_btn_normal_register");
        Host.type("hd_edit_pwd", password);
        Host.click("hd_btn_quick_login");
        assertTrue("logged in", Host.waitFor(() -> LoginManager.getInstance().currentUser != null
                && !received().isEmpty(), 5000));
    }
}
