// Replaces OkGo's CallAdapter (com.lzy.okgo.adapter): turns an unstarted call into the caller's result type.
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;

import okhttp3.Call;

public interface CallAdapter<T, R> {

    R adapt(Call call, Converter<T> converter);
}
