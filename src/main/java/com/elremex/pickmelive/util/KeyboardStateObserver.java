/*
 * At construction, registers a global layout listener on the first child of the activity's content
 * frame. After each layout pass it compares the window's visible height with the root view's
 * height. The listener hears only when the state flips, and the state starts as hidden.
 */
package com.elremex.pickmelive.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard of an activity opens or closes: the keyboard is taken as open while
 * the visible part of the content view is more than a quarter shorter than the content view.
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private final View mChildOfContent;
    private boolean keyboardShown;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        // The activity's content view must be set first; with no child in the content frame,
        // mChildOfContent is null and registration fails.
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // The keyboard counts as shown when more than a quarter of the root height is hidden: with
        // a root of 1280 and a visible height of 700, 580 > 320 counts as shown, while a 50 px
        // status bar alone does not.
        boolean shown = fullHeight - usableHeight > fullHeight / 4;
        // Layout passes that leave the state unchanged report nothing, so each show or hide is
        // reported once.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (listener != null) {
            if (shown) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
    }
}
