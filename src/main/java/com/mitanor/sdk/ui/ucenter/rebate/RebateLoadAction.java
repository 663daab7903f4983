/*
 * Success callback for the rebate index request: it hides the loading indicator, then renders the
 * unwrapped RebateIndex on the page.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import com.mitanor.sdk.data.model.RebateIndex;

import rx.functions.Action1;

class RebateLoadAction implements Action1<RebateIndex> {
    final RebateDialog page;

    RebateLoadAction(RebateDialog rebateDialog) {
        page = rebateDialog;
    }

    @Override
    public void call(RebateIndex rebateIndex) {
        page.hideLoading();
        page.showRebate(rebateIndex);
    }
}
