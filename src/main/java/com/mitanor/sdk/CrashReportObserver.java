/*
 * Turns the result of a crash-report upload into a Crasher callback: onNext reports true, onError
 * reports false, and onCompleted adds nothing.
 */
package com.mitanor.sdk;

import com.mitanor.sdk.common.utils.Crasher;

import rx.Observer;

/**
 * 上传成功时通知删除报告，失败时保留
 */
class CrashReportObserver implements Observer<Void> {
    private final Crasher.IReporterCallback callback;

    CrashReportObserver(Crasher.IReporterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Void v) {
        callback.onback(true);
    }

    @Override
    public void onError(Throwable e) {
        callback.onback(false);
    }

    @Override
    public void onCompleted() {
    }
}
