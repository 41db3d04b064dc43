/*
 * View contract for loading indicators, toasts by resource id or text, and teardown.
 */
package com.elremex.pickmelive.common.mvp;

public interface IView {
    void showLoading();

    void hideLoading();

    void showToast(int messageId);

    void showToast(String message);

    void onDestroy();
}
