/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), whose remote IM server and native
 * libraries can't be had here: hands out the in-memory services.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static String account;

    static {
        SERVICES.put(AuthService.class, (AuthService) () -> account = null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) SERVICES.get(service);
    }

    public static String getCurrentAccount() {
        return account;
    }

    public static void setCurrentAccount(String current) {
        account = current;
    }
}
