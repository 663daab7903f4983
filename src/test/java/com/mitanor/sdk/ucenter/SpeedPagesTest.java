/*
 * Drives speed page 2034 with its add and delete buttons. After each press it checks the shown
 * level, the level in the Speed singleton and the latest toast. It then checks that the more page
 * 2033 shows the level and links back to the speed page, or hides that link when the cached config
 * turns the speed menu off.
 */
package com.mitanor.sdk.ucenter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aiwu.gamespeed.Speed;
import com.mitanor.example.Host;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.PageNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SpeedPagesTest extends LoggedInTest {
    /**
     * The latest toast stays the latest until another is shown, so a press that shows none keeps
     * the previous text. That is why the upper-limit message is still expected on the decrements.
     */
    private static void step(String button, String level, String toast) {
        Host.click(button);
        assertEquals(level, text("hd_txt_speed_num"));
        assertEquals(Integer.parseInt(level), Speed.getInstance().getSpeed());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speedStepsSkipZeroStopAtLimitsAndShowOnMorePage() {
        // Both the SDK's value and the Speed singleton are set to 1, so the page opens on 1
        // whatever an earlier test left.
        SdkContext.speed = 1;
        Speed.getInstance().setSpeed(SdkContext.activity, 1);
        SdkContext.startActivity(1, 2034);
        assertEquals("1", text("hd_txt_speed_num"));
        step("hd_btn_add", "2", null);
        step("hd_btn_add", "3", null);
        step("hd_btn_add", "3", "已达加速上限");
        step("hd_btn_del", "2", "已达加速上限");
        step("hd_btn_del", "1", "已达加速上限");
        // From 1, one press down gives -1, so level 0 is skipped. Another press at -1 stays at -1
        // with the lower-limit toast, just as the third add stayed at 3.
        step("hd_btn_del", "-1", "已达加速上限");
        step("hd_btn_del", "-1", "已达减速下限");
        Host.click("hd_btn_close");
        SdkContext.startActivity(1, 2033);
        assertEquals("-1", text("hd_text_speed_num"));
        Host.click("hd_btn_speed");
        assertEquals(2034, PageNavigator.getCurrentPageId());
    }

    @Test
    public void morePageHidesTheSpeedEntryWhenTheConfigTurnsItOff() {
        ((Config) Cache.getInstance().get(Cache.Key.CONFIG)).system.menu.speed = false;
        // The config is changed in the cache before the page opens, so the page sees the menu flag
        // already off.
        SdkContext.startActivity(1, 2033);
        assertEquals(View.GONE, Host.view("hd_btn_speed").getVisibility());
        Host.click("hd_btn_kf_online");
        assertEquals(2015, PageNavigator.getCurrentPageId());
    }
}
