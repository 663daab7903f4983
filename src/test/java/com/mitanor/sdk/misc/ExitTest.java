/*
 * Tests the exit dialog opened by the host's exit button, the banner it fills from the cached
 * config, and its cancel and confirm buttons. banner() finds the banner container in the current
 * view tree. Its child count shows how many banner entries were built, and clicking a child opens
 * its link.
 */
package com.mitanor.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.mitanor.example.Host;
import com.mitanor.sdk.SdkTestBase;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.ExitDialog;

import org.junit.Test;

public class ExitTest extends SdkTestBase {
    private static ViewGroup banner() {
        return (ViewGroup) Host.view("hd_exit_banner");
    }

    @Test
    public void continueKeepsGameExitClearsUserAndFinishes() {
        registerGuest("secret1");
        // The callback count is taken so the test can show that confirming exit sends nothing more
        // to the host.
        int before = received().size();
        Host.click("btn_exit");
        assertTrue(Host.dialog() instanceof ExitDialog);
        assertEquals(1, banner().getChildCount());
        Host.click("hd_btn_no_exit");
        assertNull(Host.dialog());
        assertFalse(game.get().isFinishing());
        Host.click("btn_exit");
        Host.click("hd_btn_exit");
        assertNull(Host.dialog());
        // Confirming clears the current user and finishes the game activity, with no dialog left
        // open.
        assertNull(LoginManager.getInstance().currentUser);
        assertEquals(before, received().size());
        assertTrue(game.get().isFinishing());
    }

    /** Target "app" would open page 2003, whose web view id is hidden (""): only the intent branch is tested. */
    @Test
    public void bannerOpensItsLink() {
        Host.click("btn_exit");
        banner().getChildAt(0).performClick();
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent's data is the server's more_games page URL, built from server.url().
        assertEquals(server.url() + "/page/more_games", intent.getDataString());
    }

    @Test
    public void withoutCachedConfigShowsNoBanner() {
        // With a null config, the test waits for two config requests, then for the dialog to have
        // no banner children, and for initConfigOk to stay false.
        server.config = null;
        relaunchGame();
        assertTrue(Host.waitFor(() -> server.count("config") == 2, 5000));
        Host.settle();
        Host.click("btn_exit");
        assertTrue(Host.dialog() instanceof ExitDialog);
        assertEquals(0, banner().getChildCount());
        Host.click("hd_btn_no_exit");
        assertNull(Host.dialog());
        assertFalse(SdkContext.initConfigOk);
    }
}
