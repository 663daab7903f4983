/*
 * Runs when password login succeeds. LoginManager passes the password as session and the username
 * as loginAlias. Both are set on the user before it is persisted with flag false, so the stored
 * copy carries them.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.data.usercache.UserStore;
import com.mitanor.sdk.sdk.SdkFilePrefs;

import rx.functions.Action1;

class SessionLoginAction implements Action1<Object> {
    final LoginManager manager;
    private final String session;
    private final String loginAlias;

    SessionLoginAction(LoginManager manager, String session, String loginAlias) {
        this.manager = manager;
        this.session = session;
        this.loginAlias = loginAlias;
    }

    public void call(Object userObj) {
        User user = (User) userObj;
        user.session = session;
        user.loginAlias = loginAlias;
        UserStore.persistUser(user, false);
        // Records login method 1, the same as guest registration, before applyUser reports the
        // login.
        SdkFilePrefs.setLastLoginMethod(1);
        manager.applyUser(user);
    }
}
