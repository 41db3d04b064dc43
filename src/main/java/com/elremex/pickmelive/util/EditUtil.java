/*
 * Gathers static helpers for text input: copying a string to the system clipboard, a check whether
 * a touch falls outside an EditText, a call that hides the soft keyboard, and an input filter that
 * limits an EditText to CJK characters and punctuation. The filter is one stateless static
 * instance shared by every field it is set on.
 */
package com.elremex.pickmelive.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditUtil {

    public static boolean copy(Context context,String str){
        try{
            // Any failure, including a null clipboard service, is caught and reported as false.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("Label", str);
            cmb.setPrimaryClip(data);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    static InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            // Rejects the whole inserted range if any one char is outside the allowed blocks:
            // returning "" drops it, while null keeps the input as typed. Emoji are stored as
            // surrogate pairs, whose block is not listed, so they are dropped too.
            while (start < end) {
                if (!isChinese(charSequence.charAt(start))) {
                    return "";
                }
                start++;
            }
            return null;
        }
    };

    public static boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Builds the field's rectangle in window coordinates; the bounds are strict, so a
            // touch exactly on an edge counts as outside and returns true.
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null view or one that isn't an EditText never asks for the keyboard to be hidden.
        return false;
    }

    public static void hideKeyboard(Activity context, IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open; a null token skips the
            // call.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Besides the CJK filter this caps the field at 4 chars; setFilters replaces any filters the
     * field already had.
     */
    public static void setChineFilter(EditText et) {
        //去表情
        et.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
    }

    // 汉字及中文标点
    private static boolean isChinese(char a) {
        // Accepts the basic and extension A CJK ideographs plus general, CJK and half/full-width
        // punctuation; Latin letters and digits are rejected.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

}
