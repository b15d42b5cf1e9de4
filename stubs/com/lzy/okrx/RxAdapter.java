// Replaces okrx's RxAdapter (com.lzy.okrx): runs a call on the io scheduler as an rx Observable of its converted body.
package com.lzy.okrx;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

public class RxAdapter<T> implements CallAdapter<T, Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    /** Each subscription runs its own copy of the call; a non-2xx answer ends in onError. */
    @Override
    public Observable<T> adapt(Call call, Converter<T> converter) {
        return Observable.fromCallable(() -> {
            try (Response response = call.clone().execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                return converter.convert(response);
            }
        }).subscribeOn(Schedulers.io());
    }
}
