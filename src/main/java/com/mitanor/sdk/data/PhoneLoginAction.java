/*
 * Runs when code login succeeds. It stores the phone number both as phone and as login alias, then
 * persists the user and passes it to LoginManager.applyUser.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.data.usercache.UserStore;
import com.mitanor.sdk.sdk.SdkFilePrefs;

import rx.functions.Action1;

class PhoneLoginAction implements Action1<Object> {
    final LoginManager manager;
    private final String phone;

    PhoneLoginAction(LoginManager manager, String phone) {
        this.manager = manager;
        this.phone = phone;
    }

    public void call(Object userObj) {
        User user = (User) userObj;
        user.phone = phone;
        user.loginAlias = phone;
        // Code logins keep no session. This path persists with flag true and records login method
        // 0, while the account paths pass false and 1.
        user.session = null;
        UserStore.persistUser(user, true);
        SdkFilePrefs.setLastLoginMethod(0);
        manager.applyUser(user);
    }
}
