/*
 * Fetches the customer service contact for the view. zhuxuanwoInfo subscribes to the model's
 * request, then calls getDataSuccess with the bean or shows a toast for an ApiException, and
 * nothing is requested until that method is called.
 */
package com.elremex.pickmelive.SetModule.ContactService.mvp.presenter;

import com.elremex.pickmelive.SetModule.ContactService.mvp.contract.ContactServiceContract;
import com.elremex.pickmelive.SetModule.ContactService.mvp.model.entity.ContactBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class ContactServicePresenter extends BasePresenter<ContactServiceContract.Model, ContactServiceContract.View> {

    /**
     * Kept here as well as passed to super, so the contract types can be called directly.
     */
    private ContactServiceContract.Model mModel;
    private ContactServiceContract.View mRootView;

    public ContactServicePresenter(ContactServiceContract.Model model, ContactServiceContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    public void zhuxuanwoInfo() {
        // After handleResult the stream emits ContactBean, as the success consumer's type shows;
        // an error at any step goes to the second consumer.
        mModel.zhuxuanwoInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<ContactBean>() {
                    @Override
                    public void accept(ContactBean contactBean) throws Exception {
                        mRootView.getDataSuccess(contactBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException carries a display message; any other Throwable is
                        // ignored, so the view shows nothing for it.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
