/*
 * Receives the unbind token from the server, ends loading and moves SecurityVerifyPage to its bind
 * step through showBindStep.
 */
package com.mitanor.sdk.ui.ucenter.security;

import rx.functions.Action1;

class UnbindSuccessAction implements Action1<String> {
    final SecurityVerifyPage page;

    UnbindSuccessAction(SecurityVerifyPage page) {
        this.page = page;
    }

    @Override
    public void call(String unbindToken) {
        page.hideLoading();
        page.showBindStep(unbindToken);
    }
}
