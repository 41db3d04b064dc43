package com.elremex.pickmelive.util;

/**
 * Guards against repeated taps.
 */
public class ClickUtils {
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when at least 500 ms have passed since the last accepted tap, which then counts as the
     * new last tap; false for a tap that comes too soon after it.
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}
