/*
 * Splash screen that shows its layout and closes itself one second after each resume. onResume
 * subscribes a one-shot timer on the main thread. When the timer completes, SplashSubscriber calls
 * finish, which applies the forward transition animations.
 */
package com.mitanor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitanor.sdk.common.utils.MResource;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SdkSplashActivity extends Activity {
    private Subscription timerSubscription;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(MResource.getLayoutId(this, "hd_activity_splash"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts a new timer, and the field keeps only the latest one, which
        // onDestroy unsubscribes.
        this.timerSubscription = Observable.timer(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new SplashSubscriber(this));
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(MResource.getAnimId(this.getApplicationContext(), "hd_forward_in"), MResource.getAnimId(this.getApplicationContext(), "hd_forward_out"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onResume having run, so that the field is set.
        this.timerSubscription.unsubscribe();
        this.timerSubscription = null;
    }
}
