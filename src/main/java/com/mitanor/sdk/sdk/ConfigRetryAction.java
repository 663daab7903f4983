/*
 * Timer step that fetches the config again while none is cached. Once a config is cached, it
 * removes the retry timer from the shared subscriptions, which unsubscribes it and stops the
 * retries.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.data.Cache;

import rx.functions.Action1;

class ConfigRetryAction implements Action1<Long> {
    @Override
    public void call(Long aLong) {
        retryRefresh(aLong);
    }

    public void retryRefresh(Long i) {
        if (Cache.getInstance().get(Cache.Key.CONFIG) == null) {
            SdkContext.refreshConfig(SdkContext.gameId,null, null);
        } else {
            if (SdkContext.timerSubscription != null) {
                SdkContext.subscriptions.remove(SdkContext.timerSubscription);
            }
        }
    }
}
