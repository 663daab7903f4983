/*
 * Success action for the change-password request. It hides the spinner that ResetPasswordPage
 * showed, shows the success string as a toast, then goes back.
 */
package com.mitanor.sdk.ui.account;

import rx.functions.Action1;

class ChangePasswordSuccess implements Action1<Void> {
    final ResetPasswordPage page;

    ChangePasswordSuccess(ResetPasswordPage page) {
        this.page = page;
    }

    @Override
    public void call(Void v) {
        page.hideLoading();
        page.showToast(page.getString("hd_change_passwords_success"));
        page.goBack();
    }
}
