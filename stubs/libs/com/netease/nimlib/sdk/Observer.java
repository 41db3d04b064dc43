/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), whose remote IM server and native
 * libraries can't be had here: what the observers of online status, messages and recent contacts
 * implement.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
