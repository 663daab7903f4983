/*
 * Turns the claim response into the bare code string with ApiClient.unwrap, as the map step of
 * GiftDetailPage.claimCard; ClaimSuccessHandler then passes the result on as "CARD_SN".
 */
package com.mitanor.sdk.ui.ucenter.gift;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

import rx.functions.Func1;

class CardSnMapper implements Func1<Response<String>, String> {
     final GiftDetailPage page;

        CardSnMapper(GiftDetailPage giftDetailPage) {

            this.page=giftDetailPage;
        }

        @Override
        public String call(Response<String> stringResponse) {
            return extractCardSn(stringResponse);
        }

        public String extractCardSn(Response<String> stringResponse) {
            return ApiClient.unwrap(stringResponse);
        }
}
