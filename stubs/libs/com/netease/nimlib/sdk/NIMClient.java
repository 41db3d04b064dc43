/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), whose remote IM server and native
 * libraries can't be had here: hands out the client services, which work against the in-memory
 * ImServer. It takes the notification settings but shows no status-bar notifications.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.Arrays;
import java.util.List;

public class NIMClient {
    private static final List<Class<?>> SERVICES = Arrays.<Class<?>>asList(AuthService.class,
            AuthServiceObserver.class, MsgService.class, MsgServiceObserve.class, TeamService.class, UserService.class);

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return SERVICES.contains(service) ? (T) ImServer.SERVICES : null;
    }

    /** The logged-in account, or null. */
    public static String getCurrentAccount() {
        return ImServer.currentAccount();
    }

    public static StatusCode getStatus() {
        return ImServer.status();
    }

    public static void toggleNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }
}
