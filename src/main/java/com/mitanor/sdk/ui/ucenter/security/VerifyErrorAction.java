package com.mitanor.sdk.ui.ucenter.security;

import com.mitanor.sdk.ui.BasePage;

import rx.functions.Action1;

class VerifyErrorAction implements Action1<Throwable> {
    final BasePage page;

    VerifyErrorAction(BasePage page) {
        this.page = page;
    }

    @Override
    public void call(Throwable throwable) {
        page.hideLoading();
        page.showError(throwable);
    }
}
