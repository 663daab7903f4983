/*
 * Login flow tests driven through the host UI and checked against the test server. They cover
 * quick guest registration, account and phone login, auto-login of the last user with a valid or
 * an expired token, and the tip pages that follow login. Helpers read the current user, compare
 * the host's last login JSON with the server's stored user, and log out before opening login
 * again.
 */
package com.mitanor.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mitanor.example.Host;
import com.mitanor.sdk.SDK;
import com.mitanor.sdk.SdkTestBase;
import com.mitanor.sdk.common.utils.Device;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.data.usercache.UserStore;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkPrefs;
import com.mitanor.sdk.ui.PageNavigator;
import com.mitanor.sdk.ui.SdkBaseDialog;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;
import com.mitanor.sdk.ui.login.QuickLoginDialog;
import com.mitanor.sdk.ui.ucenter.HdWebView;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {
    private User user() {
        return LoginManager.getInstance().currentUser;
    }

    /** The host's last onLoginResult JSON, checked against the server's user. */
    private void assertHostGot(int id) throws Exception {
        // Only the last received message is parsed, so earlier host messages do not matter; userId
        // is compared as text.
        JSONObject json = new JSONObject(received().get(received().size() - 1));
        JsonObject u = server.users.get(id);
        assertEquals(String.valueOf(id), json.getString("userId"));
        assertEquals(u.get("check_token").getAsString(), json.getString("token"));
        assertEquals(u.get("nickname").getAsString(), json.getString("nickname"));
    }

    private static boolean loading() {
        // Any showing dialog that is not an SdkBaseDialog is counted as the loading indicator.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!(d instanceof SdkBaseDialog) && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Logs the user out and opens the login dialog again, as the next login() of the game. */
    private void loginAgain() {
        // received is cleared after logout, so later checks see only the messages from the next
        // login.
        SDK.logout(true);
        received().clear();
        Host.click("btn_login");
    }

    @Test
    public void loginPageShowsItsButtonsBelowTheHeader() {
        Host.click("btn_login");
        View window = Host.dialog().getWindow().getDecorView();
        int header = Host.view("hd_header").getHeight();
        // The header must be exactly 50dp in pixels, and each button must have a height and lie
        // between the header's bottom and the window's bottom.
        assertEquals(Device.dpToPx(game.get(), 50), header);
        for (String name : new String[]{"hd_btn_normal_register", "hd_btn_phone_login", "hd_btn_normal_login"}) {
            View button = Host.view(name);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(name, button.getHeight() > 0 && at[1] >= header && at[1] + button.getHeight() <= window.getHeight());
        }
    }

    @Test
    public void quickRegisterLogsInAndShowsBall() throws Exception {
        Host.click("btn_login");
        assertEquals(2006, PageNavigator.getCurrentPageId());
        Host.click("hd_btn_normal_register");
        Host.type("hd_edit_pwd", "123456");
        Host.click("hd_btn_quick_login");
        assertTrue(Host.waitFor(() -> user() != null, 5000));
        int id = user().userId;
        // Checks one reg_guest request carrying the typed password, the account saved locally and
        // recorded for this game id, the host told, the floating menu active and no dialog left
        // open.
        assertEquals(1, server.count("auth/reg_guest"));
        assertEquals("123456", server.last("auth/reg_guest").get("password"));
        assertTrue(UserStore.AccountTable.existsById(id));
        assertTrue(SdkPrefs.getLoginRecord(SdkContext.gameId).contains(String.valueOf(id)));
        assertHostGot(id);
        assertTrue(FloatingMenuManager.active);
        assertNull(Host.dialog());
        // the accounts stay in the app's own files
        assertTrue(new File(game.get().getFilesDir(), "user_db/user.db").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "android/data/com.mitanor.sy/user_db").exists());
    }

    @Test
    public void webPageAsksForLoginWhenNoUserIsLoggedIn() throws Exception {
        Host.click("btn_login");
        // Page 2003 is built directly on the open dialog; with no user the user-info call returns
        // no userId, and after Host.settle page 2009 is current.
        HdWebView page = (HdWebView) PageNavigator.createPage(Host.dialog(), 2003, null);
        assertFalse(page.invokeGetUserInfoFunction(new JSONObject()).has("userId"));
        Host.settle();
        assertEquals(2009, PageNavigator.getCurrentPageId());
    }

    @Test
    public void accountLoginChecksPasswordFirst() throws Exception {
        registerGuest("123456");
        int id = user().userId;
        loginAgain();
        // With a saved account, loginAgain opens QuickLoginDialog, and switching account leads to
        // page 2009 with the last user id filled in.
        assertTrue(Host.dialog() instanceof QuickLoginDialog);
        Host.click("hd_btn_change_account");
        assertEquals(2009, PageNavigator.getCurrentPageId());
        assertEquals(String.valueOf(id), ((TextView) Host.view("hd_edit_phone_or_name")).getText().toString());
        Host.type("hd_edit_pwd", "");
        Host.click("hd_btn_normal_login");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        Host.type("hd_edit_pwd", "123");
        Host.click("hd_btn_normal_login");
        assertEquals("密码格式不正确！请输入6到16位长度的密码", ShadowToast.getTextOfLatestToast());
        // Empty and too-short passwords are rejected locally, so no passwd_login request has been
        // made yet.
        assertEquals(0, server.count("auth/passwd_login"));

        Host.type("hd_edit_pwd", "654321");
        Host.click("hd_btn_normal_login");
        // A wrong password is sent once; after the error the loading dialog is gone, no user is
        // set, the host gets nothing and the login page stays open.
        assertTrue(Host.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(loading());
        assertNull(user());
        assertTrue(received().isEmpty());
        assertEquals(2009, PageNavigator.getCurrentPageId());
        assertFalse(Host.dialog() == null);

        Host.type("hd_edit_pwd", "123456");
        Host.click("hd_btn_normal_login");
        assertTrue(Host.waitFor(() -> !received().isEmpty(), 5000));
        // Two requests in total, wrong then correct, and the info field carries the account id.
        assertEquals(2, server.count("auth/passwd_login"));
        assertEquals(String.valueOf(id), server.last("auth/passwd_login").get("info"));
        assertHostGot(id);
        assertNull(Host.dialog());
    }

    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        Host.click("btn_login");
        Host.click("hd_btn_phone_login");
        assertEquals(2008, PageNavigator.getCurrentPageId());
        Host.type("hd_edit_phone", "13800138000");
        Host.click("hd_btn_get_phone_code");
        TextView send = (TextView) Host.view("hd_btn_get_phone_code");
        // The code button is disabled right after the click, and one second after the sent toast
        // its text shows the countdown suffix.
        assertFalse(send.isEnabled());
        assertTrue(Host.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Host.pass(1000);
        assertTrue(send.getText().toString().endsWith("秒后重发"));
        // The code is read back from the server for that number.
        Host.type("hd_edit_code", server.lastCode("13800138000"));
        Host.click("hd_btn_phone_login");
        assertTrue(Host.waitFor(() -> !received().isEmpty() && user() != null, 5000));
        assertEquals(1, server.count("auth/login_phone"));
        // A phone login is stored in the phone-account table, not in the password-account table.
        assertTrue(UserStore.PhoneAccountTable.existsById(user().userId));
        assertFalse(UserStore.AccountTable.existsById(user().userId));
        assertHostGot(user().userId);
    }

    @Test
    public void autoLoginOfLastUserAndExpiredToken() throws Exception {
        registerGuest("123456");
        int id = user().userId;
        loginAgain();
        assertTrue(Host.dialog() instanceof QuickLoginDialog);
        // Auto-login waits: after 1900 ms no ref_login has been sent yet, then exactly one arrives
        // and the host gets the same user.
        Host.pass(1900);
        assertEquals(0, server.count("auth/ref_login"));
        assertTrue(Host.waitFor(() -> !received().isEmpty(), 5000));
        assertEquals(1, server.count("auth/ref_login"));
        assertHostGot(id);
        assertNull(Host.dialog());

        // Once the server expires the token, the retry lands on page 2008 with the expiry toast,
        // no user and nothing sent to the host.
        server.expireToken(id);
        loginAgain();
        assertTrue(Host.waitFor(() -> PageNavigator.getCurrentPageId() == 2008, 5000));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(user());
        assertTrue(received().isEmpty());
    }

    @Test
    public void bindPhoneTipAfterRegister() {
        // Turning on the server's show_bind_phone tip makes page 2022 follow registration, and its
        // right button opens page 2018.
        server.tips.addProperty("show_bind_phone", 1);
        registerGuest("123456");
        assertTrue(Host.waitFor(() -> PageNavigator.getCurrentPageId() == 2022, 2000));
        Host.click("hd_btn_warn_right");
        assertEquals(2018, PageNavigator.getCurrentPageId());
    }

    @Test
    public void tipsAfterAutoLogin() {
        registerGuest("123456");
        // The per-user tip object is changed in place between logins: show_real_name leads to page
        // 2024, then repwd with show_real_name off leads to page 2001.
        JsonObject tip = server.users.get(user().userId).getAsJsonObject("tip");
        tip.addProperty("show_real_name", 1);
        loginAgain();
        assertTrue(Host.waitFor(() -> PageNavigator.getCurrentPageId() == 2024, 5000));
        tip.addProperty("show_real_name", 0);
        tip.addProperty("repwd", true);
        Host.dialog().dismiss();
        loginAgain();
        assertTrue(Host.waitFor(() -> PageNavigator.getCurrentPageId() == 2001, 5000));
    }
}
