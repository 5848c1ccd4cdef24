/*
 * Reusable transformer for compose() that moves the subscribed work off the main thread and
 * delivers its results back on it.
 */
package com.cynemex.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * The work runs on the io scheduler and its results arrive on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn picks where the source runs, observeOn where onNext, onError and onCompleted
        // are called.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
