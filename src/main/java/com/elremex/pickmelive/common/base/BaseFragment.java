/*
 * Gives each tab page a fixed lifecycle. onAttach keeps the context and creates a ToastUtils, and
 * onCreateView inflates initLayoutId and binds the ButterKnife fields. onViewCreated then calls
 * initView before initData, so both can rely on bound views. refreshData runs only when a hidden
 * fragment is shown again through onHiddenChanged, as with show/hide tab switching, and not on
 * first display. Loading calls are no-ops here.
 */
package com.elremex.pickmelive.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elremex.pickmelive.common.mvp.IPresenter;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the tab pages: inflates initLayoutId, binds its views, runs initView and initData,
 * and refreshData each time the page is shown again.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {
    protected String TAG = getClass().getSimpleName();
    /**
     * This field is not assigned here, so subclasses must create the presenter.
     */
    protected P mPresenter;
    protected ToastUtils toastUtils;
    protected Context mContext;
    protected Intent intent;
    private Unbinder unbinder;

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Empty by default. Override it to reload content when the tab becomes visible again.
     */
    protected void refreshData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        toastUtils = new ToastUtils(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can clear the bindings, since the fragment can
        // outlive its view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the page becomes visible; hiding it triggers nothing.
        if (!hidden) {
            refreshData();
        }
    }

    public void setBarColor(int colorRes, boolean darkFont, View statusBarView) {
        // Works like the activity version, but ImmersionBar is tied to this fragment.
        ImmersionBar bar = ImmersionBar.with(this).statusBarColor(colorRes).statusBarDarkFont(darkFont);
        if (statusBarView != null) {
            bar.statusBarView(statusBarView);
        }
        bar.init();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(int messageId) {
        // Requires onAttach to have run first, because toastUtils is created there.
        toastUtils.showSingleToast(messageId);
    }

    @Override
    public void showToast(String message) {
        toastUtils.showSingleToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
