/*
 * Touch listener set by setContentView(int). It resets the dialog's brightness on each touch and
 * returns false, so the touch still reaches the views.
 */
package com.mitanor.sdk.ui;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchListener implements View.OnTouchListener {
    final BasePage page;

    DialogTouchListener(BasePage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        page.dialog.resetBrightness();
        return false;
    }
}
