/*
 * Maps an API Response to its payload via ApiClient.unwrap, so subscribers get the data type
 * directly.
 */
package com.mitanor.sdk.ui.ucenter.security;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

import rx.functions.Func1;

class UnwrapMapper<T> implements Func1<Response<T>, T> {
    @Override
    public T call(Response<T> response) {
        return ApiClient.unwrap(response);
    }
}
