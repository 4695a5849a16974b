/*
 * Static holder of the base URL and header map used to build Retrofit services; setBaseUrl must
 * run before createService, which passes the current BASE_URL to RetrofitClient.getAPIClient.
 */
package com.lorroren.intudemo.Retrofit.Helper;

import java.util.HashMap;

public class APIServiceGenerator {
    private static String BASE_URL = null;
    /**
     * Shared by every caller; addHeader with an existing key overwrites that key's value instead
     * of adding a second entry.
     */
    private static HashMap<String, String> headers = new HashMap<>();

    public static <S> S createService(Class<S> serviceClass) {

        return RetrofitClient.getAPIClient(BASE_URL).create(serviceClass);
    }

    public static void setBaseUrl(String url) {
        APIServiceGenerator.BASE_URL = url;
    }

    public static void addHeader(String key, String value) {
        headers.put(key, value);
    }

    protected static HashMap<String, String> getHeaders() {
        return headers;
    }

}
