/*
 * Filters out repeated taps: a click counts as a single click only if more than timeInterval
 * milliseconds have passed since the last accepted one, otherwise onFastClick runs.
 */
package com.elremex.pickmelive.util;

import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {

    private long timeInterval = 2000;

    // 上次点击的时间
    private long mLastClickTime;

    public CustomClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public CustomClickListener() {
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first click always passes, and rejected clicks don't
        // restart the window: with 2000 ms, clicks at 0, 1500 and 2001 ms run single, fast,
        // single.
        if ((currentTime - mLastClickTime) > timeInterval) {
            onSingleClick();
            mLastClickTime = currentTime;
        } else {
            onFastClick();
        }

    }

    protected abstract void onFastClick();

    protected abstract void onSingleClick();

}
