/*
 * Receives the PayChannel that SDK.pay fetched and stores it in Cache under PAY_CHANNEL. Only then
 * does it open the pay page with the bundle holding that payment's PayInfo.
 */
package com.mitanor.sdk;

import android.os.Bundle;

import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.PayChannel;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkKey;

import rx.functions.Action1;

/**
 * 缓存支付渠道后打开支付页面
 */
class PayChannelAction implements Action1<PayChannel> {
    private final Bundle bundle;

    PayChannelAction(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void call(PayChannel channel) {
        Cache.getInstance().put(Cache.Key.PAY_CHANNEL, channel);
        SdkContext.startActivity(SdkKey.ACTION_PAY, bundle);
    }
}
