/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves (see
 * cn.sharesdk.framework.Platform): the WeChat friends platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
