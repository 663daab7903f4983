/*
 * Forwards clicks to SecurityVerifyPage.onBackClick, passing the clicked view along unchanged.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.view.View;

class BackClickListener implements View.OnClickListener {
     final SecurityVerifyPage page;

        BackClickListener(SecurityVerifyPage page) {

            this.page=page;
        }

        @Override
        public void onClick(View v) {
            page.onBackClick(v);
        }
}
