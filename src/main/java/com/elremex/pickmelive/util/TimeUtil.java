/*
 * Date and time helpers: format pattern constants, turning timestamp strings into Date objects and
 * formatted text, and counting days inclusively between two yyyy-MM-dd strings. It can also read
 * the current time from a remote web server's Date header and push it to the system clock through
 * AlarmManager. Failures mostly fall back to the local clock or an empty string; a non-numeric
 * timestamp still throws.
 */
package com.elremex.pickmelive.util;

import android.app.AlarmManager;
import android.content.Context;
import android.text.TextUtils;

import com.elremex.pickmelive.BaseApplication;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * These patterns are public and non-final, so reassigning one changes it for every caller.
     */
    public static String format_YMDHM = "yyyy-MM-dd HH:mm";
    public static String format_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static String format_YMD = "yyyy-MM-dd";
    public static String format_YMD_point = "yyyy.MM.dd";
    public static String format_YMD_unit = "yyyy年MM月dd日";
    public static String format_YM_unit = "yyyy年MM月";
    public static String format_Y_M = "yyyy-MM";
    public static String format_YM = "yyyy.MM";
    public static String format_Y = "yyyy";
    public static String format_M_D = "MM-dd";

    public static Date getNetTime() {
        try {
            URL url = new URL("http://www.ntsc.ac.cn"); // 取得资源对象
            URLConnection uc = url.openConnection(); // 生成连接对象
            uc.setReadTimeout(5000);
            uc.setConnectTimeout(5000);
            uc.connect(); // 发出连接
            // getDate reads the response's Date header and returns 0 when the header is absent,
            // which gives the epoch rather than the local-time fallback.
            long ld = uc.getDate(); // 取得网站日期时间
            return new Date(ld);
        } catch (Exception e) {
        }
        // Any failure ends here and returns the device's own time, including a network call made
        // on Android's main thread.
        return new Date();
    }

    private static void setAndroidSystemTime(Context context, Date netDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(netDate);
        long when = calendar.getTimeInMillis();
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // setTime needs the system time permission. Without it, the SecurityException is
                // caught and only printed.
                alarmManager.setTime(when);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setNetTime() {
        setAndroidSystemTime(BaseApplication.currentApplication(), getNetTime());
    }


    /**
     * 获取格式后的时间
     *
     * @param date
     * @param format
     * @return
     */
    public static String getFormatTime(Date date, String format) {
        SimpleDateFormat df1;
        try {
            df1 = new SimpleDateFormat(format);
            String time = df1.format(date);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            // An invalid pattern or a null date ends here and yields an empty string.
            return "";
        }
    }

    public static Date getDateForString(String t) {
        //如果是十位的补齐3个0
        if (t != null) {
            // A 10-character value is taken as seconds and padded with three zeros to
            // milliseconds. Values of any other length are read as milliseconds unchanged.
            if (t.length() == 10) {
                t = t + "000";
            }
        }
        Date date;
        if (t == null || TextUtils.isEmpty(t)) {
            date = new Date();
        } else {
            // Non-numeric text throws NumberFormatException here, and it is not caught.
            date = new Date(Long.parseLong(t));
        }
        return date;
    }

    public static String ForMatDateFromTimestamp(String t, String format) {
        Date tDate = getDateForString(t);
        return getFormatTime(tDate, format);
    }

    public static String ForMatDateFromTimestamp(Date tDate, String format) {
        return getFormatTime(tDate, format);
    }

    public static Long between_days(String startDay, String endDay) {
        //相差的天数：
        SimpleDateFormat sFormat = new SimpleDateFormat(format_YMD);
        Calendar mCalendar5 = Calendar.getInstance();
        Calendar mCalendar6 = Calendar.getInstance();
        try {
            Date mDate5 = sFormat.parse(startDay);   //定义起始日期
            Date mDate6 = sFormat.parse(endDay);   //定义结束日期
            mCalendar5.setTime(mDate5);
            mCalendar6.setTime(mDate6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adding the zone and DST offsets turns both instants into local wall-clock milliseconds,
        // so a day with a DST shift still divides into whole days.
        long s1 = mCalendar5.getTimeInMillis() + mCalendar5.get(Calendar.ZONE_OFFSET) + mCalendar5.get(Calendar.DST_OFFSET);
        long s2 = mCalendar6.getTimeInMillis() + mCalendar6.get(Calendar.ZONE_OFFSET) + mCalendar6.get(Calendar.DST_OFFSET);
        // Integer division truncates, and the +1 makes the count inclusive. The same day gives 1,
        // consecutive days give 2, and an end one day before the start gives 0.
        long days = (s2 - s1) / (1000 * 60 * 60 * 24) + 1;
        return days;
    }

}
