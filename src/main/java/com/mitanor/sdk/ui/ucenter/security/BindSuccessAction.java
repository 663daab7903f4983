/*
 * Completion callback for the phone bind that ends loading and switches SecurityVerifyPage to its
 * success view.
 */
package com.mitanor.sdk.ui.ucenter.security;

import rx.functions.Action0;

class BindSuccessAction implements Action0 {
    final SecurityVerifyPage page;

    BindSuccessAction(SecurityVerifyPage page) {
        this.page = page;
    }

    @Override
    public void call() {
        page.hideLoading();
        page.showSuccess();
    }
}
