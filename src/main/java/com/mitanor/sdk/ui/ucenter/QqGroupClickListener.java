/*
 * Logs the gs_phone event, then has the customer service page open the QQ group from its
 * configured key.
 */
package com.mitanor.sdk.ui.ucenter;

import android.view.View;

import com.mitanor.sdk.sdk.SdkStatic;

class QqGroupClickListener implements View.OnClickListener {
    final CustomerServicePage page;

    QqGroupClickListener(CustomerServicePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        SdkStatic.onEvent("gs_phone", "");
        this.page.openQqGroup();
    }
}
