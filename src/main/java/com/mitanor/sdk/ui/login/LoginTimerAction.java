/*
 * Receives the quick-login timer's single emission and starts session validation through the
 * dialog's autoLogin; the emitted value is ignored.
 */
package com.mitanor.sdk.ui.login;

import rx.functions.Action1;

class LoginTimerAction implements Action1<Long> {
    final QuickLoginDialog dialog;

    LoginTimerAction(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Long aLong) {
        onTimeout(aLong);
    }

    public void onTimeout(Long aLong) {
        dialog.autoLogin();
    }
}
