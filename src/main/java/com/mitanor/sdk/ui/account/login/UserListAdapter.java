/*
 * Adapter for the popup built in LoginHelpPage.showUserList. It shows one row per User with its
 * loginAlias.
 */
package com.mitanor.sdk.ui.account.login;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.ui.adapter.BaseListAdapter;

import java.util.List;

class UserListAdapter extends BaseListAdapter<User> {
    private final int nameId;

    UserListAdapter(LoginHelpPage page, List<User> users) {
        super(users, MResource.getLayoutId(page.context, "hd_account_login_useritem"));
        // Resolved once here rather than for each row, so the item layout must contain this id.
        nameId = MResource.getId(page.context, "hd_txt_username");
    }

    @Override
    protected void bindView(ViewHolder viewHolder, int position) {
        ((TextView) viewHolder.findView(nameId)).setText(getItem(position).loginAlias);
    }
}
