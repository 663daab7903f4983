/*
 * Action1 that ignores the emitted value and writes one debug line through ZLog.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.common.utils.ZLog;

import rx.functions.Action1;

/**
 * 心跳上报的结果只记录日志
 */
class OnlineReportAction implements Action1<Object> {
    @Override
    public void call(Object o) {
        ZLog.d("online reported");
    }
}
