/*
 * Backend stand-in: an answer with a business error code and message instead of data.
 */
package com.elremex.pickmelive.backend;

public class ApiError extends RuntimeException {
    public static final int NO_DATA = 20001;
    public static final int NOT_LOGGED_IN = 20002;
    public static final int BAD_PARAM = 20003;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
