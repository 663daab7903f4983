/*
 * On a successful claim, hides loading and shows a success toast. It then navigates to page 2032
 * with the card name from page.card under "CARD_NAME" and the returned code under "CARD_SN", the
 * keys CardCopyPage.initView requires.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import android.os.Bundle;

import com.mitanor.sdk.common.utils.UI;

import rx.functions.Action1;

class ClaimSuccessHandler implements Action1<String> {
     final GiftDetailPage page;

        ClaimSuccessHandler(GiftDetailPage giftDetailPage) {

            this.page=giftDetailPage;
        }

        @Override
        public void call(String s) {
            page.hideLoading();
            UI.showToast(page.context, "领取成功");

            Bundle arg = new Bundle();
            arg.putString("CARD_NAME", page.card.name);
            arg.putString("CARD_SN", s);
            page.navigate(2032, arg);
        }
}
