/*
 * Payment page that shows the price of a PayInfo passed in its arguments and offers pay buttons
 * for the channels cached under PAY_CHANNEL; for bound users it also applies a usable coupon. Each
 * button starts an Rx request, and its small listener classes hand the order number and pay URL
 * back here. openPayUrl then launches WeChat, Alipay, a browser, or a WebView guarded by a
 * 20-second timer. When SdkContext calls onPayback after a handoff, the order status is queried
 * and the outcome goes to SdkContext.callback. orderNo, couponId and the SELECTED_COUPONS cache
 * entry are shared by these steps.
 */
package com.mitanor.sdk.ui.error;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.mitanor.sdk.pay.PayHelper;
import com.mitanor.sdk.common.utils.ActivityUtils;
import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.CouponsJson;
import com.mitanor.sdk.data.model.PayChannel;
import com.mitanor.sdk.data.model.PayInfo;
import com.mitanor.sdk.data.model.RePayInfo;
import com.mitanor.sdk.data.model.UserCanUseCouponJson;
import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

import java.util.Timer;

import rx.Observable;

/**
 * 支付界面
 */
public class PaymentDialog extends BasePage implements SdkContext.Payback {

    /**
     * The view ids are package-visible so the listener and action classes in this package can read
     * them.
     */
    int priceTextId;
    int balanceTextId;
    int wxButtonId;
    int alipayButtonId;
    int realNameButtonId;

    private int kfButtonId;
    int unsetCouponColorId;
    /**
     * WebView created by openPayUrl for web pay; the timeout stops its load and sets it back to
     * null.
     */
    WebView webView;
    private int unsetTextColorId;
    private int vipButtonId;
    private boolean openInBrowser = false;
    /**
     * Timer for the web pay timeout; null when none is pending.
     */
    private Timer timeoutTimer;
    PayInfo payInfo;
    /**
     * Kept in a field so that the same instance can be removed from PayHelper in onDestroy.
     */
    private PayHelper.Callback payResultListener = new PayResultListener(this);
    /**
     * Order number of the latest created order. The success actions set it, and status queries and
     * result callbacks read it.
     */
    String orderNo;
    /**
     * Coupon id sent with each order request; the coupon code paths set 0 when no coupon applies.
     */
    int couponId;

    public PaymentDialog(SdkBaseDialog dialog) {
        super(dialog);

        setContentView(MResource.getLayoutId(context, "hd_layout_payment_new"));
        balanceTextId = MResource.getId(context, "hd_txt_balance");
        vipButtonId = MResource.getId(context, "hd_btn_pay_vip");
        priceTextId = MResource.getId(context, "hd_txt_price");
        wxButtonId = MResource.getId(context, "");
        alipayButtonId = MResource.getId(context, "hd_btn_alipay");
        realNameButtonId = MResource.getId(context, "hd_btn_pay_real_name");
        kfButtonId = MResource.getId(context, "hd_btn_pay_kf");
        unsetTextColorId = MResource.getColorId(context, "hd_pay_coupon_unset");
        unsetCouponColorId = MResource.getColorId(context, "hd_pay_coupon_unset");
        // Registers this page as the global Payback so that onPayback, onPaySuccess and onPayError
        // are delivered here.
        SdkContext.setPayBack(this);
    }

    /**
     * Clears the coupon: empty balance text, full price, couponId 0, and an empty CouponsJson in
     * place of the cached selection. Does nothing before payInfo is set.
     */
    final void resetPaymentView() {
        if (payInfo != null) {
            setText(this.balanceTextId, "");
            setText(this.priceTextId, String.valueOf(payInfo.money));
            couponId = 0;
            Cache.getInstance().put(Cache.Key.SELECTED_COUPONS, new CouponsJson());
        }
    }


    /**
     * Returns the code of the first cached channel whose icon equals channelIcon. Returns null
     * when the cache is missing or empty, or when nothing matches.
     */
    public String findChannelCode(String channelIcon) {
        PayChannel channelInfo = Cache.getInstance().get(Cache.Key.PAY_CHANNEL);

        if (channelInfo != null && channelInfo.pay.size() > 0) {
            for (PayChannel.Channel channel : channelInfo.pay) {
                if (TextUtils.equals(channel.icon, channelIcon)) {
                    return channel.code;
                }
            }
        }
        return null;
    }


    @Override
    protected void initView() {

        setTitle("");
        PayChannel channelInfo = Cache.getInstance().get(Cache.Key.PAY_CHANNEL);

        if(getArguments() != null){
            // Read before the price is shown; stays null when no arguments were given.
            payInfo = (PayInfo) getArguments().getSerializable("KEY_PAY_INFO");
        }
        // Buttons are only ever made visible here, for channels present in the cache; any others
        // keep the visibility set by the layout.
        if (channelInfo != null && channelInfo.pay.size() > 0) {

            for (PayChannel.Channel channel : channelInfo.pay) {
                if (TextUtils.equals(channel.icon, "")) {
                    setVisibilityForIds(View.VISIBLE, wxButtonId);
                }

                if (TextUtils.equals(channel.icon, "")) {
                    setVisibilityForIds(View.VISIBLE, alipayButtonId);
                }
            }
        }

        if (payInfo != null) {
            setText(priceTextId, String.valueOf(payInfo.money));
        }


        // Bound users get the coupon lookup and the balance-pay listener on the vip button.
        // Everyone else sees the unset balance styling, and the vip button navigates to 3000
        // instead.
        if (LoginManager.getInstance().currentUser.tip != null && LoginManager.getInstance().currentUser.tip.isBindMitanor) {
            ApiClient.service.getUserPayCanUseCoupon(payInfo.money).map(new CouponMapper(this))
                    .compose(RxUtils.<UserCanUseCouponJson>mainAsync())
                    .subscribe(new CouponLoadedAction(this), new ErrorCallback(this));

            findView(vipButtonId).setOnClickListener(new BalancePayClickListener(this));

        } else {
            setText(balanceTextId, "");
            setTextColor(balanceTextId, context.getResources().getColor(unsetTextColorId));
            findView(vipButtonId).setOnClickListener(new SubmitPayClickListener(this));
        }
        // One listener serves all three buttons and tells them apart by view id.
        setOnClickListenerForIds(new ChannelClickListener(this), realNameButtonId, wxButtonId, alipayButtonId);
        findView(kfButtonId).setOnClickListener(new CouponClickListener(this));


        // Registered here and removed in onDestroy, so PayResultListener only receives results
        // while the page exists.
        PayHelper.addCallback(payResultListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the selection lets the next payment page start from the server's suggested
        // coupon in CouponLoadedAction.
        Cache.getInstance().put(Cache.Key.SELECTED_COUPONS, null);
        PayHelper.removeCallback(payResultListener);
        // Stops any pending timer so its task cannot reach this page after destruction.
        cancelTimeout();
    }


    /**
     * Creates an Alipay app order with the current couponId. OpenPayUrlAction stores the order
     * number and opens its URL, and whichever callback ends the stream hides the loading
     * indicator.
     */
    final void payWithAliApp() {
        showLoading();
        ApiClient.service.getAliAppPayInfo(String.valueOf(payInfo.serverNum), payInfo.transNo,
                String.valueOf(payInfo.money), payInfo.ext, payInfo.itemname, couponId)
                .map(new RePayInfoMapper(this)).compose(RxUtils.<RePayInfo>mainAsync())
                .subscribe(new OpenPayUrlAction(this), new CouponErrorAction(this), new HideCouponLoadingAction(this));
    }


    /**
     * Creates an order for the given channel and opens its pay URL on success.
     */
    final void payByChannel(String channel) {
        showLoading();
        Observable<Response<RePayInfo>> payOrder = null;

        if (TextUtils.equals("", channel)) {
            payOrder = ApiClient.service.getAliQrcodePayInfo(String.valueOf(payInfo.serverNum), payInfo.transNo,
                    String.valueOf(payInfo.money), payInfo.ext, payInfo.itemname, couponId);
        } else if (TextUtils.equals("", channel)) {
            payOrder = ApiClient.service.getWxH5PayInfo(String.valueOf(payInfo.serverNum), payInfo.transNo,
                    String.valueOf(payInfo.money), payInfo.ext, payInfo.itemname, couponId);
        }

        // payOrder is still null when neither branch matched, and then no request is subscribed.
        if (payOrder != null) {
            payOrder.map(new PayOrderMapper(this)).compose(RxUtils.<RePayInfo>mainAsync())
                    .subscribe(new PayOrderSuccessAction(this),
                            new PayOrderErrorAction(this), new HidePayLoadingAction(this));
        }
    }


    /**
     * Routes a pay URL by its scheme: WeChat and Alipay links open the apps, and other links open
     * in a browser or a WebView.
     */
    public void openPayUrl(String url, String channel) {
        showLoading();

        // Both handoff flags are reset so that the timer and onPayback only react to the handoff
        // made by this call.
        SdkContext.hasGoWX = false;
        SdkContext.hasGoAliWeb = false;
        // WeChat links go straight to the app with loading hidden, and no timer is started.
        if (url.contains("weixin://")) {
            hideLoading();
            ActivityUtils.callWeixinPay(dialog.activity, url);
        } else if (url.contains("alipays://")) {
            ActivityUtils.callAliPay(dialog.activity, url);
            // Marks the Alipay handoff so that onPayback will query the order status.
            SdkContext.hasGoAliWeb = true;
        } else if (openInBrowser) {
            context.startActivity(Intents.openLink(url));
        } else {
            // Any other URL loads in a new WebView with JavaScript on; PayWebViewClient sends
            // app-scheme links met during loading to the apps.
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new PayWebViewClient(this));
            webView.loadUrl(url);

            // Cancelling first keeps at most one timer. 20000L ms gives the page 20 seconds before
            // PayTimeoutTask cleans up, unless a handoff flag is set by then.
            cancelTimeout();
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new PayTimeoutTask(this), 20000L);
        }
    }


    /**
     * Ends the web pay timeout and its timer thread.
     */
    final void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }


    /**
     * The order is queried only when an order number exists and a handoff flag is set. Both flags
     * are cleared first, so a second call does not query again.
     */
    @Override
    public void onPayback() {

        cancelTimeout();
        hideLoading();

        if (!TextUtils.isEmpty(orderNo) && (SdkContext.hasGoAliWeb || SdkContext.hasGoWX)) {
            SdkContext.hasGoWX = false;
            SdkContext.hasGoAliWeb = false;
            showLoadingMessage("\u6b63\u5728\u67e5\u8be2\u8ba2\u5355\u7ed3\u679c\uff0c\u8bf7\u7a0d\u540e");
            ApiClient.service.getOrderStatus(orderNo)
                    .map(new VoidMapper(this)).compose(RxUtils.<Void>mainAsync())
                    .subscribe(new OrderQuerySuccessAction(this),
                            new OrderQueryErrorAction(this), new HideQueryLoadingAction(this));

        }
    }


    @Override
    public void onPaySuccess() {
        close();
        SdkContext.callback.onPay(orderNo, payInfo.transNo, payInfo.ext);
    }


    @Override
    public void onPayError() {
        // Reports failure with an empty message and restores the full price for a retry.
        SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, "");
        resetPaymentView();
    }
}
