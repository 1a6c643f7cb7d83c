/*
 * Builds and caches one Retrofit for the app, with Gson for bodies and RxJava2 call adapters.
 * netWork() reuses the cached instance until baseUrl() returns a different value, so a changed
 * "api.url" system property takes effect on the next call. An OkHttp interceptor adds the token to
 * every outgoing request.
 */
package com.zentetra.shualianbao.biz.utils;

import com.zentetra.shualianbao.biz.application.MyApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit every presenter creates ApiService from. Each request carries the saved token in
 * the "token" header.
 */
public class NetWork {
    /**
     * Cached instance and the base URL it was built with; both are written only inside the
     * synchronized netWork().
     */
    private static Retrofit retrofit;
    private static String url;

    /**
     * Base URL, ending in "/"; the system property "api.url" overrides the default.
     */
    public static String baseUrl() {
        return System.getProperty("api.url", "http://localhost:8086/");
    }

    public static synchronized Retrofit netWork() {
        String baseUrl = baseUrl();
        // Rebuilds when nothing is cached yet or when the base URL differs from the last build.
        if (retrofit == null || !baseUrl.equals(url)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read from prefs on each request, so a new or cleared
                            // token changes the header without rebuilding the client; with nothing
                            // saved the header is the empty string.
                            Request request = chain.request().newBuilder()
                                    .header("token", SPUtils.getParam(MyApp.getContext(), "token", ""))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            url = baseUrl;
        }
        return retrofit;
    }
}
