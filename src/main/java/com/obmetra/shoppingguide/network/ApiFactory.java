/*
 * Builds a ShopApi proxy with Retrofit: JSON bodies go through Gson, and calls return RxJava 2
 * Observables. Every create call builds a new Retrofit instance, and the callers here create one
 * per request.
 */
package com.obmetra.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    public static final String BASE_URL = "http://mapi.shop.example/";

    /**
     * 系统属性 shop.api.url 设置时替换 baseUrl
     */
    public static ShopApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("shop.api.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ShopApi.class);
    }
}
