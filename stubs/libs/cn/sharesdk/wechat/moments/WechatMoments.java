/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves (see
 * cn.sharesdk.framework.Platform): the WeChat Moments platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
