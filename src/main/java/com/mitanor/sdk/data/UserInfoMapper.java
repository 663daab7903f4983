/*
 * Used by loginWithCode. It unwraps the User response of phone-code login with ApiClient.unwrap
 * and passes the user on to PhoneLoginAction, after casting the untyped input to Response<User>.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.User;

import rx.functions.Func1;

class UserInfoMapper implements Func1 {
    final LoginManager manager;

    UserInfoMapper(LoginManager manager) {
        this.manager = manager;
    }

    public Object call(Object responseObj) {
        Response<User> rep = (Response<User>) responseObj;
        return mapUser(rep);
    }

    public User mapUser(Response<User> rep) {
        return ApiClient.unwrap(rep);
    }
}
