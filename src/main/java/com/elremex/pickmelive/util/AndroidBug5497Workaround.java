/*
 * Keeps the bottom of an activity's layout visible when the soft keyboard opens, by resizing the
 * first child of the content frame. The static entry point creates an instance that adds a
 * global-layout listener to that child. On each layout pass the instance measures the visible
 * window height and, when it has changed, sets the child's height either to the visible height or
 * back to the height recorded on the first pass. It must be called after the content view is set,
 * because with no child nothing is hooked.
 */
package com.elremex.pickmelive.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决键盘弹出遮挡底部布局问题
 */
public class AndroidBug5497Workaround {
    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    private boolean isfirst=true;

    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int statusBarHeight;
    private Activity activity;
    private int contentHeight;

    private AndroidBug5497Workaround(Activity activity) {
        Resources resources = activity.getResources();
        // The status bar height is read once here and later added to the height set while the
        // keyboard is judged open.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // With no child there is nothing to resize, so no listener is added and the instance does
        // nothing.
        if(mChildOfContent == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The first layout pass records the child's natural height. That height is
                // restored whenever the keyboard is judged hidden.
                if (isfirst) {
                    contentHeight = mChildOfContent.getHeight();
                    isfirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
        // Assigning the layout params after adding the listener works, because the listener runs
        // only on a later layout pass.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Acts only when the visible height differs from the last pass. This also stops the
        // requestLayout below from triggering endless resizes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

            // A gap of more than a quarter of the root height counts as a keyboard. With a 2000 px
            // root and 1100 px visible, the gap of 900 exceeds 500, so the height becomes 1100
            // plus the status bar height.
            if (heightDifference > (usableHeightSansKeyboard/4)) {
                // keyboard probably just became visible--调整布局
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
            } else {
                // keyboard probably just became hidden--使用开始时的布局
                frameLayoutParams.height =contentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);

        // Height of the window area left visible, which shrinks when the keyboard covers part of
        // it.
        return (r.bottom-r.top);
    }
}
