/*
 * Reports any init failure as error 104 with a fixed message, ignoring the throwable's details.
 */
package com.mitanor.sdk.sdk;

import rx.functions.Action1;

class InitErrorAction implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        onInitError(throwable);
    }

    public void onInitError(Throwable throwable){
        SdkContext.callback.onError(104,"SDK无法激活，建议检查网络后再重启");
    }
}
