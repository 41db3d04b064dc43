package com.elremex.pickmelive.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumUtil {
    /**
     * 保留2位小数
     *
     * @param bigDec1 传入的数
     * @return 保留两位小数的数
     */
    public static double Reserved2(BigDecimal bigDec1) {
        // Dividing by 1 at scale 2 with HALF_UP rounds to two places, e.g. 2.345 gives 2.35.
        double back = bigDec1.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return back;
    }

    /**
     * 判断数值是否含有小数位，如有则保留两位，如没有则保持原样，无小数位
     *
     * @param num 传入的数
     */
    public static String formatDouble(double num) {
        BigDecimal bigDecimal = BigDecimal.valueOf(num);

        // ROUND_UP rounds away from zero at the second decimal, so 1.234 becomes 1.24.
        double decimal = bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue();
        double v = Math.round(decimal);
        // Whole results print without a decimal point, e.g. 3.00 gives "3" and 3.50 gives "3.5".
        return decimal - v == 0 ? String.valueOf((long) decimal) : String.valueOf(decimal);

    }

    /**
     * 保留2位小数
     *
     * @param bigDec1 传入的数
     * @return 保留两位小数的数
     */
    public static double Reserved(BigDecimal bigDec1) {
        // The divisor's own scale has no effect because the result scale is given as 2.
        double back = bigDec1.divide(new BigDecimal("1.00"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return back;
    }

    /**
     * 保留2位小数
     *
     * @param num 传入的数
     * @return 保留两位小数的数
     */
    public static double Reserved(double num) {
        BigDecimal bigDec1 = new BigDecimal("1.00");
        // The exact binary value of num is rounded, not its printed form, e.g. 2.675 is stored
        // just below 2.675 and gives 2.67.
        double back = new BigDecimal(num).divide(bigDec1, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        LogUtils.d("Reserved "+back);
        return back;
    }

    /**
     * 保留2位小数
     *
     * @param num 传入的数
     */
    public static float ReservedFloat(double num) {
        BigDecimal bigDec1 = new BigDecimal("1.00");
        BigDecimal bigDec2 = new BigDecimal(num);
        float back = (float) bigDec2.divide(bigDec1, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return back;
    }

    /**
     * 传入一个数字，返回一个字符串，该字符串表示一个指定小数位数的数字
     *
     * @param v     要格式化的数字
     * @param scale 保留几位小数
     */
    public static String roundByScale(double v, int scale) {
        // Negative scale throws; scale 0 formats with no decimal point.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The   scale   must   be   a   positive   integer   or   zero");
        }
        if (scale == 0) {
            return new DecimalFormat("0").format(v);
        }
        // Builds one zero per decimal place, e.g. scale 2 gives "0.00", so 1.5 prints "1.50".
        String formatStr = "0.";
        for (int i = 0; i < scale; i++) {
            formatStr = formatStr + "0";
        }
        return new DecimalFormat(formatStr).format(v);
    }


    /**
     * double ==》 String
     *百分率
     * @param num : 要转换的数据
     * @param total : 总的
     * @param max : 最多保留的小数位数
     */
    public static String accuracy(double num, double total,int max) {
        // Uses the default locale format, so grouping separators may appear; a zero total gives a
        // non-finite quotient. Example: 1, 3, 2 gives "33.33%".
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.setMaximumFractionDigits(max);
        df.setRoundingMode(RoundingMode.HALF_UP);
        String result = df.format(num / total * 100) + "%";//百分比
        return result;
    }

    /*
    去除数值末尾多余的0
     */
    public static String clearNum(double n){
        // Works on the shortest decimal form of n, e.g. 2.50 gives "2.5" and 2.0 gives "2".
        return BigDecimal.valueOf(n).stripTrailingZeros().toPlainString();
    }

}
