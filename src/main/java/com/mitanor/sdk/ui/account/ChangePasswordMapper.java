/*
 * Rx map step that passes the change-password reply to ApiClient.unwrap. Whatever that returns or
 * throws continues down the stream.
 */
package com.mitanor.sdk.ui.account;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

import rx.functions.Func1;

class ChangePasswordMapper implements Func1<Response<Void>, Void> {
    @Override
    public Void call(Response<Void> response) {
        return ApiClient.unwrap(response);
    }
}
