/*
 * Opens the customer-service, account, message, settings and forum pages through
 * SdkContext.startActivity and checks what the logged-in guest sees on each. Where a page's
 * content depends on them, the cached config or the current User is changed first.
 */
package com.mitanor.sdk.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mitanor.example.Host;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkKey;

import org.junit.Test;

public class UserPagesTest extends LoggedInTest {
    @Test
    public void customerServiceShowsRowsOfTheConfigKfFields() {
        ((Config) Cache.getInstance().get(Cache.Key.CONFIG)).system.kfTel = "";
        // With kf_tel emptied in the cached config, only the phone row is expected to be hidden,
        // while the online, QQ and QQ group rows stay visible.
        SdkContext.startActivity(1, 2015);
        // The row name is the assertion message, so a failure names the hidden row.
        for (String row : new String[]{"hd_btn_kf_online", "hd_layout_qq", "hd_layout_qq_group"}) {
            assertEquals(row, View.VISIBLE, Host.view(row).getVisibility());
        }
        assertEquals(View.GONE, Host.view("hd_btn_kf_tell").getVisibility());
        assertEquals("玩家交流群", text("hd_layout_qq_group"));
        Host.click("hd_btn_kf_online");
        // The online button is expected to start a view intent for the server's /page/kf address.
        assertEquals(server.url() + "/page/kf", shadowOf(SdkContext.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void userPagesOpenThroughActionOne() {
        // The phone is set on the logged-in User object, not bound through the server, and the
        // info page is expected to show that value.
        user.phone = "13800000003";
        SdkContext.startActivity(1, 2010);
        assertEquals(String.valueOf(user.userId), text("hd_text_user_id"));
        assertEquals(user.user, text("hd_text_account"));
        assertEquals("13800000003", text("hd_text_phone"));
        Host.click("hd_btn_close");
        SdkContext.startActivity(1, 2014);
        // A freshly registered guest is expected to have no unread messages.
        assertEquals("您有0条未读消息", text("hd_txt_info"));
        Host.click("hd_btn_close");
        SdkContext.startActivity(1, 2013);
        Host.click("hd_btn_encrypted_settings");
        assertTrue(onPage(2017));
    }

    @Test
    public void forumAsksAndLaterCloses() {
        SdkContext.startActivity(SdkKey.ACTION_BBS);
        assertTrue(onPage(2027));
        Host.click("hd_btn_go_forum_later");
        // No dialog is expected to remain once the later button is chosen.
        assertNull(Host.dialog());
    }
}
