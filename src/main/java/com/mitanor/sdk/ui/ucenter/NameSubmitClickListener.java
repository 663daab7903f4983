/*
 * Logs the uc_name_button event, then submits the nickname from the account name page.
 */
package com.mitanor.sdk.ui.ucenter;

import android.view.View;

import com.mitanor.sdk.sdk.SdkStatic;

class NameSubmitClickListener implements View.OnClickListener {
    final AccountNamePage page;

    NameSubmitClickListener(AccountNamePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        SdkStatic.onEvent("uc_name_button", "");
        this.page.submitNickname();
    }
}
