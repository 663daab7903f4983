/*
 * Reports a failed bind-check request to SdkContext.mitanorBindListener. The throwable itself is
 * not inspected.
 */
package com.mitanor.sdk.sdk;

import rx.functions.Action1;

class BindErrorAction implements Action1<Throwable>{
    final BindCheckAction owner;

    BindErrorAction(BindCheckAction action){
        owner = action;
    }

    @Override
    public void call(Throwable throwable) {
        onBindError(throwable);
    }

    public void onBindError(Throwable throwable){
        SdkContext.mitanorBindListener.onBindFailed();
    }
}
