/*
 * Builds request-signing headers from the network time, the stored token and the user's phone.
 * Each call reads the network time T once and MD5-hashes a string made of value and T, with the
 * phone in front for signed-in requests. It returns that hash together with T, so the sign and the
 * timestamp always come from the same moment.
 */
package com.elremex.pickmelive.common.network;

import android.text.TextUtils;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.MD5;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class HeaderManager {

    /**
     * Constant mixed into every signature string, so changing it changes every sign and random
     * value produced here.
     */
    public static String value = "PLACEHOLDER_SIGN_SALT";

    public static ArrayList<String> getSignHeadersList() {
        long time = TimeUtil.getNetTime().getTime();
        // For example, phone P and time 1234 give the MD5 of P, then value, then 1234, joined as
        // one string.
        String sign = UserInfoParse.getUserPhone() + value + time;
        // Callers read by position: the token at index 0, the sign at 1 and the timestamp string
        // at 2.
        ArrayList<String> list = new ArrayList<>();
        list.add(SPUtils.getToken());
        list.add(MD5.getStringMD5(sign));
        list.add(String.valueOf(time));
        // the token (first entry) is left out of the log
        LogUtils.w("HeaderManager ", BaseApplication.gson.toJson(list.subList(1, list.size())));
        return list;
    }
    public static Map<String, String> getSignHeaders(boolean hasToken,String type) {
        long time = TimeUtil.getNetTime().getTime();
        HashMap<String,String> map = new HashMap<>();
        // A null or empty type leaves the content-type header unset.
        if (!TextUtils.isEmpty(type)){
            map.put("content-type",type);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Logs the network time next to the device clock, so a gap between the two shows up in the
        // log.
        LogUtils.w("HeaderManager net -> " + format.format(new Date(time)));
        LogUtils.w("HeaderManager phone -> " + format.format(new Date()));
        String sign;
        // Without a token only value and T are hashed, and the token and phone headers are left
        // out.
        if (hasToken) {
            sign = UserInfoParse.getUserPhone() + value + time;
            map.put("zhuxuanwo", SPUtils.getToken());
            map.put("phone", UserInfoParse.getUserPhone());
        } else {
            sign = value + time;
        }

        map.put("sign", MD5.getStringMD5(sign));
        map.put("timestamp", String.valueOf(time));
        // Per-call nonce: the MD5 of T, the sign hash and a random double joined together, so it
        // usually differs even between calls with the same T.
        map.put("random",MD5.getStringMD5(String.valueOf(time)+MD5.getStringMD5(sign)+ new Random().nextDouble()));
        LogUtils.w("HeaderManager ", "hasToken -> "+hasToken);
        // the token header is left out of the log
        HashMap<String,String> logged = new HashMap<>(map);
        logged.remove("zhuxuanwo");
        LogUtils.w("HeaderManager ", BaseApplication.gson.toJson(logged));
        return map;

    }
    /**
     * Defaults to a form-urlencoded UTF-8 content type, while the Body variants below use JSON.
     */
    public static Map<String, String> getSignHeaders(boolean hasToken) {
        return getSignHeaders(hasToken,"application/x-www-form-urlencoded;charset=utf-8");
    }

    public static Map<String, String> getSignHeaders() {
        return getSignHeaders(true);
    }
    public static Map<String, String> getSignHeadersBody(boolean hasToken) {
        return getSignHeaders(hasToken,"application/json;charset=utf-8");
    }

    public static Map<String, String> getSignHeadersBody() {
        return getSignHeaders(true,"application/json;charset=utf-8");
    }
}
