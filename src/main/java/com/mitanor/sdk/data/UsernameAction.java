/*
 * Runs after bindAccount succeeds and writes the bound account name into currentUser.user. Unlike
 * BindPhoneAction, it does not save the user through UserStore, so the change exists only in
 * memory.
 */
package com.mitanor.sdk.data;

import rx.functions.Action1;

class UsernameAction implements Action1<Object> {
    final LoginManager manager;
    private final String username;

    UsernameAction(LoginManager manager, String username) {
        this.manager = manager;
        this.username = username;
    }

    public void call(Object result) {
        manager.currentUser.user = username;
    }
}
