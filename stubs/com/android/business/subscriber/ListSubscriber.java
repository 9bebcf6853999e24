// Stand-in for the app maker's rx subscriber base: an rx Subscriber whose callbacks do nothing until overridden, plus extra hooks.
package com.android.business.subscriber;

import android.util.Log;

import rx.Subscriber;

/**
 * onNext also hands the item to {@link #onResult} and {@link #accept}; onCompleted runs
 * {@link #onComplete} and then {@link #onFinally}. onError only logs, so an error never runs the
 * completion hooks.
 */
public class ListSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "ListSubscriber";

    @Override
    public void onNext(T t) {
        onResult(t);
        accept(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "onError", e);
    }

    @Override
    public void onCompleted() {
        onComplete();
        onFinally();
    }

    public void onResult(T t) {
    }

    public void accept(T t) {
    }

    public void onComplete() {
    }

    public void onFinally() {
    }
}
