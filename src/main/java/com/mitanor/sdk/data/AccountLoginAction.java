/*
 * Runs when guest registration succeeds. It uses the numeric userId as the login alias, persists
 * the user with false as the flag, records login method 1 and passes the user to
 * LoginManager.applyUser.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.data.usercache.UserStore;
import com.mitanor.sdk.sdk.SdkFilePrefs;

import rx.functions.Action1;

class AccountLoginAction implements Action1<Object> {
    final LoginManager manager;

    AccountLoginAction(LoginManager manager) {
        this.manager = manager;
    }

    public void call(Object userObj) {
        User user = (User) userObj;
        // applyUser reads loginAlias, so it must be set before that call.
        user.loginAlias = String.valueOf(user.userId);
        UserStore.persistUser(user, false);
        SdkFilePrefs.setLastLoginMethod(1);
        manager.applyUser(user);
    }
}
