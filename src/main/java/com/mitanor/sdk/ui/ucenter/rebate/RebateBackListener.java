/*
 * Back action for the rebate page title bar, navigating to page 2029 when tapped.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import android.view.View;

class RebateBackListener implements View.OnClickListener {
    final RebateDialog page;

    RebateBackListener(RebateDialog rebateDialog) {
        page = rebateDialog;
    }

    @Override
    public void onClick(View v) {
        page.navigate(2029);
    }
}
