/*
 * Tests the user-center pages opened with SdkContext.startActivity(1, pageId) for a user
 * LoggedInTest has already logged in; LoggedInTest supplies user, text and onPage. Each step
 * clicks or types through Host and then waits for the target page id or a toast. Each submit is
 * checked on both sides: locally through the user object and on the server through server.users,
 * server.last or server.count.
 */
package com.mitanor.sdk.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitanor.example.Host;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountPagesTest extends LoggedInTest {
    @Test
    public void homeShowsUserAndChangesPassword() {
        SdkContext.startActivity(1, 2000);
        assertEquals(String.valueOf(user.userId), text("hd_text_user_id"));
        assertEquals(user.user, text("hd_text_account"));
        Host.click("hd_btn_change_password");
        assertTrue(onPage(2001));
        // The new password is sent to user/edit_passwd; success returns to page 2000 with a toast.
        Host.type("hd_edit_old_password", "secret1");
        Host.type("hd_edit_new_password", "secret22");
        Host.click("hd_btn_submit");
        assertTrue(onPage(2000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("secret22", server.last("user/edit_passwd").get("new_password"));
    }

    @Test
    public void accountNameEmptyIsRefusedThenSet() {
        SdkContext.startActivity(1, 2016);
        // Whitespace-only input is refused locally with no request, since exactly one bind_account
        // call follows the valid name.
        Host.type("hd_edit_nickname", "  ");
        Host.click("hd_btn_submit");
        assertEquals("账户不能为空", ShadowToast.getTextOfLatestToast());
        Host.type("hd_edit_nickname", "hero01");
        Host.click("hd_btn_submit");
        assertTrue(Host.waitFor(() -> "hero01".equals(user.user), 3000));
        assertEquals(1, server.count("user/bind_account"));
        assertEquals("hero01", server.users.get(user.userId).get("account").getAsString());
    }

    @Test
    public void bindPhoneThenChangeItUnbindingFirst() {
        SdkContext.startActivity(1, 2000);
        Host.click("hd_btn_encrypted_settings");
        Host.click("hd_ll_encrypted_phone");
        assertTrue(onPage(2018));
        Host.type("hd_edit_two_phone", "13800000001");
        Host.click("hd_btn_get_two_phone_code");
        // The code button turns disabled and is still disabled after 1.1 s, with a countdown
        // label.
        assertTrue(Host.waitFor(() -> !Host.view("hd_btn_get_two_phone_code").isEnabled(), 3000));
        Host.pass(1100);
        assertFalse(Host.view("hd_btn_get_two_phone_code").isEnabled());
        assertTrue(text("hd_btn_get_two_phone_code").endsWith("秒后重发"));
        // A wrong code is refused and leaves user.phone null; the code server.lastCode holds for
        // that number succeeds.
        Host.type("hd_edit_two_code", "0");
        Host.click("hd_btn_submit");
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertNull(user.phone);
        Host.type("hd_edit_two_code", server.lastCode("13800000001"));
        Host.click("hd_btn_submit");
        assertTrue(Host.waitFor(() -> Host.view("hd_btn_go_back").getVisibility() == View.VISIBLE, 3000));
        assertEquals("13800000001", user.phone);
        Host.click("hd_btn_go_back");
        assertTrue(onPage(2017));

        // With a phone bound, the second section stays GONE until a code sent to the old number is
        // accepted. The new number is then verified the same way and replaces the old one locally
        // and on the server.
        Host.click("hd_ll_encrypted_phone");
        assertTrue(onPage(2018));
        assertEquals(View.GONE, Host.view("hd_ll_setting_phone_2").getVisibility());
        Host.click("hd_btn_get_one_phone_code");
        assertTrue(Host.waitFor(() -> !Host.view("hd_btn_get_one_phone_code").isEnabled(), 3000));
        Host.type("hd_edit_one_code", server.lastCode("13800000001"));
        Host.click("hd_btn_submit");
        assertTrue(Host.waitFor(() -> Host.view("hd_ll_setting_phone_2").getVisibility() == View.VISIBLE, 3000));
        Host.type("hd_edit_two_phone", "13800000002");
        Host.click("hd_btn_get_two_phone_code");
        assertTrue(Host.waitFor(() -> !Host.view("hd_btn_get_two_phone_code").isEnabled(), 3000));
        Host.type("hd_edit_two_code", server.lastCode("13800000002"));
        Host.click("hd_btn_submit");
        assertTrue(Host.waitFor(() -> "13800000002".equals(user.phone), 3000));
        assertEquals("13800000002", server.users.get(user.userId).get("phone").getAsString());
    }

    @Test
    public void realNameThenContactOpensCustomerService() {
        SdkContext.startActivity(1, 2000);
        Host.click("hd_btn_encrypted_settings");
        Host.click("hd_ll_encrypted_real_name_authentication");
        assertTrue(onPage(2024));
        // A successful submit stores the id card on the user, saves real_name on the server and
        // returns to page 2017.
        Host.type("hd_edit_account_name", "张三");
        Host.type("hd_edit_id_card", "11010119900307123X");
        Host.click("hd_btn_submit");
        assertTrue(onPage(2017));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("11010119900307123X", user.idCard);
        assertEquals("张三", server.users.get(user.userId).get("real_name").getAsString());
        Host.click("hd_btn_contact_kf");
        assertTrue(onPage(2015));
    }

    @Test
    public void changeAccountLogsOutToTheHost() {
        SdkContext.startActivity(1, 2000);
        // Change account logs out: the host receives "logout", the user is cleared and no dialog
        // remains.
        Host.click("hd_btn_change_account");
        assertTrue(received().contains("logout"));
        assertNull(LoginManager.getInstance().currentUser);
        assertNull(Host.dialog());
    }
}
