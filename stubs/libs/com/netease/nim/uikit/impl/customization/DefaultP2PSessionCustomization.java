/*
 * Stand-in for the NetEase IM UIKit, which is not served and needs the remote IM server: the
 * default customisation of a P2P session screen.
 */
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

public class DefaultP2PSessionCustomization extends SessionCustomization {
}
