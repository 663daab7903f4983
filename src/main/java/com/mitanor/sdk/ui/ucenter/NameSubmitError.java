/*
 * RxJava error callback for AccountNamePage that ends the loading state before showing the
 * failure.
 */
package com.mitanor.sdk.ui.ucenter;

import rx.functions.Action1;

class NameSubmitError implements Action1<Throwable> {
    final AccountNamePage page;

    NameSubmitError(AccountNamePage page) {
        this.page = page;
    }

    @Override
    public void call(Throwable error) {
        this.page.hideLoading();
        this.page.showError(error);
    }
}
