/*
 * Action that ignores its value, for subscriptions that need no success handling.
 */
package com.mitanor.sdk.sdk;

import rx.functions.Action1;

class NoopAction implements Action1<Object> {
    @Override
    public void call(Object o) {

    }
}
