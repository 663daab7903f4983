/*
 * Success callback for the card-list load: hides the loading indicator, then hands the cards to
 * CardListPage.showCards, which builds a new CardAdapter over them.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import com.mitanor.sdk.data.model.Card;

import java.util.List;

import rx.functions.Action1;

class CardsLoadedHandler implements Action1<List<Card>> {
     final CardListPage page;

        CardsLoadedHandler(CardListPage cardListPage) {

            this.page=cardListPage;
        }

        @Override
        public void call(List<Card> cards) {
            page.hideLoading();
            page.showCards(cards);
        }
}
