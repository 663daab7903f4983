/*
 * Click listener that makes SecuritySettingPage navigate to page id 2015; its only state is that
 * page.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final SecuritySettingPage page;

    ContactClickListener(SecuritySettingPage securitySettingPage) {
        this.page = securitySettingPage;
    }

    @Override
    public void onClick(View v) {
        page.navigate(2015);
    }
}
