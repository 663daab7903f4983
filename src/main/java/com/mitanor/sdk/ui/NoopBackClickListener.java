/*
 * Click listener that ignores taps; setTitleBack(int) installs it when given no listener.
 */
package com.mitanor.sdk.ui;

import android.view.View;

class NoopBackClickListener implements View.OnClickListener {
    final BasePage page;

    NoopBackClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
    }
}
