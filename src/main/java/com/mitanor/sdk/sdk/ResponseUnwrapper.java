/*
 * Untyped map step that extracts a response's payload via ApiClient.unwrap, for observables whose
 * Response type is raw.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

import rx.functions.Func1;

class ResponseUnwrapper implements Func1<Response,Object> {
    @Override
    public Object call(Response response) {
        return unwrap(response);
    }

    public Object unwrap(Response response) {
        return ApiClient.unwrap(response);
    }
}
