/*
 * Watches global layout passes of an activity's decor view and compares each visible-frame height
 * with the last one it recorded. The first pass only sets that baseline. After that, a drop of
 * more than 200 pixels counts as the keyboard opening and a rise of more than 200 as it closing;
 * both report the difference and make the new height the baseline. Smaller changes are ignored and
 * the baseline kept.
 */
package com.elremex.pickmelive.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes in an activity, from the change in the visible
 * height of its window (a change of more than 200 pixels).
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        // The decor view covers the whole window, so its visible frame shrinks when the keyboard
        // takes screen space.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass only records the starting height, so nothing is reported for the
                // initial layout.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (onSoftKeyBoardChangeListener == null || rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: baseline 1920, visible 1100, drop 820 > 200 gives keyBoardShow(820) and
                // a new baseline of 1100; a later 1920 gives keyBoardHide(820).
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The layout listener is never removed, so it lives as long as the activity's view tree.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }
}
