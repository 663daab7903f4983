/*
 * Used by sendLoginCode. It unwraps that request's Void response with ApiClient.unwrap before
 * NoopAction receives it. call casts the untyped input to Response<Void>.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

import rx.functions.Func1;

class LogoutResponseMapper implements Func1 {
    final LoginManager manager;

    LogoutResponseMapper(LoginManager manager) {
        this.manager = manager;
    }

    public Object call(Object voidRepObj) {
        Response<Void> rep = (Response<Void>) voidRepObj;
        return mapVoid(rep);
    }

    public Void mapVoid(Response<Void> rep) {
        return ApiClient.unwrap(rep);
    }
}
