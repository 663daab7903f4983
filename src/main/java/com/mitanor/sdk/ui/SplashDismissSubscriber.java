/*
 * Subscriber for the splash timer that ignores ticks and errors. On completion it removes the
 * splash view from its window manager and clears the reference, so a second completion does
 * nothing.
 */
package com.mitanor.sdk.ui;

import rx.Subscriber;

class SplashDismissSubscriber extends Subscriber<Long> {

    @Override
    public void onNext(Long aLong) {
        onTick(aLong);
    }

    @Override
    public void onCompleted() {
        if (SplashScreen.splashView != null) {
            SplashScreen.windowManager.removeView(SplashScreen.splashView);
            SplashScreen.splashView = null;
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    public void onTick(Long aLong) {
        // do nothing
    }
}
