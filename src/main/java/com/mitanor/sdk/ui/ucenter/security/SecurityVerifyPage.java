/*
 * Two-step phone page used both to change and to bind a phone. With a phone on record, step one
 * sends a code to that phone and calls unbindPhone, and UnbindSuccessAction hands the returned
 * token to showBindStep. Without a phone only the bind form shows and unbindToken stays null. The
 * bind step validates phone and code and passes them with the token to LoginManager.bindPhone, and
 * BindSuccessAction then calls showSuccess.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.common.utils.Validate;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class SecurityVerifyPage extends BasePage implements View.OnClickListener {
    /**
     * Null until unbinding succeeds; submit uses it to tell which step is active, and bindPhone
     * receives it, null for a user without a phone.
     */
    String unbindToken;

    private int unbindLayoutId;
    private int bindLayoutId;
    private int unbindCodeEditId;
    private int unbindCodeButtonId;
    private int phoneEditId;
    private int bindCodeEditId;
    private int bindCodeButtonId;
    private int submitButtonId;
    private int successTextId;
    private int successButtonId;

    public SecurityVerifyPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_change_phone"));
    }

    @Override
    protected void initView() {
        unbindLayoutId = MResource.getId(context, "hd_ll_setting_phone_1");
        bindLayoutId = MResource.getId(context, "hd_ll_setting_phone_2");
        unbindCodeEditId = MResource.getId(context, "hd_edit_one_code");
        unbindCodeButtonId = MResource.getId(context, "hd_btn_get_one_phone_code");
        phoneEditId = MResource.getId(context, "hd_edit_two_phone");
        bindCodeEditId = MResource.getId(context, "hd_edit_two_code");
        bindCodeButtonId = MResource.getId(context, "hd_btn_get_two_phone_code");
        submitButtonId = MResource.getId(context, "hd_btn_submit");
        successTextId = MResource.getId(context, "hd_txt_change_success");
        successButtonId = MResource.getId(context, "hd_btn_go_back");

        setTitle(LoginManager.getInstance().hasPhone() ? "更换手机" : "绑定手机");
        setTitleBack(MResource.getDrawableId(context, "hd_icon_back_switch"), new BackClickListener(this));
        setOnClickListenerForIds(this, unbindCodeButtonId, bindCodeButtonId, submitButtonId);
        findView(successButtonId).setOnClickListener(new ModifySuccessClickListener(this));
        // Only one step is visible at start: the unbind step for a user with a phone, the bind
        // step otherwise.
        if (LoginManager.getInstance().hasPhone()) {
            setText(MResource.getId(context, "hd_send_code_warn"), "验证码将发送至已绑定手机" + LoginManager.getInstance().currentUser.phone);
            setVisibilityForIds(View.GONE, bindLayoutId);
        } else {
            setVisibilityForIds(View.GONE, unbindLayoutId);
        }
    }

    @Override
    public void onClick(View v) {
        // The fast-click check guards all three buttons, so a quick second tap sends no second
        // request.
        if (UI.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == unbindCodeButtonId) {
            showLoading();
            // The unbind code goes to the phone already bound, so no number is read from the form
            // here.
            ApiClient.service.sendUnbindCode(SdkContext.gameId).map(new UnwrapMapper<Void>())
                    .compose(RxUtils.<Void>mainAsync())
                    .subscribe(new CodeSentAction(this, (TextView) v), onLoginError);
        } else if (viewId == bindCodeButtonId) {
            String phone = getText(phoneEditId).trim();
            // The number is checked locally first; an invalid one only shows a toast and makes no
            // request.
            if (!Validate.isPhone(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            showLoading();
            ApiClient.service.sendBindCode(phone).map(new UnwrapMapper<Void>())
                    .compose(RxUtils.<Void>mainAsync())
                    .subscribe(new CodeSentAction(this, (TextView) v), onLoginError);
        } else if (viewId == submitButtonId) {
            submit();
        }
    }

    private void submit() {
        // Step one applies while the user has a phone and no token yet. Once showBindStep has
        // stored a token, the same submit button performs the bind instead.
        if (LoginManager.getInstance().hasPhone() && unbindToken == null) {
            String code = getText(unbindCodeEditId).trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }
            showLoading();
            // The server returns the unbind token as a String payload, which UnbindSuccessAction
            // receives.
            ApiClient.service.unbindPhone(code).map(new UnwrapMapper<String>())
                    .compose(RxUtils.<String>mainAsync())
                    .subscribe(new UnbindSuccessAction(this), onLoginError);
            return;
        }
        String phone = getText(phoneEditId).trim();
        String code = getText(bindCodeEditId).trim();
        // The phone is validated before the code, so when both are wrong only the phone toast
        // shows.
        if (!Validate.isPhone(phone)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            showLoading();
            LoginManager.getInstance().bindPhone(unbindToken, phone, code, new BindSuccessAction(this), onLoginError);
        }
    }

    /**
     * Storing the token before swapping the layouts is what makes the next submit take the bind
     * branch.
     */
    void showBindStep(String token) {
        unbindToken = token;
        setVisibilityForIds(View.GONE, unbindLayoutId);
        setVisibilityForIds(View.VISIBLE, bindLayoutId);
    }

    void showSuccess() {
        // Hides both step layouts and the submit button, leaving only the success text and its
        // back button.
        setVisibilityForIds(View.GONE, unbindLayoutId, bindLayoutId, submitButtonId);
        setVisibilityForIds(View.VISIBLE, successTextId, successButtonId);
    }

    void onBackClick(View v) {
        goBack();
    }
}
