package com.elremex.pickmelive.LoginModule.dialog.mvp.contract;

import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;

/**
 * Contract of the forced-offline notice; the screen only shows a popup and asks nothing of the
 * server.
 */
public interface DialogContract {

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
