/*
 * Refresh layout that adds its own MyHeaderView as the first child in every constructor path, so
 * each instance gets that header with no extra setup.
 */
package com.netease.nim.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    MyHeaderView mHeaderView;
    public MySmartRefreshLayout(Context context) {
        this(context,null);
    }
    public MySmartRefreshLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs);
        // Full width and content height. Children declared in XML are added after construction, so
        // they come after this header.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderView = new MyHeaderView(context);
        mHeaderView.setLayoutParams(lp);
        addView(mHeaderView,0);
    }
}
