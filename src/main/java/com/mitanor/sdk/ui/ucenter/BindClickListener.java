package com.mitanor.sdk.ui.ucenter;

import android.view.View;

import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkStatic;

class BindClickListener implements View.OnClickListener {
    final AccountHomePage view;

    BindClickListener(AccountHomePage paramHdAccountHomePage) {
        this.view = paramHdAccountHomePage;
    }

    @Override
    public void onClick(View paramView) {
        boolean bool = LoginManager.getInstance().currentUser.tip != null && LoginManager.getInstance().currentUser.tip.isBindMitanor ? true : false;
        if (!bool) {
            SdkStatic.onEvent("uc_safe_real", "");
            SdkContext.setOnMitanorBindListener(this.view.statusListener);
            SdkContext.callBindMitanor();
        }
    }
}
