/*
 * Stand-in for the XPopup library (com.lxj:xpopup 1.8/1.9, androidx), which no registry here
 * serves: the side of the anchor view an attached popup opens on.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top, Bottom
}
