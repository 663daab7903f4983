/*
 * Forwards a click on the real-name submit button to RealNamePage.submit, which does all the
 * validation.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.view.View;

class RealNameSubmitListener implements View.OnClickListener {
    final RealNamePage page;

    RealNameSubmitListener(RealNamePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.submit();
    }
}
