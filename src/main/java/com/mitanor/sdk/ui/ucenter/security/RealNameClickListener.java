/*
 * Handles taps on the real-name row of SecuritySettingPage: records the "uc_safe_real" event
 * through SdkStatic before navigating to page 2024.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.view.View;

import com.mitanor.sdk.sdk.SdkStatic;

class RealNameClickListener implements View.OnClickListener {
     final SecuritySettingPage page;

        RealNameClickListener(SecuritySettingPage securitySettingPage) {

            this.page=securitySettingPage;
        }

        @Override
        public void onClick(View v) {
            SdkStatic.onEvent("uc_safe_real", "实名认证");
            page.navigate(2024);
        }
}
