/*
 * Map step that turns a string response into its String payload by delegating to ApiClient.unwrap.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

import rx.functions.Func1;

class StringMapper implements Func1<Response<String>,String> {
    @Override
    public String call(Response<String> stringResponse) {
        return extractString(stringResponse);
    }

    public String extractString(Response<String> stringResponse) {
        return ApiClient.unwrap(stringResponse);
    }
}
