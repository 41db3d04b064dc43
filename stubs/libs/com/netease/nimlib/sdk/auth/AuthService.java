/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), whose remote IM server and native
 * libraries can't be had here: the login service.
 */
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
