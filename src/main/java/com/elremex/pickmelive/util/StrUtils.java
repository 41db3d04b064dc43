/*
 * String helpers: detecting video files by extension, keeping a placeholder at the end of an
 * editable list, prefixing bare URLs, and parsing numbers. The parsers fall back to zero instead
 * of throwing. checkZero supplies the "0" default they use for null or empty input.
 */
package com.elremex.pickmelive.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StrUtils {

    /**
     * Public and mutable, so entries added elsewhere also count as video extensions in
     * checkIsVideo.
     */
    public static ArrayList<String> types = new ArrayList<>(Arrays.asList("mp4","mpeg","mov","3gp","3g2","mkv","webm","ts","avi"));

    public static boolean checkIsVideo(String path) {
        boolean res = false;
        if (!TextUtils.isEmpty(path)) {
            for (int i = 0; i < types.size(); i++) {
                // Compares the raw end of the path, case-sensitively and without requiring a dot,
                // so "clip.MP4" is not matched.
                if (path.endsWith(types.get(i))) {
                    res = true;
                }
            }
        }
        return res;
    }

    public static void onListDel(List<String> data, int index) {
        data.remove(index);
        // Keeps one empty string at the end as a placeholder. Removing index 1 from [a, b] gives
        // [a, ""], while removing index 0 from [a, b, ""] gives [b, ""] with nothing added. An
        // out-of-range index throws before this point.
        if (data.size() > 0 && !TextUtils.isEmpty(data.get(data.size() - 1))) {
            data.add("");
        }
        if (data.size() == 0) {
            data.add("");
        }
    }

    public static String checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
            return url;
        }
        // The "http" prefix also covers https. Paths starting with "/storage" are local files and
        // pass through unchanged.
        if (url.startsWith("http") || url.startsWith("/storage")) {
            return url;
        } else {
            return "http://" + url;
        }
    }

    public static String checkZero(String strZero, String num) {
        return TextUtils.isEmpty(strZero) ? num : strZero;
    }

    public static int getInt(String intStr) {
        int res = 0;
        if (intStr == null){
            return res;
        }
        try {
            intStr = checkZero(intStr,"0");
            // Keeps only the part before the first dot, so "12.7" gives 12 and "-3.9" gives -3.
            // ".5" leaves an empty string, which fails to parse and yields 0.
            if (intStr.contains(".")){
                intStr = intStr.split("\\.")[0];
            }
            res = Integer.parseInt(intStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static float getFloat(String floatStr) {
        float res = 0f;
        try {
            floatStr = checkZero(floatStr,"0");
            res = Float.parseFloat(floatStr);
        } catch (Exception e) {
        }
        return res;
    }

    public static double getDouble(String doubleStr) {
        double res = 0;
        try {
            doubleStr = checkZero(doubleStr,"0");
            res = Double.parseDouble(doubleStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static ArrayList<Object> getObjectList(ArrayList<String> list) {
        ArrayList<Object> objList = new ArrayList<>();
        for(int i = 0; i < list.size(); i++) {
            objList.add(list.get(i));
        }
        return objList;
    }
}
