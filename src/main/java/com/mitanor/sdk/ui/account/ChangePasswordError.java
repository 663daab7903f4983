package com.mitanor.sdk.ui.account;

import rx.functions.Action1;

class ChangePasswordError implements Action1<Throwable> {
    final ResetPasswordPage page;

    ChangePasswordError(ResetPasswordPage page) {
        this.page = page;
    }

    @Override
    public void call(Throwable throwable) {
        page.hideLoading();
        page.showError(throwable);
    }
}
