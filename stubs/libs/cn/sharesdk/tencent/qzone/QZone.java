/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves (see
 * cn.sharesdk.framework.Platform): the QQ Zone platform.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
