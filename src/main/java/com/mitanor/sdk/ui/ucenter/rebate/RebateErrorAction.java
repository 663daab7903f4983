/*
 * Error callback for the rebate index request, hiding the loading indicator and then showing the
 * throwable through the page.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import rx.functions.Action1;

class RebateErrorAction implements Action1<Throwable> {
    final RebateDialog page;

    RebateErrorAction(RebateDialog rebateDialog) {
        page = rebateDialog;
    }

    @Override
    public void call(Throwable throwable) {
        onLoadError(throwable);
    }

    public void onLoadError(Throwable ex) {
        page.hideLoading();
        page.showError(ex);
    }
}
