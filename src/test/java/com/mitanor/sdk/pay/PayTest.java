/*
 * Tests payment from the host's pay button through the pay page (page 2021), order creation at
 * pay/ali_app, the started pay page and the status check when the game resumes. openPay logs a
 * guest in, sets the host price and waits for the page, and also for the balance text when the
 * user is bound. order clicks the pay button and returns the parameters the server saw. backInGame
 * pauses and resumes the game and returns the newest host callback. Callbacks read as
 * "code:message" strings in received().
 */
package com.mitanor.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mitanor.example.Host;
import com.mitanor.sdk.SdkTestBase;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.PayChannel;
import com.mitanor.sdk.ui.PageNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class PayTest extends SdkTestBase {
    /**
     * Exact toast text expected when the server refuses a coupon that was already used.
     */
    private static final String COUPON_USED = "该卡券已被使用，请重新选择卡券，如果之前订单已取消支付可联系客服退还已用卡券";

    private void openPay(boolean bound, int price) {
        server.tips.addProperty("is_bind_mitanor_account", bound);
        registerGuest("abc123");
        game.get().price = price;
        Host.click("btn_pay");
        // For a bound user the balance text fills in only after coupon data loads, so the wait
        // covers that too.
        assertTrue(Host.waitFor(() -> PageNavigator.getCurrentPageId() == 2021
                && (!bound || !text("hd_txt_balance").isEmpty()), 5000));
        Host.settle();
    }

    /** The alipay button is made visible only by a hidden name match; its click handler is wired anyway, so it is clicked as it is. */
    private Map<String, String> order() throws InterruptedException {
        int orders = server.count("pay/ali_app");
        // The 550 ms pause keeps this click more than half a second after the previous click on
        // the page.
        Thread.sleep(550);
        Host.click("hd_btn_alipay");
        // Comparing with the earlier count makes the wait see a new order, not an old one.
        assertTrue(Host.waitFor(() -> server.count("pay/ali_app") > orders, 5000));
        Host.settle();
        return server.last("pay/ali_app");
    }

    private String backInGame() {
        int before = received().size();
        // Resuming the game triggers the order status query, whose result arrives as a new host
        // callback.
        game.pause().resume();
        assertTrue(Host.waitFor(() -> received().size() > before, 5000));
        Host.settle();
        return received().get(received().size() - 1);
    }

    private static String text(String name) {
        return ((TextView) Host.view(name)).getText().toString();
    }

    private static boolean loading() {
        // The loading indicator is a plain Dialog, not a subclass, so an exact class match picks
        // it out from the page dialogs.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class && d.isShowing());
    }

    private static View row(int i, String name) {
        // getChildAt indexes the rows currently laid out, so i must be a row the list is showing.
        View row = ((ListView) Host.view("hd_list")).getChildAt(i);
        return name == null ? row : row.findViewById(MResource.getId(row.getContext(), name));
    }

    @Test
    public void hostChecksComeFirst() {
        Host.click("btn_pay");
        // Without login the SDK answers the host at once with code 2.
        assertEquals("2:The sdk is not logined.", received().get(received().size() - 1));
        registerGuest("abc123");
        int before = received().size();
        // This 22-character id is refused locally with a toast: no callback, no pay/list request
        // and no dialog. The 23-character id in the next test is accepted.
        game.get().orderId = "CP12345678901234567890";
        Host.click("btn_pay");
        Host.settle();
        assertEquals("订单号异常,请稍候重试", ShadowToast.getTextOfLatestToast());
        assertEquals(before, received().size());
        assertEquals(0, server.count("pay/list"));
        assertNull(Host.dialog());
    }

    @Test
    public void payPageCreatesTheOrderAndOpensItsUrl() throws Exception {
        game.get().orderId = "CP123456789012345678901";
        openPay(false, 6);
        assertEquals("6", text("hd_txt_price"));
        assertEquals("1", server.last("pay/list").get("os"));
        // The cached PAY_CHANNEL entry holds the two channels returned by pay/list.
        assertEquals(2, ((PayChannel) Cache.getInstance().get(Cache.Key.PAY_CHANNEL)).pay.size());
        Map<String, String> p = order();
        // The order fields echo the host's order and price; coupon_id is "0" when no coupon
        // applies.
        assertEquals("CP123456789012345678901", p.get("target_order"));
        assertEquals("6", p.get("money"));
        assertEquals("1", p.get("target_server"));
        assertEquals("60元宝", p.get("remark"));
        assertEquals("0", p.get("coupon_id"));
        IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
        // The pay page is opened for a result with the order the server created, and the loading
        // dialog is gone afterwards.
        assertEquals(server.url() + "/pay/page?order=" + server.lastOrder(), started.intent.getDataString());
        assertEquals(PayHelper.REQUEST_PAY, started.requestCode);
        assertFalse(loading());
    }

    @Test
    public void orderIsQueriedBackInTheGameAndPaidOnlyWhenTheServerSaysSo() throws Exception {
        openPay(false, 6);
        order();
        IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
        // RESULT_OK alone does not mean paid: pay/order_status is asked, code 11 comes back while
        // unpaid, and the page stays on 2021.
        shadowOf(game.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("11:订单未支付", backInGame());
        assertEquals(server.lastOrder(), server.last("pay/order_status").get("order"));
        assertEquals(2021, PageNavigator.getCurrentPageId());
        assertFalse(loading());
        order();
        // The second order is marked paid before resume, so the status check returns code 10 and
        // the page closes.
        server.markPaid(server.lastOrder());
        assertEquals("10:支付成功", backInGame());
        assertNull(Host.dialog());
        assertEquals(2, server.count("pay/order_status"));
    }

    @Test
    public void usableCouponIsAppliedAndAUsedOneIsRefused() throws Exception {
        openPay(true, 30);
        assertEquals("30", server.last("mitanor/user_pay_can_use_coupon").get("money"));
        // The price is 30 − 6 = 24, with the coupon's 6 shown in the balance field, and the order
        // carries coupon_id "1".
        assertEquals("24", text("hd_txt_price"));
        assertEquals("6", text("hd_txt_balance"));
        assertEquals("1", order().get("coupon_id"));
        assertEquals("11:订单未支付", backInGame());
        assertEquals("24", text("hd_txt_price"));
        // The same coupon is sent again and refused as used. The SDK toasts, sends code 11, and
        // resets the price to 30 with an empty balance.
        order();
        assertEquals(COUPON_USED, ShadowToast.getTextOfLatestToast());
        assertEquals("11:优惠券不可用", received().get(received().size() - 1));
        assertEquals("30", text("hd_txt_price"));
        assertEquals("", text("hd_txt_balance"));
    }

    @Test
    public void aCancelledPayResultResetsThePage() throws Exception {
        openPay(true, 30);
        order();
        IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
        int before = received().size();
        // A cancelled result reports code 11 with the order id and resets the page to the full
        // price with no coupon.
        shadowOf(game.get()).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(Host.waitFor(() -> received().size() > before, 5000));
        Host.settle();
        assertEquals("11:" + server.lastOrder(), received().get(received().size() - 1));
        assertEquals("30", text("hd_txt_price"));
        assertEquals("", text("hd_txt_balance"));
    }

    @Test
    public void aPayResultAfterThePageClosedReachesNoPage() throws Exception {
        openPay(false, 6);
        order();
        IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
        // When the page is closed before the result arrives, the late result produces no callback.
        Host.dialog().onBackPressed();
        Host.settle();
        int before = received().size();
        shadowOf(game.get()).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Host.settle();
        assertEquals(before, received().size());
    }

    /**
     * loads is the expected running total of user_coupons requests, so each opening of coupon page
     * 3001 must trigger a fresh load.
     */
    private void openCoupons(int loads) {
        Host.click("hd_btn_pay_vip");
        assertTrue(Host.waitFor(() -> PageNavigator.getCurrentPageId() == 3001 && server.count("mitanor/user_coupons") == loads, 5000));
        Host.settle();
    }

    @Test
    public void couponListExchangesAndPicks() throws Exception {
        openPay(true, 30);
        openCoupons(1);
        assertEquals("30", server.last("mitanor/user_coupons").get("money"));
        // Row 0 shows the user's beans, row 1 is the applied coupon, checked, and row 2 is
        // exchangeable for 100 beans.
        assertEquals("300百分豆可用", ((TextView) row(0, "hd_txt_beans")).getText().toString());
        assertEquals("新人代金券", ((TextView) row(1, "hd_txt_name")).getText().toString());
        assertTrue(((CheckBox) row(1, "hd_coupons_checkbox")).isChecked());
        assertEquals("100百分豆", ((TextView) row(2, "hd_txt_beans")).getText().toString());
        int uid = LoginManager.getInstance().currentUser.userId;
        // With 50 beans the exchange fails with a toast and stays on 3001. With 300 it succeeds,
        // returns to 2021 and leaves 300 − 100 = 200.
        server.beans.put(uid, 50);
        row(2, "hd_btn_exchange").performClick();
        assertTrue(Host.waitFor(() -> "百分豆不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(3001, PageNavigator.getCurrentPageId());
        server.beans.put(uid, 300);
        row(2, "hd_btn_exchange").performClick();
        assertTrue(Host.waitFor(() -> PageNavigator.getCurrentPageId() == 2021, 5000));
        assertEquals("101", server.last("mitanor/exchange_coupon").get("coupon_id"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, (int) server.beans.get(uid));

        // The list is loaded a second time, and the exchanged coupon appears unchecked in row 2.
        openCoupons(2);
        assertEquals("5元代金券", ((TextView) row(2, "hd_txt_name")).getText().toString());
        assertFalse(((CheckBox) row(2, "hd_coupons_checkbox")).isChecked());
        // Picking it returns to the pay page and reapplies coupons: 30 − 5 = 25, a third
        // can_use_coupon request, and the next order carries coupon_id "2".
        row(2, null).performClick();
        assertTrue(Host.waitFor(() -> "25".equals(text("hd_txt_price")), 5000));
        assertEquals(3, server.count("mitanor/user_pay_can_use_coupon"));
        assertEquals("5", text("hd_txt_balance"));
        assertEquals("2", order().get("coupon_id"));
    }

    @Test
    public void pageButtonsOpenTheirPages() throws Exception {
        openPay(false, 6);
        Host.click("hd_btn_pay_vip");
        // For an unbound user this button opens page 3000, while openCoupons expects 3001 for a
        // bound user.
        assertEquals(3000, PageNavigator.getCurrentPageId());
        Host.dialog().onBackPressed();
        Host.click("hd_btn_pay_kf");
        assertEquals(2015, PageNavigator.getCurrentPageId());
        Host.dialog().onBackPressed();
        Thread.sleep(550);
        Host.click("hd_btn_pay_real_name");
        assertEquals(2024, PageNavigator.getCurrentPageId());
    }
}
