/*
 * Success action passed in by LoginOptionsPage.sendCode. It only shows a toast, and the countdown
 * keeps running.
 */
package com.mitanor.sdk.ui.account.login;

import rx.functions.Action0;

class CodeSentAction implements Action0 {
    final LoginOptionsPage page;

    CodeSentAction(LoginOptionsPage page) {
        this.page = page;
    }

    @Override
    public void call() {
        page.showToast("验证码已发送");
    }
}
