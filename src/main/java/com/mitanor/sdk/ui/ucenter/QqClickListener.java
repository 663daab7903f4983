/*
 * Logs the gs_phone event, then has the customer service page open the configured QQ contact.
 */
package com.mitanor.sdk.ui.ucenter;

import android.view.View;

import com.mitanor.sdk.sdk.SdkStatic;

class QqClickListener implements View.OnClickListener {
    final CustomerServicePage page;

    QqClickListener(CustomerServicePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        SdkStatic.onEvent("gs_phone", "");
        this.page.openQq(view);
    }
}
