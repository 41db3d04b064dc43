/*
 * Declares both sides of the role-switching screen. The view receives check callbacks, one of them
 * carrying a role id and the loaded user entity. The model returns RxJava observables for fetching
 * user info and for sending the role change.
 */
package com.elremex.pickmelive.SetModule.ChangeRole.mvp.contract;

import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface ChangeRoleContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void check();

        void check(int roleId, UserInfoEntity entity);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<Response<UserInfoEntity>> getUserInfo(String userId);

        Observable<Response<EmptyEntity>> changeRole();
    }
}
