/*
 * Supplies one transformer that subscribes on the io scheduler and delivers results on the main
 * thread.
 */
package com.daltalix.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Threads of the RxJava requests: the request on the io pool, the answer on the main thread. */
public final class RxHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Each result is posted to the main looper's queue, so it runs after the current main-thread
     * work rather than inline.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    private RxHelper() {
    }

    /** context names the screen that asks; the answer reaches the observer on the main thread. */
    public static <T> ObservableTransformer<T, T> observableIO2Main(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }
}
