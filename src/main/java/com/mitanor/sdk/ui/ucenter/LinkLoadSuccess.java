/*
 * Ends a successful link load by hiding the loading view and showing the unwrapped list.
 */
package com.mitanor.sdk.ui.ucenter;

import java.util.List;

import rx.functions.Action1;

class LinkLoadSuccess implements Action1<Object> {
    final LinkListPage page;

    LinkLoadSuccess(LinkListPage page) {
        this.page = page;
    }

    @Override
    public void call(Object result) {
        this.page.hideLoading();
        this.page.showLinks((List) result);
    }
}
