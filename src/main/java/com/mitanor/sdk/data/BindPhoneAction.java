/*
 * Runs after a phone bind succeeds. It copies the bound number onto LoginManager.currentUser and
 * saves that user through UserStore.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.usercache.UserStore;

import rx.functions.Action1;

class BindPhoneAction implements Action1<Object> {
    final LoginManager manager;
    private final String phone;

    BindPhoneAction(LoginManager manager, String phone) {
        this.manager = manager;
        this.phone = phone;
    }

    public void call(Object result) {
        // currentUser was checked for null when bindPhone started, and it is read again here when
        // the result arrives.
        manager.currentUser.phone = phone;
        UserStore.saveUser(manager.currentUser);
    }
}
