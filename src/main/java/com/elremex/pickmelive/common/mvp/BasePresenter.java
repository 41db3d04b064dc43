/*
 * Base presenter that stores the model and view given at construction in fields that code in the
 * same package can reach.
 */
package com.elremex.pickmelive.common.mvp;

public class BasePresenter<M extends IModel,V extends IView > implements IPresenter{
    public String TAG = this.getClass().getSimpleName();
    M mModel;
    V mRootView;



    public BasePresenter(M model,V rootView){
        this.mModel = model;
        this.mRootView = rootView;
    }


}
