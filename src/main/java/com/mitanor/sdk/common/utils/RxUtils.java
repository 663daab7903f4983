/*
 * Provides a reusable Rx transformer that runs an Observable's subscription work on the io
 * scheduler and delivers its items and errors on the Android main thread.
 */
package com.mitanor.sdk.common.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {
    /**
     * 在io线程请求，在主线程返回结果
     */
    public static <T> Observable.Transformer<T, T> mainAsync() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Callers apply it through compose, as ResetPasswordPage does, so that their
                // subscribers can touch views.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
