/*
 * Success callback for an SMS code request. It ends loading and starts Countdown on the TextView
 * that SecurityVerifyPage.onClick passed in, which is the tapped code button.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.Countdown;

import rx.functions.Action1;

class CodeSentAction implements Action1<Void> {
    final SecurityVerifyPage page;
    private final TextView button;

    CodeSentAction(SecurityVerifyPage page, TextView button) {
        this.page = page;
        this.button = button;
    }

    @Override
    public void call(Void v) {
        page.hideLoading();
        Countdown.start(button);
    }
}
