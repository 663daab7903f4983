/*
 * Error callback for the link list request: it hides the loading indicator before passing the
 * throwable to the page's error display.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import rx.functions.Action1;

class LinkListErrorAction implements Action1<Throwable> {
    final LinkListDialog page;

    LinkListErrorAction(LinkListDialog page) {
        super();
        this.page = page;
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
