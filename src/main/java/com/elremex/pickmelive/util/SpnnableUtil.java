package com.elremex.pickmelive.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Colours key words inside a text.
 */
public class SpnnableUtil {

    /**
     * Colours every occurrence of each key word in the given colour.
     */
    public static SpannableString highLightKeyWords(int color, String text, String[] keyWords) {
        SpannableString spannableString = new SpannableString(text);
        for (String keyWord : keyWords) {
            int start = text.indexOf(keyWord);
            while (start >= 0 && keyWord.length() > 0) {
                spannableString.setSpan(new ForegroundColorSpan(color), start, start + keyWord.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keyWord, start + keyWord.length());
            }
        }
        return spannableString;
    }

    /**
     * Colours the first occurrence of the key word and makes it tappable through clickableSpan.
     */
    public static SpannableString highLightClickKeyWord(int color, String text, String keyWord, ClickableSpan clickableSpan) {
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(keyWord);
        if (start >= 0) {
            spannableString.setSpan(clickableSpan, start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + keyWord.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
