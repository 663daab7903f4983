/*
 * Error handler for config loading. It first passes the throwable to an optional caller-supplied
 * action, then reports code 104 with the throwable's message.
 */
package com.mitanor.sdk.sdk;

import rx.functions.Action1;

class ConfigErrorAction implements Action1<Throwable> {
    private final Action1 errorCallback;

    ConfigErrorAction(Action1 onError){
        errorCallback = onError;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if(errorCallback != null)errorCallback.call(throwable);
        SdkContext.callback.onError(104, throwable.getMessage());
    }
}
