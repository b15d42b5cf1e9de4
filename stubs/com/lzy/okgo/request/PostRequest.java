// Replaces OkGo's PostRequest (com.lzy.okgo.request): a form-encoded POST handed to a call adapter.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest {

    private final Request.Builder builder;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public PostRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public PostRequest params(String key, String value) {
        form.add(key, value);
        return this;
    }

    public <T, R> R getCall(Converter<T> converter, CallAdapter<T, R> adapter) {
        Request request = builder.post(form.build()).build();
        return adapter.adapt(OkGo.getOkHttpClient().newCall(request), converter);
    }
}
