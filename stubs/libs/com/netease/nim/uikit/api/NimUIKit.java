/*
 * Stand-in for the NetEase IM UIKit, which is not served and needs the remote IM server: the
 * entry the app calls to log in and out of IM.
 */
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.NIMClient;

public class NimUIKit {

    public static void logout() {
        NIMClient.setCurrentAccount(null);
    }
}
