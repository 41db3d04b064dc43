/*
 * Declares empty View and Model roles for the result screen's MVP set, built on the shared IView
 * and IModel types.
 */
package com.elremex.pickmelive.LoginModule.result.mvp.contract;

import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;

public interface ResultContract {

    interface View extends IView {

    }

    //Model层定义接口
    interface Model extends IModel {

    }
}
