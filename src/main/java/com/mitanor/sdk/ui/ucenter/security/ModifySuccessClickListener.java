/*
 * Handler for the confirm button after a successful change: logs the "uc_safe_phone_ok" event
 * through SdkStatic, then leaves the page with goBack.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.view.View;

import com.mitanor.sdk.sdk.SdkStatic;

class ModifySuccessClickListener implements View.OnClickListener {
     final SecurityVerifyPage page;

        ModifySuccessClickListener(SecurityVerifyPage page) {

            this.page=page;
        }

        @Override
        public void onClick(View v) {
            SdkStatic.onEvent("uc_safe_phone_ok", "修改成功返回");

            page.goBack();
        }
}
