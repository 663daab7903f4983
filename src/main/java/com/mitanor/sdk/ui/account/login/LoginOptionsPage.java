/*
 * Phone-code login page. initView prefills the phone of the first cached user. The send button
 * checks the number, starts a countdown on itself and asks LoginManager for a code, with
 * CodeSentAction and CodeErrorAction as callbacks. login checks the phone and the code, then
 * passes them with the inherited callbacks to loginWithCode. The other-login button goes to page
 * 2009, the id LoginPage uses for account login.
 */
package com.mitanor.sdk.ui.account.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.Countdown;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.Validate;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

import java.util.List;

/**
 * 手机验证码登录
 */
public class LoginOptionsPage extends BasePage implements View.OnClickListener {
    int phoneEditId;
    int codeEditId;
    /**
     * Package-private because CodeErrorAction reads it to stop the countdown.
     */
    int sendCodeBtnId;
    int loginBtnId;
    int otherLoginBtnId;

    public LoginOptionsPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_phone_login"));
    }

    @Override
    protected void initView() {
        phoneEditId = MResource.getId(context, "hd_edit_phone");
        codeEditId = MResource.getId(context, "hd_edit_code");
        sendCodeBtnId = MResource.getId(context, "hd_btn_get_phone_code");
        loginBtnId = MResource.getId(context, "hd_btn_phone_login");
        otherLoginBtnId = MResource.getId(context, "hd_btn_other_login");

        setTitle("手机登录");
        setOnClickListenerForIds(this, sendCodeBtnId, loginBtnId, otherLoginBtnId);
        List<User> phoneUsers = LoginManager.getInstance().cachedUsers;
        // Reads cachedUsers, not the recentUsers list that LoginHelpPage reads.
        if (phoneUsers != null && phoneUsers.size() > 0) {
            setText(phoneEditId, phoneUsers.get(0).phone);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == sendCodeBtnId) {
            sendCode();
        } else if (viewId == loginBtnId) {
            login();
        } else if (viewId == otherLoginBtnId) {
            navigate(2009);
        }
    }

    private void sendCode() {
        String phone = getText(phoneEditId).trim();
        if (!Validate.isPhone(phone)) {
            showToast("请输入正确的手机号");
        } else {
            // The countdown starts before the request, so the button is locked while it runs.
            // CodeErrorAction stops it on failure.
            Countdown.start((TextView) findView(sendCodeBtnId));
            LoginManager.getInstance().sendLoginCode(phone, new CodeSentAction(this), new CodeErrorAction(this));
        }
    }

    private void login() {
        String phone = getText(phoneEditId).trim();
        String code = getText(codeEditId).trim();
        if (!Validate.isPhone(phone)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            showLoading();
            LoginManager.getInstance().loginWithCode(phone, code, onLoginSuccess, onLoginError);
        }
    }
}
