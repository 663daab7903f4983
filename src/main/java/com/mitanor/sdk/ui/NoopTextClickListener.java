/*
 * Click listener that ignores taps; setTitleBackText installs it when given no listener, so the
 * text button does nothing.
 */
package com.mitanor.sdk.ui;

import android.view.View;

class NoopTextClickListener implements View.OnClickListener {
    final BasePage page;

    NoopTextClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Do nothing.
    }
}
