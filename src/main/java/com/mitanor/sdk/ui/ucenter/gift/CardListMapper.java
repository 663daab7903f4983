/*
 * Converts the card-list API response into the plain list of cards via ApiClient.unwrap, serving
 * as the map step in CardListPage.loadCards; call only delegates to extractCards.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.Card;

import java.util.List;

import rx.functions.Func1;

class CardListMapper implements Func1<Response<List<Card>>, List<Card>> {
     final CardListPage page;

        CardListMapper(CardListPage cardListPage) {

            this.page=cardListPage;
        }

        @Override
        public List<Card> call(Response<List<Card>> response) {
            return extractCards(response);
        }

        public List<Card> extractCards(Response<List<Card>> response) {
            return ApiClient.unwrap(response);
        }
}
