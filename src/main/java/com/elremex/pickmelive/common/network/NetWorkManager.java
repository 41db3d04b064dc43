/*
 * Builds one shared OkHttp and Retrofit setup for the backend and hands out the Request service
 * created from it. init must run before getRetrofit or getRequest, because until then retrofit is
 * null and getRequest cannot create its service. init may run again: it rebuilds Retrofit and
 * drops the cached Request, so the next getRequest binds to the new client.
 */
package com.elremex.pickmelive.common.network;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.elremex.pickmelive.common.network.request.Request;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the backend. The base URL is the system property
 * "pickmelive.baseUrl" when it is set, else Request.BASE_URL.
 */
public class NetWorkManager {
    public static final String BASE_URL_PROPERTY = "pickmelive.baseUrl";

    private static Retrofit retrofit;
    private static volatile Request request;
    private static NetWorkManager mInstance;

    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        // With loggable(false), the interceptor is in the chain but prints nothing.
        LoggingInterceptor logging = new LoggingInterceptor.Builder().loggable(false).setLevel(Level.BASIC).log(4).request("Request").response("Response").build();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Request.BASE_URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Clears the Request made from the previous Retrofit, so getRequest creates a fresh one on
        // the new client.
        request = null;
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public static Request getRequest() {
        if (request == null) {
            // Request creation locks on Request.class, a lock separate from the one getInstance
            // uses; the volatile field makes the double check see a fully created service.
            synchronized (Request.class) {
                if (request == null) {
                    request = retrofit.create(Request.class);
                }
            }
        }
        return request;
    }
}
