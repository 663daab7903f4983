/*
 * Builds the Retrofit ApiService over one shared OkHttp client and unwraps the server's response
 * envelope. init must run before service is used. The client it installs has a disk cache and
 * passes every request through ParamsInterceptor.
 */
package com.mitanor.sdk.data.http;

import android.content.Context;

import com.mitanor.sdk.data.http.response.Response;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static ApiService service;

    public static OkHttpClient client;

    public static void init(Context context) {
        // The base URL comes from the mitanor.sdk.baseUrl system property, or the built-in default
        // if it is unset. Calling init again rebuilds service but reuses the existing client.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("mitanor.sdk.baseUrl", "https://s-sdk.example"))
                .client(buildClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static OkHttpClient buildClient(Context context) {
        // Context is read only on the first build. That build sets a 10 * 1024 * 1024 byte (10
        // MiB) cache and a 10,000 ms read timeout.
        if (client == null) {
            File cacheDir = new File(context.getCacheDir(), "hd_http_responses");
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(new Cache(cacheDir, 10 * 1024 * 1024))
                    .addInterceptor(new ParamsInterceptor())
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client;
    }

    public static <T> T unwrap(Response<T> response) {
        // Any code other than 1 throws HttpException. Otherwise data is returned as is, which is
        // null for Void responses.
        if (response.getCode() != 1) {
            throw new HttpException(response.getCode(), response.getMsg());
        }
        return response.getData();
    }

    public static SSLContext createSslContext() {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("TLS");
            // Null key and trust managers select the platform defaults. If either exception is
            // caught, null is returned.
            context.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e2) {
            e2.printStackTrace();
        }
        return context;
    }
}
