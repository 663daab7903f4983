/*
 * Discards the Void result of sendLoginCode. Completion and errors reach the callbacks given to
 * subscribe instead.
 */
package com.mitanor.sdk.data;

import rx.functions.Action1;

class NoopAction implements Action1<Object> {
    final LoginManager manager;

    NoopAction(LoginManager manager) {
        this.manager = manager;
    }

    public void call(Object result) {
    }
}
