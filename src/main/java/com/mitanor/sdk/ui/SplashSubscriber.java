/*
 * Subscriber for the splash timer. It ignores the tick value and any error, and finishes the
 * activity when the timer completes.
 */
package com.mitanor.sdk.ui;

import rx.Subscriber;

class SplashSubscriber extends Subscriber{
    final SdkSplashActivity activity;

    SplashSubscriber(SdkSplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        onTimer((Long) o);
    }

    public void onTimer(Long i){
    }
}
