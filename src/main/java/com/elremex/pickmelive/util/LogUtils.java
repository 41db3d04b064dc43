/*
 * Wraps android.util.Log so that every call is gated by the IS_DEBUG flag, and the single-argument
 * overloads fall back to the fixed tag. It adds two helpers. One writes a throwable's stack trace
 * and its cause chain as an info message. The other splits long messages into several debug lines.
 */
package com.elremex.pickmelive.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {

    private LogUtils() {
    }

    /**
     * Setting this to false silences every method here, since each one either checks it or
     * delegates to an overload that does.
     */
    private static boolean IS_DEBUG = true;
    private static final String TAG = "you";

    public static void e(String msg) {
        if (IS_DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (IS_DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (IS_DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (IS_DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void i(Throwable t) {
        i(TAG, t);
    }

    public static void i(String tag, Throwable t) {
        if (IS_DEBUG) {
            // The trace is rendered into a string first, so it goes out as one message through
            // i(tag, msg) instead of to standard error.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            // 打印出所有的cause
            Throwable cause = t.getCause();
            // Walks getCause() until null, appending each cause's own trace after the top-level
            // one.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            String exception = sw.toString();
            i(tag, exception);
        }
    }

    /**
     * 打印长字符串
     */
    public static void longlog(String TAG, String MSG) {
        // A null or empty tag or message returns with no output.
        if (TAG == null || TAG.length() == 0
                || MSG == null || MSG.length() == 0) {
            return;
        }
        // Messages up to 3072 characters are logged whole; only longer ones are split.
        int segmentSize = 3 * 1024;
        long length = MSG.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            d(TAG, MSG);
        } else {
            // Chunk length shrinks as the tag grows. With tag "net" and a 5000-character message,
            // max is 1998, which gives pieces of 1998, 1998 and a final 1004.
            int max = 2001 - TAG.length();
            while (MSG.length() > max) {
                String str = MSG.substring(0, max);
                MSG = MSG.substring(max);
                d(TAG, str);
            }
            d(TAG, MSG);
        }
    }
}
