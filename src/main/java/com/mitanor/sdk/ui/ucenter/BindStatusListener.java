/*
 * Refreshes the bind warning on the account home page after a bind succeeds; a failed bind changes
 * nothing.
 */
package com.mitanor.sdk.ui.ucenter;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.ui.error.BindListener;

class BindStatusListener implements BindListener {
    final AccountHomePage page;

    BindStatusListener(AccountHomePage page) {
        this.page = page;
    }

    @Override
    public void onBindFailed() {
    }

    @Override
    public void onBindSucceeded() {
        // Reads the bind flag from the current user, not from the callback, so it also works when
        // the page calls it on first display; a null tip counts as not bound.
        boolean isBind = LoginManager.getInstance().currentUser.tip != null && LoginManager.getInstance().currentUser.tip.isBindMitanor;
        MResource.getDrawableId(this.page.context, "hd_icon_correct");
        MResource.getDrawableId(this.page.context, "hd_icon_wran");
        // Once bound, the warning text and its drawables are cleared; when not bound the layout
        // stays as it is.
        if (isBind) {
            ((TextView) this.page.findView(MResource.getId(this.page.context, "hd_txt_encrypted_bind_mitanor_warn"))).setText("");
            ((TextView) this.page.findView(MResource.getId(this.page.context, "hd_txt_encrypted_bind_mitanor_warn"))).
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
