package com.quavizo.lhhlib.rx;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * onStart shows the progress, onNext hands on the result, the end or a failure hides the progress.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    public RxSubscriber(boolean flag) {
    }

    @Override
    public void onStart() {
        super.onStart();
        _showProgressDlg();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        _cancelProgressDlg();
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("request failed: " + e);
        _cancelProgressDlg();
        _onError();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError();

    protected abstract void _showProgressDlg();

    protected abstract void _cancelProgressDlg();
}
