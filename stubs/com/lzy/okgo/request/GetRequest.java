// Replaces OkGo's GetRequest (com.lzy.okgo.request): a GET whose body a FileCallback saves to a file.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest {

    private final Request.Builder builder;

    public GetRequest(String url) {
        builder = new Request.Builder().url(url).get();
    }

    public GetRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    /** Starts the request in the background and returns its call, which can be cancelled. */
    public Call execute(FileCallback callback) {
        Call call = OkGo.getOkHttpClient().newCall(builder.build());
        call.enqueue(callback);
        return call;
    }
}
