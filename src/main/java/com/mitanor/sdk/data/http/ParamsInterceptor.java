/*
 * OkHttp interceptor that stamps every request on ApiClient's client. It adds game, device and
 * channel values as URL query parameters, an ApiVer header, and user and token headers while a
 * user is logged in.
 */
package com.mitanor.sdk.data.http;

import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkContext;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class ParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl url = request.url();
        if (url != null) {
            // addQueryParameter appends rather than replaces. On form POSTs these values land in
            // the URL, not the body, and a game_id that is already present is duplicated.
            url = request
                    .url().newBuilder()
                    .addQueryParameter("game_id", SdkContext.gameId)
                    .addQueryParameter("device_id", LoginManager.getInstance().loadActiveId())
                    .addQueryParameter("loc_id", LoginManager.getInstance().getChannelTag())
                    .addQueryParameter("loc_type", LoginManager.getInstance().getChannel())
                    .build();
        }

        assert url != null;
        Request.Builder builder = request.newBuilder()
                .url(url);

        builder.addHeader("ApiVer", "1.1");

        // Login state is read when each request is sent, so requests made after the current user
        // is cleared carry no user headers.
        if (LoginManager.getInstance().currentUser != null) {
            builder.addHeader("user", String.valueOf(LoginManager.getInstance().currentUser.userId));
            builder.addHeader("token", LoginManager.getInstance().getToken());
        }


        return chain.proceed(builder.build());
    }
}
