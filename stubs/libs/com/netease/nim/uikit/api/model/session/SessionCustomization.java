/*
 * Stand-in for the NetEase IM UIKit, which is not served and needs the remote IM server: how a
 * session screen is customised; the plain session screen of the stand-in has nothing to customise.
 */
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
}
