/*
 * Maps the throwable from a failed call to an ApiException that holds a numeric code and a message
 * for the user. Only the parse case and the unknown case log the throwable's message.
 */
package com.elremex.pickmelive.common.network.Exception;

import com.google.gson.JsonParseException;
import com.elremex.pickmelive.util.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class CustomException {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    /**
     * The first matching branch wins. Parse exceptions give PARSE_ERROR with an empty message, and
     * ConnectException, UnknownHostException and SocketTimeoutException give NETWORK_ERROR with
     * two different texts. Anything else gives UNKNOWN. e must be non-null, because a null falls
     * through to the last branch, where getMessage throws.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(PARSE_ERROR, "");
            LogUtils.i("CustomException", e.getMessage());
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(NETWORK_ERROR, "网络错误，请检测网络");
            return ex;
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            ex = new ApiException(NETWORK_ERROR, "网络连接失败，请检测网络");
            return ex;
        } else {
            ex = new ApiException(UNKNOWN, "");
            LogUtils.i("CustomException", e.getMessage());
            return ex;
        }
    }
}
