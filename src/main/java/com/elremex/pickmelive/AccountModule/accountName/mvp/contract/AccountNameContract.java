package com.elremex.pickmelive.AccountModule.accountName.mvp.contract;

import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

/**
 * The nickname screen: the model sends the new nickname, the view hears when it is saved.
 */
public interface AccountNameContract {
    interface Model extends IModel {
        Observable<Response<EmptyEntity>> updateNick(String nickName);
    }

    interface View extends IView {
        void updateSuccess();
    }
}
