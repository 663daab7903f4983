/*
 * Click listener that ignores taps; setTitleBack(String) installs it when given no listener, so
 * the back button does nothing.
 */
package com.mitanor.sdk.ui;

import android.view.View;

class NoopBackTextClickListener implements View.OnClickListener {
    final BasePage page;

    NoopBackTextClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Do nothing.
    }
}
