package com.mitanor.sdk.ui.ucenter;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.ui.error.BindListener;

class BindStatusListener implements BindListener {
    final AccountHomePage view;

    BindStatusListener(AccountHomePage paramHdAccountHomePage) {
        this.view = paramHdAccountHomePage;
    }

    @Override
    public void onBindFailed() {
    }

    @Override
    public void onBindSucceeded() {
        boolean isBind = LoginManager.getInstance().currentUser.tip != null && LoginManager.getInstance().currentUser.tip.isBindMitanor ? true : false;
        MResource.getDrawableId(this.view.context, "hd_icon_correct");
        MResource.getDrawableId(this.view.context, "hd_icon_wran");
        if (isBind) {
            ((TextView) this.view.findView(MResource.getId(this.view.context, "hd_txt_encrypted_bind_mitanor_warn"))).setText("");
            ((TextView) this.view.findView(MResource.getId(this.view.context, "hd_txt_encrypted_bind_mitanor_warn"))).
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
