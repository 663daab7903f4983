/*
 * Claim-button handler for GiftDetailPage; each tap calls claimCard, which shows loading and sends
 * a new request.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import android.view.View;

class GetClickListener implements View.OnClickListener {
     final GiftDetailPage page;

        GetClickListener(GiftDetailPage giftDetailPage) {

            this.page=giftDetailPage;
        }

        @Override
        public void onClick(View v) {
            page.claimCard();
        }
}
