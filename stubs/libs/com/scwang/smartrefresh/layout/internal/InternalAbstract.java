/*
 * Stand-in for SmartRefreshLayout v1's InternalAbstract (com.scwang.smartrefresh:SmartRefreshLayout),
 * which no registry here serves: the base of a refresh header. A SmartRefreshLayout uses a child of
 * this type as its header, shows it above the content while pulled or refreshing, and tells it of
 * every state change and of the end of a refresh.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Returns how long, in milliseconds, the header stays open after the refresh ends. */
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
