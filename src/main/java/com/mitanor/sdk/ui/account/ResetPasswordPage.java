/*
 * Change-password page that reads the old and new passwords, checks them, and submits them through
 * ApiClient.service. The reply is mapped by ChangePasswordMapper and moved between threads by
 * RxUtils. It ends in ChangePasswordSuccess or in the inherited onLoginError.
 */
package com.mitanor.sdk.ui.account;

import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.common.utils.Validate;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

/**
 * 修改密码
 */
public class ResetPasswordPage extends BasePage implements View.OnClickListener {
    /**
     * Filled in initView and read in onClick.
     */
    int oldPwdEditId;
    int newPwdEditId;

    public ResetPasswordPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_change_passwords"));
    }

    @Override
    protected void initView() {
        oldPwdEditId = MResource.getId(context, "hd_edit_old_password");
        newPwdEditId = MResource.getId(context, "hd_edit_new_password");

        setTitle("修改密码");
        // Only the submit button gets this listener, so onClick does not check the view id.
        findView(MResource.getId(context, "hd_btn_submit")).setOnClickListener(this);
    }

    /**
     * Looks up a string resource by its name. ChangePasswordSuccess uses it too.
     */
    String getString(String name) {
        return context.getString(MResource.getStringId(context, name));
    }

    @Override
    public void onClick(View v) {
        String oldPwd = getText(oldPwdEditId);
        String newPwd = getText(newPwdEditId);
        // The old password is only checked for being non-empty. The new one must also be 6 to 16
        // chars long, so "abc12", at five chars, fails.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showToast(getString("hd_passwords_null"));
        } else if (!Validate.isValidatePassword(newPwd)) {
            showToast(getString("hd_passwords_length_error"));
        } else {
            // Loading is shown before the request starts, and ChangePasswordSuccess hides it.
            showLoading();
            ApiClient.service.changePassword(oldPwd, newPwd)
                    .map(new ChangePasswordMapper())
                    .compose(RxUtils.<Void>mainAsync())
                    .subscribe(new ChangePasswordSuccess(this), onLoginError);
        }
    }
}
