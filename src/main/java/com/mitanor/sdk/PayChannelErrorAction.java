/*
 * Reports a failed pay-channel fetch to the host callback as ERROR_PAYMENT_FAILURE with the
 * throwable's message.
 */
package com.mitanor.sdk;

import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;

import rx.functions.Action1;

class PayChannelErrorAction implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, throwable.getMessage());
    }
}
