package com.elremex.pickmelive.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nim.uikit.view.MySmartRefreshLayout;

/**
 * Pull-to-refresh layout of the tab pages: a MySmartRefreshLayout, with its text header.
 */
public class HomeSmartRefreshLayout extends MySmartRefreshLayout {
    public HomeSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
