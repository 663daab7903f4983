/*
 * Password login page. initView prefills the first of LoginManager's recentUsers. The drop-down
 * button opens a popup listing those users, and UserPickListener writes the picked user back
 * through fillUser and closes the popup. login checks the input, then hands it and the inherited
 * callbacks to LoginManager. The register and phone-login buttons go to pages 2005 and 2008, the
 * same ids LoginPage uses.
 */
package com.mitanor.sdk.ui.account.login;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.Validate;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

import java.util.List;

/**
 * 账号密码登录，可从本机保存的账号中选择
 */
public class LoginHelpPage extends BasePage implements View.OnClickListener {
    /**
     * Ids are resolved by name in initView. They are package-private so that helper classes in
     * this package can read the page's state.
     */
    int accountEditId;
    int pwdEditId;
    int userListBtnId;
    int loginBtnId;
    int registerBtnId;
    int phoneLoginBtnId;
    /**
     * Set by showUserList and dismissed by UserPickListener. It is null until the list is first
     * opened.
     */
    PopupWindow userListPopup;

    public LoginHelpPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_normal_login"));
    }

    @Override
    protected void initView() {
        accountEditId = MResource.getId(context, "hd_edit_phone_or_name");
        pwdEditId = MResource.getId(context, "hd_edit_pwd");
        userListBtnId = MResource.getId(context, "hd_account_login_btn_userlist");
        loginBtnId = MResource.getId(context, "hd_btn_normal_login");
        registerBtnId = MResource.getId(context, "hd_btn_normal_register");
        phoneLoginBtnId = MResource.getId(context, "hd_btn_phone_login");

        setTitle("账号登录");
        setOnClickListenerForIds(this, userListBtnId, loginBtnId, registerBtnId, phoneLoginBtnId);
        List<User> users = LoginManager.getInstance().recentUsers;
        // A null or empty list leaves both fields blank.
        if (users != null && users.size() > 0) {
            fillUser(users.get(0));
        }
    }

    /**
     * 账号为登录时输入的账号，密码为上次登录保存的密码
     */
    void fillUser(User user) {
        setText(accountEditId, user.loginAlias);
        setText(pwdEditId, user.session);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == userListBtnId) {
            showUserList();
        } else if (viewId == loginBtnId) {
            login();
        } else if (viewId == registerBtnId) {
            navigate(2005);
        } else if (viewId == phoneLoginBtnId) {
            navigate(2008);
        }
    }

    /**
     * A new popup is built on every tap and replaces the field's previous reference.
     */
    private void showUserList() {
        View content = View.inflate(context, MResource.getLayoutId(context, "hd_account_login_userlist"), null);
        ListView list = (ListView) content.findViewById(MResource.getId(context, "account_login_userlist"));
        list.setAdapter(new UserListAdapter(this, LoginManager.getInstance().recentUsers));
        list.setOnItemClickListener(new UserPickListener(this));
        View anchor = findView(accountEditId);
        // The width copies the account field, and true makes the popup focusable.
        userListPopup = new PopupWindow(content, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        userListPopup.showAsDropDown(anchor);
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces count toward its 6 to 16
        // chars.
        String account = getText(accountEditId).trim();
        String password = getText(pwdEditId);
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号！");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码！");
        } else if (!Validate.isValidatePassword(password)) {
            showToast("密码格式不正确！请输入6到16位长度的密码");
        } else {
            // Loading is shown before the call, and both callbacks are inherited from BasePage.
            showLoading();
            LoginManager.getInstance().loginWithPassword(account, password, onLoginSuccess, onLoginError);
        }
    }
}
