package com.elremex.pickmelive.util;

import android.text.TextUtils;

/**
 * Checks of what the user types: a mainland mobile number and the password format.
 */
public class VerificationUtils {

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9; null or empty is not a number.
     */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 6 to 16 letters and digits with at least one of each.
     */
    public static boolean isPwdFormat(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }
}
