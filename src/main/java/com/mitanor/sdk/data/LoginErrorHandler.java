/*
 * Error path of validateSession. It clears LoginManager.currentUser so a failed session check
 * leaves nobody logged in, then passes the throwable on to the caller's error action.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.http.HttpException;
import com.mitanor.sdk.data.model.User;

import rx.functions.Action1;

class LoginErrorHandler implements Action1 {
    final LoginManager manager;
    private final User user;
    private final Action1 errorAction;

    LoginErrorHandler(LoginManager manager, User user, Action1 errorAction) {
        this.manager = manager;
        this.user = user;
        this.errorAction = errorAction;
    }

    public void call(Object throwableObj) {
        Throwable throwable = (Throwable) throwableObj;

        if (throwable instanceof HttpException) {
            HttpException hex = (HttpException) throwable;
            if (hex.code == 100) {
            }
        }
        // This runs for every error, whether or not it is an HttpException.
        manager.currentUser = null;
        // A null errorAction is allowed. The user is still cleared, and the error goes nowhere
        // else.
        if (errorAction != null) {
            errorAction.call(throwable);
        }
    }
}
