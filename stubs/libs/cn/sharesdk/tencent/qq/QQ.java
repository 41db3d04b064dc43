/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves (see
 * cn.sharesdk.framework.Platform): the QQ platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
