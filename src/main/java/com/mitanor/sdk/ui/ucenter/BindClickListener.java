/*
 * Starts a bind from the account home page when the user is not yet bound; a null tip counts as
 * not bound.
 */
package com.mitanor.sdk.ui.ucenter;

import android.view.View;

import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkStatic;

class BindClickListener implements View.OnClickListener {
    final AccountHomePage page;

    BindClickListener(AccountHomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        boolean isBind = LoginManager.getInstance().currentUser.tip != null && LoginManager.getInstance().currentUser.tip.isBindMitanor;
        if (!isBind) {
            SdkStatic.onEvent("uc_safe_real", "");
            // The page's listener is registered before the bind call so the result can update the
            // page; a tap while already bound does nothing.
            SdkContext.setOnMitanorBindListener(this.page.statusListener);
            SdkContext.callBindMitanor();
        }
    }
}
