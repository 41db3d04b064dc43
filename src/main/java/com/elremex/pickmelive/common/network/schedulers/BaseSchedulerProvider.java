/*
 * Supplies computation, IO and UI RxJava schedulers, plus an Observable transformer,
 * applySchedulers, whose scheduling each implementation decides.
 */
package com.elremex.pickmelive.common.network.schedulers;

import androidx.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {
    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();



    @NonNull
    <T> ObservableTransformer<T, T> applySchedulers();
}
