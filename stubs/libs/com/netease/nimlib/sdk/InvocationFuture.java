/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), whose remote IM server and native
 * libraries can't be had here: a request under way; its answer goes to the callback on the main
 * thread.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
