/*
 * Lazily builds one Retrofit client on BASE_URL that parses bodies with Gson and lets service
 * methods return RxJava Observables; create turns a service interface into a callable
 * implementation.
 */
package com.quavizo.lhhlib.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetManager {

    /**
     * The BASE_URL of every service in api/service.
     */
    private static final String BASE_URL = "http://api.gamehub.example/index.php/";

    private static NetManager instance;

    private final Retrofit retrofit;

    private NetManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so two threads asking at once still share one client.
     */
    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
