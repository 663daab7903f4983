/*
 * Lets a user set an account name: the submit button runs submitNickname, which checks the trimmed
 * input and passes it to LoginManager.bindAccount, with NameSubmitSuccess and NameSubmitError
 * handling the outcome.
 */
package com.mitanor.sdk.ui.ucenter;

import android.text.TextUtils;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class AccountNamePage extends BasePage {
    public AccountNamePage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(this.context, "hd_layout_set_account"));
    }

    @Override
    protected void initView() {
        setTitle("");
        findView(MResource.getId(this.context, "hd_btn_submit")).setOnClickListener(new NameSubmitClickListener(this));
    }

    /**
     * Input of only spaces trims to empty and gets a toast with no request; on success, the
     * loading view shown before the call is hidden by NameSubmitSuccess.
     */
    final void submitNickname() {
        String str = getText(MResource.getId(this.context, "hd_edit_nickname")).trim();
        if (TextUtils.isEmpty(str)) {
            showToast("账户不能为空");
        } else {
            showLoading();
            LoginManager.getInstance().bindAccount(str, new NameSubmitSuccess(this), new NameSubmitError(this));
        }
    }
}
