/*
 * Item-click listener for the user popup. It fills the login fields with the tapped User and
 * closes the popup.
 */
package com.mitanor.sdk.ui.account.login;

import android.view.View;
import android.widget.AdapterView;

import com.mitanor.sdk.data.model.User;

class UserPickListener implements AdapterView.OnItemClickListener {
    final LoginHelpPage page;

    UserPickListener(LoginHelpPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's User for that row.
        page.fillUser((User) parent.getItemAtPosition(position));
        page.userListPopup.dismiss();
    }
}
