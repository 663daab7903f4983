/*
 * Rx error callback for login calls. It reports the error through the page's dialog and then hides
 * the loading indicator.
 */
package com.mitanor.sdk.ui;

import rx.functions.Action1;

class LoginErrorAction implements Action1<Throwable> {
    final BasePage page;

    LoginErrorAction(BasePage page) {
        this.page = page;
    }

    @Override
    public void call(Throwable error) {
        handleError(error);
    }

    public void handleError(Throwable error) {
        page.showError(error);
        page.hideLoading();
    }
}
