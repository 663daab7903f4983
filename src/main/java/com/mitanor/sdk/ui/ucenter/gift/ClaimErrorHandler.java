package com.mitanor.sdk.ui.ucenter.gift;

import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.http.HttpException;

import rx.functions.Action1;

class ClaimErrorHandler implements Action1<Throwable> {
     final GiftDetailPage page;

        ClaimErrorHandler(GiftDetailPage giftDetailPage) {

            this.page=giftDetailPage;
        }

        @Override
        public void call(Throwable throwable) {
            handleError(throwable);
        }

        public void handleError(Throwable throwable) {
            page.hideLoading();

            // Loading is always hidden. HTTP errors get a toast; any other failure goes to the
            // dialog's error handling.
            if (throwable instanceof HttpException) {
                UI.showToast(page.context, "领取失败" + throwable.getMessage());
            } else {
                page.showError(throwable);
            }
        }
}
