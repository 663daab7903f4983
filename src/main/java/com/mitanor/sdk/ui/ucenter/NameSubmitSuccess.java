/*
 * After the account name is saved, hides loading, shows a toast and returns to the previous page.
 */
package com.mitanor.sdk.ui.ucenter;

import rx.functions.Action0;

class NameSubmitSuccess implements Action0 {
    final AccountNamePage page;

    NameSubmitSuccess(AccountNamePage page) {
        this.page = page;
    }

    @Override
    public void call() {
        this.page.hideLoading();
        this.page.showToast("");
        this.page.goBack();
    }
}
