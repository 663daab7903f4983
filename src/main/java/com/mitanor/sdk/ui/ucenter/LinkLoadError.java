/*
 * Ends a failed link load: it hides the loading view and hands the error to the page to show.
 */
package com.mitanor.sdk.ui.ucenter;

import rx.functions.Action1;

class LinkLoadError implements Action1 {
    final LinkListPage page;

    LinkLoadError(LinkListPage page) {
        this.page = page;
    }

    @Override
    public void call(Object error) {
        handleError((Throwable) error);
    }

    public void handleError(Throwable error) {
        this.page.hideLoading();
        this.page.showError(error);
    }
}
