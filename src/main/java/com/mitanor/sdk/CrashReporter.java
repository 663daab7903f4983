/*
 * Uploads one crash-report JSON with reportAppException and argument 1, and reduces the reply to
 * Void through VoidMapper. It runs via RxUtils.mainAsync and lets CrashReportObserver tell Crasher
 * the outcome.
 */
package com.mitanor.sdk;

import com.mitanor.sdk.common.utils.Crasher;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;

/**
 * 崩溃报告通过reportAppException上传
 */
class CrashReporter implements Crasher.IReporter {
    @Override
    public void onSend(String json, Crasher.IReporterCallback callback) {
        ApiClient.service.reportAppException(json, 1)
                .map(new VoidMapper())
                .compose(RxUtils.<Void>mainAsync())
                .subscribe(new CrashReportObserver(callback));
    }
}
