/*
 * Opens the gift list through action 1 with page 2002 and checks the second card's remaining
 * share. It then walks through detail page 2031 and claim page 2032, and copies the claimed code
 * to the clipboard.
 */
package com.mitanor.sdk.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitanor.example.Host;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.sdk.SdkContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GiftPagesTest extends LoggedInTest {
    @Test
    public void claimCardShowsCodeAndCopiesIt() {
        SdkContext.startActivity(1, 2002);
        View card = row(1);
        int remained = MResource.getId(SdkContext.activity, "hd_text_remained");
        assertEquals("剩余20%", ((TextView) card.findViewById(remained)).getText().toString());
        card.findViewById(MResource.getId(SdkContext.activity, "hd_ll")).performClick();
        assertTrue(onPage(2031));
        assertEquals("至尊礼包", text("hd_txt_name"));
        assertEquals("剩余20%", text("hd_txt_remained"));
        Host.click("hd_btn_get");
        assertTrue(onPage(2032));
        // The code is read back from the page rather than predicted, so the test checks only that
        // it is not empty and that the same string later reaches the clipboard.
        String code = text("hd_txt_card");
        assertEquals("2", server.last("card/receive").get("id"));
        assertFalse(code.isEmpty());
        assertEquals("至尊礼包兑换码", text("hd_txt_name"));
        Host.click("hd_btn_copy");
        ClipboardManager clip = (ClipboardManager) SdkContext.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
