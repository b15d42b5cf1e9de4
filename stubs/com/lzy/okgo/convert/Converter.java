// Replaces OkGo's Converter (com.lzy.okgo.convert): turns an HTTP response into a value.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convert(Response response) throws Exception;
}
