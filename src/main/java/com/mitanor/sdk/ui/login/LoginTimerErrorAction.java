/*
 * Handles a failure of the quick-login timer by printing the stack trace only; no login is
 * attempted and the dialog is not touched.
 */
package com.mitanor.sdk.ui.login;

import rx.functions.Action1;

class LoginTimerErrorAction implements Action1<Throwable> {
    final QuickLoginDialog dialog;

    LoginTimerErrorAction(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Throwable throwable) {
        onTimerError(throwable);
    }

    public void onTimerError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
