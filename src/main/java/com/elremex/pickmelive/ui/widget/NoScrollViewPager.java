/*
 * Both touch methods return false, so the pager neither intercepts nor consumes touches, and they
 * pass to its pages or its parent.
 */
package com.elremex.pickmelive.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that swiping does not move: pages change only through setCurrentItem, without the
 * sliding animation.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument overload jumps without animation; setCurrentItem(item, true) is
        // not overridden and still slides.
        super.setCurrentItem(item, false);
    }
}
