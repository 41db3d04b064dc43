package com.elremex.pickmelive.common.network.response;

/**
 * The envelope of every backend answer: a code (200 on success), a message and the payload.
 */
public class Response<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
