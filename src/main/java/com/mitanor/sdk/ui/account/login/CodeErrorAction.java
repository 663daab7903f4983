/*
 * Error action for sending a login code. It unlocks the countdown button that
 * LoginOptionsPage.sendCode locked, then shows the error through the page.
 */
package com.mitanor.sdk.ui.account.login;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.Countdown;

import rx.functions.Action1;

/**
 * 发送失败时停止倒计时，按钮可以再次点击
 */
class CodeErrorAction implements Action1<Throwable> {
    final LoginOptionsPage page;

    CodeErrorAction(LoginOptionsPage page) {
        this.page = page;
    }

    @Override
    public void call(Throwable throwable) {
        Countdown.stop((TextView) page.findView(page.sendCodeBtnId));
        page.showError(throwable);
    }
}
