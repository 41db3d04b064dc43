package com.elremex.pickmelive.util.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide events by name ("isLogin", "role", "city"): every subscriber gets each event posted
 * after it subscribed.
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<String> bus = PublishSubject.<String>create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(String event) {
        bus.onNext(event);
    }

    public Observable<String> getObservable() {
        return bus;
    }
}
