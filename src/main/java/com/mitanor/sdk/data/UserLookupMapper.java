/*
 * Used by registerGuest. It unwraps the User response of guest registration with ApiClient.unwrap
 * and passes the user on to AccountLoginAction, after casting the untyped input to Response<User>.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.User;

import rx.functions.Func1;

class UserLookupMapper implements Func1 {
    final LoginManager manager;

    UserLookupMapper(LoginManager manager) {
        this.manager = manager;
    }

    public Object call(Object userObj) {
        Response<User> rep = (Response<User>) userObj;
        return mapUser(rep);
    }

    public User mapUser(Response<User> rep) {
        return ApiClient.unwrap(rep);
    }
}
