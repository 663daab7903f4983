/*
 * Rx map step that turns a config response into its Config payload by delegating to
 * ApiClient.unwrap.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.Config;

import rx.functions.Func1;

class ConfigMapper implements Func1<Response<Config>,Config>{
    @Override
    public Config call(Response<Config> cfg) {
        return toConfig(cfg);
    }

    public Config toConfig(Response<Config> cfg) {
        return ApiClient.unwrap(cfg);
    }
}
