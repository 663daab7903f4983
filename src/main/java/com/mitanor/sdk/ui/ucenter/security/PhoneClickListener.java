/*
 * Handles taps on the phone row of SecuritySettingPage: records the "uc_safe_phone" event through
 * SdkStatic before navigating to page 2018.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.view.View;

import com.mitanor.sdk.sdk.SdkStatic;

class PhoneClickListener implements View.OnClickListener {
     final SecuritySettingPage page;

        PhoneClickListener(SecuritySettingPage securitySettingPage) {

            this.page=securitySettingPage;
        }

        @Override
        public void onClick(View v) {
            SdkStatic.onEvent("uc_safe_phone", "密保手机");

            page.navigate(2018);
        }
}
