/*
 * Runs once the last user's session has been validated. It shows at most one follow-up PageDialog,
 * chosen from the current user's tip flags, or else closes the quick-login dialog and stops its
 * timer.
 */
package com.mitanor.sdk.ui.login;

import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.ui.dialog.PageDialog;

import rx.functions.Action0;

class AutoLoginSuccessAction implements Action0 {
    final QuickLoginDialog dialog;

    AutoLoginSuccessAction(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call() {
        if (LoginManager.getInstance().currentUser != null) {
            // Checked in order: show_bind_phone equal to 1 opens function 2022, else
            // show_real_name of 1 or more opens 2024, else repwd true opens 2001; each of these
            // returns without dismissing.
            if (LoginManager.getInstance().currentUser.tip.show_bind_phone == 1) {
                PageDialog tipDialog = new PageDialog(dialog.activity, 2022);
                dialog.replaceWith(tipDialog);
                return;
            } else if (LoginManager.getInstance().currentUser.tip.show_real_name >= 1) {
                dialog.replaceWith(new PageDialog(dialog.activity,
                        2024));
                return;
            } else if (LoginManager.getInstance().currentUser.tip.repwd == true) {
                PageDialog modifyDialog = new PageDialog(dialog.activity, 2001);
                dialog.replaceWith(modifyDialog);
                return;
            }
        }
        // Reached when there is no current user or no tip applies.
        dialog.dismiss();
        dialog.timerSubscription.unsubscribe();
    }
}
