/*
 * Click listener that closes its page's dialog when the header close button is tapped.
 */
package com.mitanor.sdk.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BasePage page;

    CloseClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.close();
    }
}
