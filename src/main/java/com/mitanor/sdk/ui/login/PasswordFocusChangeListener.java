/*
 * Focus listener that swaps the background of RegisterDialog's password row between its pressed
 * and normal line drawables.
 */
package com.mitanor.sdk.ui.login;

import android.view.View;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    final RegisterDialog page;

    PasswordFocusChangeListener(RegisterDialog page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        page.setBackground(page.pwdLayoutId, hasFocus ? page.editLinePressId : page.editLineNormalId);
    }
}
