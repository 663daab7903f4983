/*
 * Error handler for an activation request. It counts failures in the shared SdkContext.retryCount
 * and either requests registration again with the same key or, at the fifth failure, gives up and
 * reports error 104.
 */
package com.mitanor.sdk.sdk;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class ActivateRetryAction implements Action1<Throwable> {
    private final String retryKey;
    ActivateRetryAction(String key){
        retryKey = key;
    }

    @Override
    public void call(Throwable throwable) {
        onActivateError(throwable);
    }

    public void onActivateError(Throwable e) {
        SdkContext.retryCount++;
        // This is an equality test, so the give-up branch runs only when the count reaches exactly
        // 5.
        if (SdkContext.retryCount == 5) {
            if(SdkContext.subscriptions != null){
                SdkContext.subscriptions.unsubscribe();
                // A fresh container is needed because an unsubscribed CompositeSubscription
                // immediately unsubscribes anything added to it later.
                SdkContext.subscriptions = new CompositeSubscription();
            }
            SdkContext.callback.onError(104, "SDK无法激活，建议检查网络后再重启");
        } else {
            SdkContext.requestRegister(retryKey);
        }
    }
}
