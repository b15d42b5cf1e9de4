// Replaces OkGo's StringConvert (com.lzy.okgo.convert): reads a response body as a String.
package com.lzy.okgo.convert;

import okhttp3.Response;

public class StringConvert implements Converter<String> {

    @Override
    public String convert(Response response) throws Exception {
        return response.body().string();
    }
}
