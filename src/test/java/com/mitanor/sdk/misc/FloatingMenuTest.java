/*
 * Tests the floating ball and its menu, which are added as separate windows through the window
 * manager, not to the activity's view tree. The static helpers find those windows through
 * Robolectric's ShadowWindowManagerImpl and build raw MotionEvents to tap or drag the ball.
 * menuClick opens a menu entry. AppServicesTest reuses window() for its splash overlay. The tests
 * cover which entries and badges show, dragging and docking, hiding, switch and logout, and an
 * expired session.
 */
package com.mitanor.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mitanor.example.Host;
import com.mitanor.sdk.SdkTestBase;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkPrefs;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;
import com.mitanor.sdk.ui.view.CircleImageView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

public class FloatingMenuTest extends SdkTestBase {
    /**
     * Returns the first window-manager view of the given type, with a null id matching any id; it
     * returns null when none is attached, which tests use to assert a window is gone.
     */
    static View window(Class<?> type, String id) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(SdkContext.activity.getWindowManager())).getViews()) {
            if (type.isInstance(v) && (id == null || v.getId() == id(id))) return v;
        }
        return null;
    }

    /**
     * Resource ids are resolved by name at runtime through MResource, against the current
     * SdkContext.activity.
     */
    static int id(String name) {
        return MResource.getId(SdkContext.activity, name);
    }

    static View ball() {
        return window(CircleImageView.class, null);
    }

    static View menu(String item) {
        // Entries are looked up inside the separate menu window; this throws NullPointerException
        // when no menu window is attached.
        return window(View.class, "hd_floating_menu").findViewById(id(item));
    }

    static void touch(View v, long down, long at, int action, float x, float y) {
        // obtain takes down time, event time, action, x, y and meta state; the pooled event is
        // recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        touch(v, t, t, MotionEvent.ACTION_DOWN, 5, 5);
        // The up comes 50 ms after the down at the same point, so the ball sees a tap, not a drag.
        touch(v, t, t + 50, MotionEvent.ACTION_UP, 5, 5);
    }

    /** Opens the menu and clicks an entry; the menu ignores a click within 500 ms of the previous one. */
    static void menuClick(String item) throws InterruptedException {
        tap(ball());
        Thread.sleep(500);
        menu(item).performClick();
        Host.pass(0);
    }

    @Test
    public void ballOnlyForUserWithConfigEntriesAndTipBadges() {
        // With gift false in the config the gift entry is GONE, and with the rebate tip true its
        // badge is VISIBLE while the account badge stays GONE.
        server.config.getAsJsonObject("system").getAsJsonObject("menu").addProperty("gift", false);
        server.tips.addProperty("rebate", true);
        relaunchGame();
        assertTrue(Host.waitFor(() -> SdkContext.initConfigOk && SdkContext.initActiveOk, 5000));
        // There is no ball before login, even with config and activation done.
        assertNull(ball());
        registerGuest("secret1");
        assertEquals(View.VISIBLE, ball().getVisibility());
        assertEquals(View.GONE, menu("hd_floating_menu_gift").getVisibility());
        assertEquals(View.VISIBLE, menu("hd_floating_menu_account").getVisibility());
        assertEquals(View.VISIBLE, menu("hd_image_rebate_point").getVisibility());
        assertEquals(View.GONE, menu("hd_image_account_point").getVisibility());
        View menu = window(View.class, "hd_floating_menu");
        assertEquals(View.GONE, menu.getVisibility());
        // Each tap toggles the menu window between GONE and VISIBLE.
        tap(ball());
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(ball());
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void dragMovesDocksAndSavesPosition() {
        registerGuest("secret1");
        View ball = ball();
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) ball.getLayoutParams();
        long t = SystemClock.uptimeMillis();
        touch(ball, t, t, MotionEvent.ACTION_DOWN, 5, 5);
        // The window follows the finger: x shifts by 100 − 5 = 95.
        touch(ball, t, t + 300, MotionEvent.ACTION_MOVE, 100, 205);
        assertEquals(95, p.x);
        // On release the ball docks to x 0 and keeps y 205 − 5 = 200, which is saved to SdkPrefs,
        // and the menu stays closed.
        touch(ball, t, t + 350, MotionEvent.ACTION_UP, 100, 205);
        assertEquals(0, p.x);
        assertEquals(200, p.y);
        assertEquals(200, SdkPrefs.getMenuPosition().y);
        assertEquals(View.GONE, window(View.class, "hd_floating_menu").getVisibility());
        // After one idle second the ball slides half its measured width past the edge, so x
        // becomes negative.
        Host.pass(1000);
        assertEquals(-ball.getMeasuredWidth() / 2, p.x);
        assertTrue(p.x < 0);
    }

    @Test
    public void hideItemReleasesBallBackKeepsIt() throws Exception {
        registerGuest("secret1");
        // The dismiss entry opens page 2020 and hides the ball; back closes it and shows the ball
        // again.
        menuClick("hd_floating_menu_dismiss");
        assertEquals("PageDialog page 2020", Host.showing());
        assertEquals(View.GONE, ball().getVisibility());
        Host.dialog().findViewById(id("hd_root")).findViewById(id("hd_btn_back")).performClick();
        Host.pass(0);
        assertNull(Host.dialog());
        assertEquals(View.VISIBLE, ball().getVisibility());
        menuClick("hd_floating_menu_dismiss");
        // Hiding removes the ball window and clears FloatingMenuManager.enabled, so a pause and
        // resume do not bring it back.
        Host.click("hd_btn_hide");
        assertNull(Host.dialog());
        assertNull(ball());
        assertFalse(FloatingMenuManager.enabled);
        game.pause().resume();
        assertNull(ball());
    }

    @Test
    public void logoutClearsUserAndHidesBallSwitchOnlyTellsHost() {
        registerGuest("secret1");
        int before = received().size();
        Host.click("btn_switch");
        // Switch only passes "switch" to the host and leaves the user logged in; logout adds
        // "logout", clears the user and hides the ball.
        assertEquals(List.of("switch"), received().subList(before, received().size()));
        assertNotNull(LoginManager.getInstance().currentUser);
        Host.click("btn_logout");
        assertNull(LoginManager.getInstance().currentUser);
        assertEquals(List.of("switch", "logout"), received().subList(before, received().size()));
        assertEquals(View.GONE, ball().getVisibility());
    }

    @Test
    public void sessionEndsOnCode100() throws Exception {
        registerGuest("secret1");
        // Expiring the token makes the gift entry's request fail. The SDK then clears the user,
        // sends "logout" last, closes the dialog and hides the ball.
        server.expireToken(LoginManager.getInstance().currentUser.userId);
        menuClick("hd_floating_menu_gift");
        assertTrue(Host.waitFor(() -> LoginManager.getInstance().currentUser == null, 5000));
        assertEquals("logout", received().get(received().size() - 1));
        assertNull(Host.dialog());
        assertEquals(View.GONE, ball().getVisibility());
    }
}
