package com.telnevio.android.reelcinemas.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit clients for the cinema backend. The base URLs are settings, read from the
 * Java system properties "reelcinemas.api.url" (remote) and "reelcinemas.local.url" (local,
 * falling back to the remote one), default "http://127.0.0.1:8080/". Each must end in "/".
 * getRetrofitInstance() builds a new instance whenever a setting differs from the one the
 * current instance was built with. Callbacks run on the main thread, as the screens expect.
 */
public class RetrofitClient {

    private static final String API_URL_PROPERTY = "reelcinemas.api.url";
    private static final String LOCAL_URL_PROPERTY = "reelcinemas.local.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    private static RetrofitClient retrofitClient;

    private final String baseUrl;
    private final String localBaseUrl;
    private final Retrofit retrofit;
    private final Retrofit localRetrofit;

    private RetrofitClient(String baseUrl, String localBaseUrl) {
        this.baseUrl = baseUrl;
        this.localBaseUrl = localBaseUrl;
        this.retrofit = build(baseUrl);
        this.localRetrofit = build(localBaseUrl);
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static synchronized RetrofitClient getRetrofitInstance() {
        String url = System.getProperty(API_URL_PROPERTY, DEFAULT_URL);
        String localUrl = System.getProperty(LOCAL_URL_PROPERTY, url);
        if (retrofitClient == null || !retrofitClient.baseUrl.equals(url)
                || !retrofitClient.localBaseUrl.equals(localUrl)) {
            retrofitClient = new RetrofitClient(url, localUrl);
        }
        return retrofitClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getLocalRetrofit() {
        return localRetrofit;
    }
}
