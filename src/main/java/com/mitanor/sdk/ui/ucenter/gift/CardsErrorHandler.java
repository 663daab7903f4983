/*
 * Error callback for the card-list load: it only hides the loading indicator, so a failed load
 * sets no adapter and shows no message.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import rx.functions.Action1;

class CardsErrorHandler implements Action1<Throwable> {
     final CardListPage page;

        CardsErrorHandler(CardListPage cardListPage) {

            this.page=cardListPage;
        }

        @Override
        public void call(Throwable throwable) {
            handleError(throwable);
        }
        public void handleError(Throwable throwable) {
            page.hideLoading();
        }
}
