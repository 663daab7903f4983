/*
 * Profile page that fills three labels from LoginManager's current user when the view is built.
 */
package com.mitanor.sdk.ui.account.user;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class UserProfilePage extends BasePage {
    public UserProfilePage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_user_profile"));
    }

    @Override
    protected void initView() {
        setTitle("个人信息");
        // currentUser must be set before this page opens, and the labels are not refreshed
        // afterwards.
        User user = LoginManager.getInstance().currentUser;
        // The numeric id is converted with String.valueOf, so 42 shows as "42".
        setText(MResource.getId(context, "hd_text_user_id"), String.valueOf(user.userId));
        setText(MResource.getId(context, "hd_text_account"), user.user);
        setText(MResource.getId(context, "hd_text_phone"), user.phone);
    }
}
