/*
 * Registration page, shown inside an SdkBaseDialog, that takes a password and registers a guest
 * account with it through LoginManager. initView resolves its view and drawable ids by name with
 * MResource. It then wires the three buttons to onClick and attaches focus and show-password
 * listeners to the password field. The outcome of registration goes to the onLoginSuccess and
 * onLoginError callbacks provided by BasePage.
 */
package com.mitanor.sdk.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.common.utils.Validate;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkStatic;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

/**
 * 快速注册dialog
 */

public class RegisterDialog extends BasePage implements View.OnClickListener {
    /**
     * These ids are resolved by resource name in initView, not in the constructor.
     */
    int quickLoginBtnId;
    int backLoginBtnId;
    int registerBtnId;
    int pwdEditId;
    int pwdLayoutId;
    int seePwdCheckBoxId;
    int editLineNormalId;
    int editLinePressId;

    public RegisterDialog(SdkBaseDialog dialog) {
        super(dialog);
        int layoutId = MResource.getLayoutId(context, "hd_layout_register");
        setContentView(layoutId);
    }

    @Override
    protected void initView() {
        quickLoginBtnId = MResource.getId(context, "hd_btn_quick_login");
        backLoginBtnId = MResource.getId(context, "hd_btn_back_login");
        registerBtnId = MResource.getId(context, "hd_btn_register_and_accept");
        pwdEditId = MResource.getId(context, "hd_edit_pwd");
        pwdLayoutId = MResource.getId(context, "hd_ll_pwd");
        seePwdCheckBoxId = MResource.getId(context, "hd_checkbox_see_pwd");
        editLineNormalId = MResource.getDrawableId(context, "hd_edit_line_normal");
        editLinePressId = MResource.getDrawableId(context, "hd_edit_line_press");

        setTitle("快速注册");
        setOnClickListenerForIds(this, quickLoginBtnId, backLoginBtnId, registerBtnId);
        findView(pwdEditId).setOnFocusChangeListener(new PasswordFocusChangeListener(this));
        ((CheckBox) findView(seePwdCheckBoxId)).setOnCheckedChangeListener(new ShowPasswordCheckedListener(this));
    }

    @Override
    public void onClick(View v) {
        // Clicks judged too fast by UI.isFastClick are dropped, so one burst of taps cannot submit
        // registration twice.
        if (UI.isFastClick()) {
            return;
        }

        int viewId = v.getId();
        // The hd_btn_quick_login button submits registration, while hd_btn_register_and_accept
        // opens page 2023.
        if (viewId == quickLoginBtnId) {
            SdkStatic.onEvent("login_reg_start", "立即注册");
            submitRegister();
        } else if (viewId == backLoginBtnId) {
            SdkStatic.onEvent("login_reg_back", "返回登录");
            goBack();
        } else if (viewId == registerBtnId) {
            navigate(2023);
        }

    }

    private void submitRegister() {
        String passwordStr = getText(pwdEditId);
        if (TextUtils.isEmpty(passwordStr)) {
            showToast("请输入密码！");
        } else if (!Validate.isValidatePassword(passwordStr)) {
            showToast("密码格式不正确！请输入6到16位长度的密码");
        } else {
            // The loading indicator is shown only after both checks pass, just before the guest
            // registration request.
            showLoading();
            LoginManager.getInstance().registerGuest(passwordStr, onLoginSuccess, onLoginError);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The soft keyboard is hidden after the base teardown has run.
        hideSoftInput();
    }

}
