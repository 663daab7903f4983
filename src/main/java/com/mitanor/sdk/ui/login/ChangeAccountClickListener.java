/*
 * Handles the change-account button: it drops rapid repeat clicks, logs an event, clears the page
 * stack, opens the login page, then stops the auto-login timer and closes the quick-login dialog.
 */
package com.mitanor.sdk.ui.login;

import android.view.View;

import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.sdk.SdkStatic;
import com.mitanor.sdk.ui.PageNavigator;

class ChangeAccountClickListener implements View.OnClickListener {
    final QuickLoginDialog dialog;

    ChangeAccountClickListener(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!UI.isFastClick()) {
            SdkStatic.onEvent("autologin_change", "切换账号");
            PageNavigator.clearStack(dialog);
            dialog.showLoginPage();
            // Unsubscribing stops a pending timer from calling autoLogin after another account was
            // chosen.
            dialog.timerSubscription.unsubscribe();
            dialog.dismiss();
        }
    }
}
