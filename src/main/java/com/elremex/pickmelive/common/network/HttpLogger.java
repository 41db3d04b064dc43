/*
 * Forwards each OkHttp logging line to Logcat at debug level under the HttpLogInfo tag.
 */
package com.elremex.pickmelive.common.network;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.d("HttpLogInfo", message);
    }
}
