/*
 * Builds a Gson-backed Retrofit for a base URL over a fresh OkHttpClient, whose interceptor copies
 * APIServiceGenerator's headers onto each outgoing request before it proceeds.
 */
package com.lorroren.intudemo.Retrofit.Helper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Retrofit with Gson, whose client puts APIServiceGenerator's headers on every request.
     */
    public static Retrofit getAPIClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The headers are read again for every request, so a change to them
                        // reaches later calls without a new client; header() replaces any
                        // same-named header already there.
                        for (Map.Entry<String, String> header : APIServiceGenerator.getHeaders().entrySet())
                            builder.header(header.getKey(), header.getValue());
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // Retrofit rejects a base URL that does not end in "/" with an IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
