package com.mitanor.sdk.ui.ucenter;

import java.util.List;

import rx.functions.Action1;

class LinkLoadSuccess implements Action1<Object> {
    final LinkListPage page;

    LinkLoadSuccess(LinkListPage paramLinkListPage) {
        this.page = paramLinkListPage;
    }

    @Override
    public void call(Object paramObject) {
        this.page.hideLoading();
        this.page.showLinks((List) paramObject);
    }
}
