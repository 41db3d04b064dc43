/*
 * Stand-in for the XPopup library (com.lxj:xpopup 1.8/1.9, androidx), which no registry here
 * serves: the settings XPopup.Builder gives a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public PopupPosition popupPosition;
    public SimpleCallback xPopupCallback;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Whether the confirm button of a confirm popup dismisses it. */
    public boolean autoDismiss = true;
    public boolean autoOpenSoftInput = false;
}
