/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), whose remote IM server and native
 * libraries can't be had here: how new messages are announced in the status bar. The stand-in takes
 * it but shows no status-bar notifications.
 */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean hideContent;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
}
