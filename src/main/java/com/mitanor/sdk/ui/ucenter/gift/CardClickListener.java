/*
 * Opens the detail screen for a tapped list row: the Card stored in the row's tag is put in a
 * Bundle under "CARD_DETAIL", the key GiftDetailPage.initView reads, and passed to navigate with
 * page 2031.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import android.os.Bundle;
import android.view.View;

import com.mitanor.sdk.data.model.Card;

class CardClickListener implements View.OnClickListener {
     final CardAdapter adapter;

        CardClickListener(CardAdapter cardAdapter) {

            this.adapter=cardAdapter;
        }

        @Override
        public void onClick(View v) {
            Card card = (Card) v.getTag();
            Bundle arg = new Bundle();
            arg.putParcelable("CARD_DETAIL", card);
            adapter.page.navigate(2031, arg);
        }
}
