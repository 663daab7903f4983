package com.mitanor.sdk.ui.ucenter;

import rx.functions.Action1;

class LinkLoadError implements Action1 {
    final LinkListPage page;

    LinkLoadError(LinkListPage paramLinkListPage) {
        this.page = paramLinkListPage;
    }

    @Override
    public void call(Object paramObject) {
        handleError((Throwable) paramObject);
    }

    public void handleError(Throwable paramThrowable) {
        this.page.hideLoading();
        this.page.showError(paramThrowable);
    }
}
