/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), whose remote IM server and native
 * libraries can't be had here: the client's online status. KICKOUT is reported when the account
 * logs in on another device.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED, KICKOUT;

    /** Whether the client stays offline until the user logs in again. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
