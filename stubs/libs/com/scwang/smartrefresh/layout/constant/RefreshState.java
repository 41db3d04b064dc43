/*
 * Stand-in for SmartRefreshLayout v1's RefreshState (com.scwang.smartrefresh:SmartRefreshLayout),
 * which no registry here serves: the states the stand-in layout passes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    Loading,
    LoadFinish
}
