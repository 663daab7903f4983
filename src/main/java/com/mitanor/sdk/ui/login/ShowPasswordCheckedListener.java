/*
 * Checkbox listener on RegisterDialog that switches the password field between plain and masked
 * text.
 */
package com.mitanor.sdk.ui.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

class ShowPasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterDialog page;

    ShowPasswordCheckedListener(RegisterDialog page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditText pwd = (EditText) page.findView(page.pwdEditId);
        // Checked shows the plain text, and unchecked masks it.
        pwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end so that typing continues after the last char once the
        // display has switched.
        pwd.setSelection(pwd.length());
    }
}
