/*
 * Builds the Retrofit client for district lookups and hands out one shared DistrictRequest proxy.
 * Callers get the singleton and call init, which builds Retrofit over the client from
 * getOkHttpClient. Only after that may they call the static getRequest, which creates the proxy on
 * first use and returns the cached one afterwards. The Retrofit instance and the proxy are static,
 * so every caller in the process shares them.
 */
package com.elremex.pickmelive.common.network;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.elremex.pickmelive.common.network.request.DistrictRequest;
import com.elremex.pickmelive.util.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DistrictNetWorkManager {
    /**
     * When a JVM system property with this name is set, its value replaces
     * DistrictRequest.BASE_URL as the base URL.
     */
    public static final String BASE_URL_PROPERTY = "pickmelive.districtBaseUrl";

    private static Retrofit retrofit;
    private static volatile DistrictRequest request;
    private static DistrictNetWorkManager mInstance;

    public static DistrictNetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (DistrictNetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new DistrictNetWorkManager();
                }
            }
        }
        return mInstance;
    }


    public void init() {
        // Calling init again replaces the static Retrofit, but a proxy that getRequest has already
        // cached keeps using the old one.
        retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DistrictRequest.BASE_URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    public static DistrictRequest getRequest() {
        // Needs init to have run first, because with retrofit still null the create call throws
        // NullPointerException.
        if (request == null) {
            synchronized (DistrictRequest.class) {
                request = retrofit.create(DistrictRequest.class);
            }
        }
        return request;
    }

    public OkHttpClient getOkHttpClient() {
        // 日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        // 新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.e("getOkHttpClient -> ", "" + message);
            }
        });
        loggingInterceptor.setLevel(level);

        LoggingInterceptor build = new LoggingInterceptor.Builder().loggable(false).setLevel(Level.BASIC).log(4).request("Request").response("Response").build();
        // Each connect, read and write is capped at 30 seconds, and OkHttp does not retry a failed
        // connection.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(build)
                .connectTimeout(30, TimeUnit.SECONDS)//连接时长，默认10s
                .readTimeout(30, TimeUnit.SECONDS)    //设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//设置写的超时时间
                .retryOnConnectionFailure(false);

        return okHttpClient.build();
    }

}
