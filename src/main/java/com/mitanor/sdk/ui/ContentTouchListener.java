/*
 * Touch listener for a content view given directly. It resets the dialog's brightness on every
 * touch and returns false, so the event is not consumed.
 */
package com.mitanor.sdk.ui;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
    final BasePage page;

    ContentTouchListener(BasePage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        page.dialog.resetBrightness();
        return false;
    }
}
