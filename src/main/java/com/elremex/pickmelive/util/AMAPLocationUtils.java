/*
 * Helpers for a location feature: one checks the result array of a runtime permission request, and
 * one turns a numeric location error code into a Chinese message for the user. Both methods are
 * static and keep no state.
 */
package com.elremex.pickmelive.util;

import android.content.pm.PackageManager;

public class AMAPLocationUtils {
    /**
     * True when the permission dialog answered and granted every permission it asked for.
     */
    public static boolean isGranted(int[] grantResults) {
        // Stops at the first entry that is not PERMISSION_GRANTED, so one denial makes the whole
        // result false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Reached only when no entry was denied. An empty array, which Android delivers when the
        // request is cancelled, still returns false.
        return grantResults.length > 0;
    }

    /**
     * Maps codes 1 to 18 to fixed messages. Several messages hold a cause, then a newline, then
     * advice, so any view that shows them must allow more than one line.
     */
    public static String getErrorInfo(int errorCode) {
        // A code outside 1 to 18, including 0 and negative values, matches no case and returns
        // this empty string unchanged.
        String errorMessage="";
        switch (errorCode){
            case 1:
                errorMessage="一些重要参数为空，如context；";
                break;
            case 2:
                errorMessage="定位失败，由于仅扫描到单个wifi，且没有基站信息。";
                break;
            case 3:
                errorMessage="获取到的请求参数为空，可能获取过程中出现异常。";
                break;
            case 4:
                errorMessage="请求服务器过程中的异常，多为网络情况差，链路不通导致";
                break;
            case 5:
                errorMessage="请求被恶意劫持，定位结果解析失败。\n" +
                        "您可以稍后再试，或检查网络链路是否存在异常。";
                break;
            case 6:
                errorMessage="定位服务返回定位失败。";
                break;
            case 7:
                errorMessage="KEY鉴权失败。";
                break;
            case 8:
                errorMessage="Android exception常规错误";
                break;
            case 9:
                errorMessage="定位初始化时出现异常。\n" +
                        "请重新启动定位。";
                break;
            case 10:
                errorMessage="定位客户端启动失败。";
                break;
            case 11:
                errorMessage="定位时的基站信息错误。\n" +
                        "请检查是否安装SIM卡，设备很有可能连入了伪基站网络。";
                break;
            case 12:
                errorMessage="缺少定位权限。\n" +
                        "请在设备的设置中开启定位服务和app的定位权限。";
                break;
            case 13:
                errorMessage="定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用。\n" +
                        "建议开启设备的WIFI模块，并将设备中插入一张可以正常工作的SIM卡，或者检查GPS是否开启；如果以上都内容都确认无误，请您检查App是否被授予定位权限。";
                break;
            case 14:
                errorMessage="GPS 定位失败，由于设备当前 GPS 状态差。\n" +
                        "建议持设备到相对开阔的露天场所再次尝试。";
                break;
            case 15:
                errorMessage="定位结果被模拟导致定位失败";
                break;
            case 16:
                errorMessage="当前POI检索条件、行政区划检索条件下，无可用地理围栏。\n" +
                        "建议调整检索条件后重新尝试，例如调整POI关键字，调整POI类型，调整周边搜区域，调整行政区关键字等。";
                break;
            case 17:
                errorMessage="定位失败，由于手机WIFI功能被关闭同时设置为飞行模式。\n" +
                        "建议手机关闭飞行模式，并打开WIFI开关";
                break;
            case 18:
                errorMessage="定位失败，由于手机没插sim卡且WIFI功能被关闭。\n" +
                        "建议手机插上sim卡，打开WIFI开关";
                break;
        }
        return errorMessage;
    }

}
