/*
 * Computes a display width for a string. Each char from Greek capital Alpha (U+0391) through
 * U+FFE5 counts 2 and every other char counts 1, so "ab中" gives 4. A null value throws.
 */
package com.elremex.pickmelive.util;

public class StringLengthUtils {

    public static int length(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符，是中文则算2 */
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }
}
