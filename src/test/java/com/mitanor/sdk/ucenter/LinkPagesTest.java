/*
 * Opens the activities list (page 2030) and the rebate page (2028) and clicks links whose target
 * is the browser. For each click it checks the URL of the view intent that the click starts. Every
 * check goes through opened(), which takes the next started intent from Robolectric's queue, so
 * each click must start one intent before its check.
 */
package com.mitanor.sdk.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitanor.example.Host;
import com.mitanor.sdk.sdk.SdkContext;

import org.junit.Test;

/**
 * Activities and rebate lists. Links with target "app" open page 2003, whose web view is looked up
 * under a hidden id, so only the "browser" branch (an intent) is driven here.
 */
public class LinkPagesTest extends LoggedInTest {
    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next click's
     * intent; with none started it gives null and the getAction call throws a
     * NullPointerException.
     */
    static String opened() {
        Intent intent = shadowOf(SdkContext.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void activitiesListOpensBrowserLink() {
        SdkContext.startActivity(1, 2030);
        TextView first = (TextView) row(0);
        assertEquals("开服活动", first.getText().toString());
        // getCount counts every entry the adapter holds, not only the laid-out rows that row()
        // reads.
        assertEquals(2, ((ListView) Host.view("hd_list")).getCount());
        first.performClick();
        assertEquals(server.url() + "/page/active_open", opened());
    }

    @Test
    public void rebateShowsListAppliesAndOpensFaq() {
        SdkContext.startActivity(1, 2028);
        // The warning title arrives with the page's data, so the test polls for it before reading
        // any row.
        assertTrue(Host.waitFor(() -> "充值返利，多充多返".equals(text("hd_txt_warn")), 3000));
        // Each row's info view is found by the id of the first hd_txt_info view in the page, and
        // row 0 should hold the first tier: a 100 yuan threshold with 5%.
        assertEquals("单日充值满100元返5%", ((TextView) row(0).findViewById(Host.view("hd_txt_info").getId())).getText().toString());
        assertEquals(3, ((ListView) Host.view("hd_list")).getCount());
        // the rows' amount views share the apply button's id hd_btn_rebate: take the page's own button
        ViewGroup page = (ViewGroup) Host.view("hd_list").getParent();
        page.getChildAt(page.getChildCount() - 1).performClick();
        assertEquals(server.url() + "/page/rebate_apply", opened());
        Host.click("hd_btn_back");
        // After the browser link, hd_btn_back is expected to reach page 2029, whose first row is
        // the rules link opened below.
        assertTrue(onPage(2029));
        TextView rule = (TextView) row(0);
        assertEquals("返利规则", rule.getText().toString());
        rule.performClick();
        assertEquals(server.url() + "/page/rebate_rule", opened());
    }
}
