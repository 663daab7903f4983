/*
 * Message page that shows the current user's unread count, read once when the view is built.
 */
package com.mitanor.sdk.ui.account.user;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class UserMessagePage extends BasePage {
    public UserMessagePage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_user_message"));
    }

    @Override
    protected void initView() {
        setTitle("消息");
        // currentUser and its tip must be non-null here. For example, news 3 gives "您有3条未读消息".
        setText(MResource.getId(context, "hd_txt_info"), "您有" + LoginManager.getInstance().currentUser.tip.news + "条未读消息");
    }
}
