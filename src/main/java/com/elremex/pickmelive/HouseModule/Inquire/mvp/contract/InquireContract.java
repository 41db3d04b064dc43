/*
 * Declares the MVP pair for the search screen: a View that takes four boolean display flags, and a
 * Model offering a version-info Observable plus two calls that return nothing.
 */
package com.elremex.pickmelive.HouseModule.Inquire.mvp.contract;

import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;

import io.reactivex.Observable;

public interface InquireContract {
    interface View extends IView {
       void setStatue(boolean hot,boolean hot2,boolean search,boolean history);
    }

    interface Model extends IModel {
        Observable<String> loadVersionInfo(String versionName,String versionType,boolean canLoadCache);
        void getCode(String s);
        void login();

    }
}
