/*
 * In onCreate it creates ToastUtils, sets the layout from initLayoutId and binds ButterKnife, then
 * calls initView and initData, so subclass hooks see bound views. showLoading creates one spinner
 * dialog on first use and reuses it, and both hideLoading and onDestroy dismiss it.
 */
package com.elremex.pickmelive.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.elremex.pickmelive.common.mvp.IPresenter;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.util.ToastUtils;

import butterknife.ButterKnife;

/**
 * The base of every MVP screen: sets the layout from initLayoutId, binds its views, then runs
 * initView and initData; shows loading and toasts for the presenter.
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity implements IView {
    protected P mPresenter;
    protected ToastUtils toastUtils;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private Dialog loading;

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastUtils = new ToastUtils(this);
        setContentView(initLayoutId());
        // Must follow setContentView, because the binding looks up views in the content just set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(new ProgressBar(this));
            // The dialog cannot be cancelled, so the back key does not dismiss it and only
            // hideLoading closes it.
            loading.setCancelable(false);
        }
        // Skips showing while the activity is finishing, where attaching a window can fail, and
        // when the dialog is already up.
        if (!isFinishing() && !loading.isShowing()) {
            loading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void showToast(int messageId) {
        toastUtils.showSingleToast(messageId);
    }

    @Override
    public void showToast(String message) {
        toastUtils.showSingleToast(message);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its activity's window.
        hideLoading();
        super.onDestroy();
    }
}
