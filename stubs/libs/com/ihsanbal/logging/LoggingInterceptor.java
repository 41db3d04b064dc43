/*
 * Stand-in for the ihsanbal LoggingInterceptor library, which no registry here serves: an okhttp
 * Interceptor that, when loggable, logs each request and response line (and headers from
 * Level.HEADERS on) under the given tags.
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Times each call and logs its request and response lines through android.util.Log; unlike the
 * library, even Level.BODY logs no request or response bodies, only lines and headers.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean logging = builder.loggable && builder.level != Level.NONE;
        if (logging) {
            Log.println(builder.type, builder.requestTag, request.method() + " " + request.url()
                    + (builder.level.compareTo(Level.HEADERS) >= 0 ? "\n" + request.headers() : ""));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (logging) {
            Log.println(builder.type, builder.responseTag, response.code() + " " + request.url() + " in "
                    + (System.nanoTime() - start) / 1000000 + " ms"
                    + (builder.level.compareTo(Level.HEADERS) >= 0 ? "\n" + response.headers() : ""));
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * The android.util.Log priority, e.g. Log.INFO (4).
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
