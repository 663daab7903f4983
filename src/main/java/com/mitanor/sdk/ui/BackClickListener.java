/*
 * Click listener that sends a tap on the header back button to its page's goBack, which may close
 * the page.
 */
package com.mitanor.sdk.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BasePage page;

    BackClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.goBack();
    }
}
