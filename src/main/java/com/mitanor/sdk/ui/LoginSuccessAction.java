/*
 * Rx success callback for login. It hides the loading indicator, then checks the current user's
 * tip flags in order; for the first flag set, it replaces the dialog with a follow-up page, and
 * with none set it closes the page.
 */
package com.mitanor.sdk.ui;

import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.ui.dialog.PageDialog;

import rx.functions.Action0;

class LoginSuccessAction implements Action0 {
    final BasePage page;

    LoginSuccessAction(BasePage page) {
        this.page = page;
    }

    @Override
    public void call() {
        page.hideLoading();
        // 2022, 2024 and 2001 are the ids PageNavigator.createPage maps to QuickRegisterDialog,
        // RealNamePage and ResetPasswordPage.
        if (LoginManager.getInstance().currentUser.tip.show_bind_phone == 1) {
            // Clears the stack of the dialog being replaced before the new one shows its page.
            PageNavigator.clearStack(page.dialog);
            page.changeDialog(new PageDialog(page.dialog.activity, 2022));
        } else if (LoginManager.getInstance().currentUser.tip.show_real_name >= 1) {
            PageNavigator.clearStack(page.dialog);
            page.changeDialog(new PageDialog(page.dialog.activity, 2024));
        } else if (LoginManager.getInstance().currentUser.tip.repwd) {
            PageNavigator.clearStack(page.dialog);
            page.changeDialog(new PageDialog(page.dialog.activity, 2001));
        } else {
            page.close();
        }
    }
}
