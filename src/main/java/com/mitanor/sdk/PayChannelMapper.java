/*
 * Strips the Response wrapper from the pay-channel reply through ApiClient.unwrap, so SDK.pay's
 * chain hands a bare PayChannel to PayChannelAction.
 */
package com.mitanor.sdk;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.PayChannel;

import rx.functions.Func1;

class PayChannelMapper implements Func1<Response<PayChannel>, PayChannel> {
    @Override
    public PayChannel call(Response<PayChannel> response) {
        return ApiClient.unwrap(response);
    }
}
