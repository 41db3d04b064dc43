/*
 * Logs the current user into the NetEase IM SDK using the user id and IM token held by
 * UserInfoParse. Before the login call it caches the account, saves account and token to
 * preferences and applies the notification settings, and all of this runs even when a credential
 * is empty. The SDK login itself is attempted only when both are present, and its outcome is only
 * logged.
 */
package com.elremex.pickmelive.util;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elremex.pickmelive.DemoCache;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.config.preference.Preferences;
import com.elremex.pickmelive.config.preference.UserPreferences;

public class ImUtil {
    public static void loginIm(){
        String account = UserInfoParse.getUserID();
        String token = UserInfoParse.getWyToken();
        LogUtil.i("loginIm","account "+account);
        // The token is masked in the log; it only shows whether the token is empty.
        LogUtil.i("loginIm","token "+(TextUtils.isEmpty(token) ? "empty" : "***"));
        DemoCache.setAccount(account);
        saveLoginInfo(account,token);
        initNotificationConfig();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimUIKit.login(new LoginInfo(account,token), new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    LogUtil.i("loginIm", "login success");
                }

                @Override
                public void onFailed(int code) {
                    // 302 and 404 get an English message and every other code a Chinese one;
                    // neither branch retries or reports back to the caller.
                    if (code == 302 || code == 404) {
                        LogUtil.i("loginIm", "Login failed, code: " + code);
                    } else {
                        LogUtil.i("loginIm", "登录失败: " + code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    exception.printStackTrace();
                    LogUtil.i("loginIm", "onException: ");
                }
            });
        }
    }
    private static void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
    private static void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // A missing stored status-bar config is replaced by DemoCache's default and saved, so
        // later calls read the stored copy.
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

}
