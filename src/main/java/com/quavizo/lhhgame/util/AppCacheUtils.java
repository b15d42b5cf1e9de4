package com.quavizo.lhhgame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Small key-value cache in the app's private storage; values are kept as JSON. DBDownloadManager
 * puts each download's DownloadBean under its url.
 */
public class AppCacheUtils {

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private AppCacheUtils(Context context) {
        sp = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static AppCacheUtils getInstance(Context context) {
        return new AppCacheUtils(context);
    }

    public void put(String key, Object value) {
        sp.edit().putString(key, gson.toJson(value)).apply();
    }
}
