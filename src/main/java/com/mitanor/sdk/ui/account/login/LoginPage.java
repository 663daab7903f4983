/*
 * Entry page whose three buttons only navigate: register to 2005, phone login to 2008, account
 * login to 2009. The same ids appear in LoginHelpPage and LoginOptionsPage, so these pages link to
 * one another.
 */
package com.mitanor.sdk.ui.account.login;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

/**
 * 登录方式选择（本机没有保存的账号时）
 */
public class LoginPage extends BasePage implements View.OnClickListener {
    int registerBtnId;
    int phoneLoginBtnId;
    int accountLoginBtnId;

    public LoginPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_login"));
    }

    @Override
    protected void initView() {
        registerBtnId = MResource.getId(context, "hd_btn_normal_register");
        phoneLoginBtnId = MResource.getId(context, "hd_btn_phone_login");
        accountLoginBtnId = MResource.getId(context, "hd_btn_normal_login");

        setTitle("登录");
        setOnClickListenerForIds(this, registerBtnId, phoneLoginBtnId, accountLoginBtnId);
    }

    @Override
    public void onClick(View v) {
        // The ids are compared with if statements because ids resolved at runtime are not
        // constants that a switch could use.
        int viewId = v.getId();
        if (viewId == registerBtnId) {
            navigate(2005);
        } else if (viewId == phoneLoginBtnId) {
            navigate(2008);
        } else if (viewId == accountLoginBtnId) {
            navigate(2009);
        }
    }
}
