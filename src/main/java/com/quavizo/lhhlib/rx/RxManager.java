package com.quavizo.lhhlib.rx;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxManager {

    private static RxManager instance;

    private RxManager() {
    }

    public static synchronized RxManager getInstance() {
        if (instance == null) {
            instance = new RxManager();
        }
        return instance;
    }

    /**
     * Runs the call on an io thread and delivers its result on the main thread.
     */
    public <T> Subscription doSubscribe(Observable<T> observable, RxSubscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
