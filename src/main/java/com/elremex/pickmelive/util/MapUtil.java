/*
 * Starts driving navigation to a coordinate in whichever of three map apps is installed, and
 * converts coordinates between two offset coordinate systems. check tries the apps in a fixed
 * order and builds a route URI in each app's own format. When none is installed, it shows a
 * confirmation popup whose confirm opens a store page for the first app, and falls back to a web
 * page if no store handles that link. BD2GCJ and GCJ2BD apply opposite shifts, so each
 * approximately undoes the other.
 */
package com.elremex.pickmelive.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class MapUtil {
    /**
     * 判断包名
     */
    public final static String PN_GAODE_MAP = "com.autonavi.minimap"; //高德地图
    public final static String PN_BAIDU_MAP = "com.baidu.BaiduMap"; //百度地图
    public final static String PN_TENCENT_MAP = "com.tencent.map"; //腾讯地图

    /**
     * 百度 to 高德
     *
     * @param lng
     * @return
     */
    public static LatLng BD2GCJ(LatLng lng) {
        // Removes the fixed offsets first, then treats the point in polar form. The radius and the
        // angle each get a small sinusoidal correction before conversion back, which approximately
        // undoes what GCJ2BD adds.
        double x = lng.longitude - 0.0065;
        double y = lng.latitude - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // LatLng takes latitude first, so the sine-derived value goes first.
        return new LatLng(gg_lat,gg_lng);
    }

    /**
     * 高德 to 百度
     *
     * @param lng
     * @return
     */
    public static LatLng GCJ2BD(LatLng lng) {
        // Uses the same polar correction with the signs flipped, and adds the fixed offsets after
        // conversion instead of removing them before.
        double x = lng.longitude, y = lng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat,bd_lng);
    }

    /**
     * 打开应用市场
     *
     * @param context
     * @param packageName
     */
    public static void openApplicationMarket(Context context, String packageName) {
        try {
            String str = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            // If no installed app handles market links, startActivity throws
            // ActivityNotFoundException. The catch turns that into a toast and a browser fallback.
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context.getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT)
                    .show();
            openLinkBySystem(context, "http://app.mi.com/detail/163525?ref=search");
        }
    }

    /**
     * 把链接直接交给系统去处理
     *
     * @param context
     * @param link    链接
     */
    private static void openLinkBySystem(Context context, String link) {
        Intent data = new Intent(Intent.ACTION_VIEW);
        data.setData(Uri.parse(link));
        context.startActivity(data);
    }

    public static void check(final Context context, double latitude, double longitude) {
        // Queries each package once just for this log line; the branches below query them again.
        Log.i("MapUtil", "printJsonRequest:\n" + AppUtil.checkAppInstalled(context, PN_GAODE_MAP) +
                "\n" + AppUtil.checkAppInstalled(context, PN_BAIDU_MAP) +
                "\n" + AppUtil.checkAppInstalled(context, PN_TENCENT_MAP) + "\n");
        // The first installed app wins; the later ones are tried only when earlier ones are
        // missing. Latitude and longitude go into the URI with Java's default double formatting.
        if (AppUtil.checkAppInstalled(context, PN_GAODE_MAP)) {
            Uri parse = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=&dev=0&t=0");
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            context.startActivity(intent);
        } else if (AppUtil.checkAppInstalled(context, PN_BAIDU_MAP)) {
            Uri parse = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:&mode=driving");
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            context.startActivity(intent);
        } else if (AppUtil.checkAppInstalled(context, PN_TENCENT_MAP)) {
            Uri parse = Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + latitude + "," + longitude + "&to=");
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            context.startActivity(intent);
        } else {
            // With no supported app, the popup asks before opening the store. Only confirm has a
            // listener, so dismissing the popup does nothing.
            new XPopup.Builder(context)
                    .asConfirm("", "检测到您没有安装高德地图，是否去下载？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            openApplicationMarket(context, PN_GAODE_MAP);
                        }
                    })
                    .show();
        }
    }
}
