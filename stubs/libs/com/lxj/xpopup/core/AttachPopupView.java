/*
 * Stand-in for the XPopup library (com.lxj:xpopup 1.8/1.9, androidx), which no registry here
 * serves: a popup opened against the Builder's atView: it covers the window below the anchor
 * (or above it, for PopupPosition.Top or an anchor in the lower half) with its content next to
 * the anchor, and leaves the anchor's side free.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = addContainer(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected FrameLayout.LayoutParams getWindowLayoutParams(ViewGroup decorView) {
        if (popupInfo.atView == null) {
            throw new IllegalArgumentException("atView() must not be null for AttachPopupView !");
        }
        int[] anchor = new int[2];
        int[] decor = new int[2];
        popupInfo.atView.getLocationInWindow(anchor);
        decorView.getLocationInWindow(decor);
        int top = anchor[1] - decor[1];
        int bottom = top + popupInfo.atView.getHeight();
        boolean above = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null && top + bottom > decorView.getHeight());
        FrameLayout.LayoutParams params;
        if (above) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, top, Gravity.TOP);
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP);
            params.topMargin = bottom;
        }
        ((LayoutParams) attachPopupContainer.getLayoutParams()).gravity = above ? Gravity.BOTTOM : Gravity.TOP;
        return params;
    }
}
