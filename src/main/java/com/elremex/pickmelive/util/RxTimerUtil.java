package com.elremex.pickmelive.util;

import androidx.annotation.NonNull;

import com.elremex.pickmelive.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    /**
     * Static slot list indexed by the caller's num, shared by timer and interval, so one num
     * should name one running timer.
     */
    private static ArrayList<Disposable> mDisposable = new ArrayList<>();

    //timer定时器
    public static void timer(long millisecond, final IRxNext next,int num) {
        // Emits once after millisecond on the main thread, then onComplete disposes its own subscription.
        Observable.timer(millisecond, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    private Disposable mSelf;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mSelf = d;
                        // An existing slot is overwritten without disposing its old timer; the
                        // list is padded first, so the disposable always lands at index num.
                        while (mDisposable.size() <= num) {
                            mDisposable.add(null);
                        }
                        mDisposable.set(num, d);
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e("RxTimerUtil", BaseApplication.gson.toJson(e));
                        e.printStackTrace();
                        //出现异常后，取消掉定时任务
                        mSelf.dispose();
                    }

                    @Override
                    public void onComplete() {
                        mSelf.dispose();
                    }
                });
    }

    public interface IRxNext {
        void doNext(long number);
    }

    //interval定时器
    public static void interval(long millisecond, final IRxNext next,int num) {
        // millisecond is both the initial delay and the period; it runs until
        // cancel(num), and errors are ignored.
        Observable.interval(millisecond, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        while (mDisposable.size() <= num) {
                            mDisposable.add(null);
                        }
                        Disposable old = mDisposable.set(num, d);
                        if (old != null) {
                            old.dispose();
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    //取消订阅
    public static void cancel(int num) {
        // An unknown num throws IndexOutOfBoundsException, and an empty slot a
        // NullPointerException; either is caught and printed, so cancel does nothing then.
        try {
            if (mDisposable != null&&!mDisposable.get(num).isDisposed()) {
                mDisposable.get(num).dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
