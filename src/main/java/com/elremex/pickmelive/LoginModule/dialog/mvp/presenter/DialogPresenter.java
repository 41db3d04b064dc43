/*
 * Adds nothing to BasePresenter: the constructor only passes the model and view on, since the
 * contract declares no calls.
 */
package com.elremex.pickmelive.LoginModule.dialog.mvp.presenter;

import com.elremex.pickmelive.LoginModule.dialog.mvp.contract.DialogContract;
import com.elremex.pickmelive.common.mvp.BasePresenter;

/**
 * Presenter type of the forced-offline notice.
 */
public class DialogPresenter extends BasePresenter<DialogContract.Model, DialogContract.View> {

    public DialogPresenter(DialogContract.Model model, DialogContract.View rootView) {
        super(model, rootView);
    }
}
