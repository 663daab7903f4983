/*
 * Copy-button handler for CardCopyPage: copies the page's cardSn as read at click time, not at
 * construction.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
     final CardCopyPage page;

        CopyClickListener(CardCopyPage cardCopyPage) {

            this.page=cardCopyPage;
        }

        @Override
        public void onClick(View v) {
            page.copyText(page.cardSn);
        }
}
