/*
 * Runs the role screen's network calls. Each public method subscribes to a model observable,
 * unwraps the Response with ResponseTransformer.handleResult, switches threads through
 * SchedulerProvider and reports to the view. Both getUserInfo overloads load the current user's
 * info. The overload with a role id hands that id back with the loaded entity, so the screen can
 * finish handling the tap that started the load. An ApiException shows its display message as a
 * toast, and any other throwable is consumed without feedback.
 */
package com.elremex.pickmelive.SetModule.ChangeRole.mvp.presenter;

import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.SetModule.ChangeRole.mvp.contract.ChangeRoleContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class ChangeRolePresenter extends BasePresenter<ChangeRoleContract.Model, ChangeRoleContract.View> {
    /**
     * These references are also passed to BasePresenter, and the callbacks below use these fields
     * to reach the model and the screen.
     */
    private ChangeRoleContract.Model mModel;
    private ChangeRoleContract.View mRootView;

    public ChangeRolePresenter(ChangeRoleContract.Model model, ChangeRoleContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * On success this only signals check(), and the loaded entity is not passed to the view.
     */
    public void getUserInfo() {
        mModel.getUserInfo(UserInfoParse.getUserID())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity s) throws Exception {
                        mRootView.check();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                            if (((ApiException) throwable).getCode() == -1) {

                            } else {
                                return;
                            }
                        }
                    }
                });

    }

    /**
     * roleId is the id of the tapped row, captured by the success callback. For example, a tap on
     * cl2 before any entity is loaded ends in check(R.id.cl2, entity) once the response arrives.
     */
    public void getUserInfo(int roleId) {
        mModel.getUserInfo(UserInfoParse.getUserID())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity s) throws Exception {
                        mRootView.check(roleId, s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                            if (((ApiException) throwable).getCode() == -1) {

                            } else {
                                return;
                            }
                        }
                    }
                });

    }

    /**
     * Success ends silently; a failure shows a toast with the error's display message.
     */
    public void changeRole() {
        // The role sent is read from SPUtils inside the model, and nothing is updated locally when
        // the call succeeds.
        mModel.changeRole()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    // This error consumer must stay: without it, RxJava
                    // would route the error to its global handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Throwables that are not an ApiException end here without a toast.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });

    }
}
