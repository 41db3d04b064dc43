/*
 * Defines the MVP contract for the tenant list. Model calls return RxJava Observables of Response:
 * two fetch the room's persons, one deletes a person by id and one saves or updates from a
 * parameter map. View holds the success callbacks the presenter calls when these finish.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.contract;

import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.entity.RoomPersonsBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TenantsMsgContract {
    interface Model extends IModel {
        /**
         * 获取成员列表
         */
        Observable<Response<RoomPersonsBean>> getRoomRentersInfo(long roomId);

        /**
         * 获取成员列表
         */
        Observable<Response<RoomPersonsBean>> getRoomPersons();

        /**
         * 删除某个租客信息
         */
        Observable<Response<EmptyEntity>> delRoomPerson(long personId);

        /**
         * 保存或编辑某个租客信息
         */
        Observable<Response<EmptyEntity>> saveOrUpdateRoomPerson(Map<String, Object> params);

    }

    interface View extends IView {
        /**
         * Receives the person rows the adapter displays.
         */
        void getListSuccess(List<RoomPersonsBean.MsgBean> listData);

        void getDataSuccess(RoomPersonsBean roomPersonsBean);

        void saveSuccess();

        /**
         * Gets the row index back so the view can remove that one row.
         */
        void delSuccess(int position);

    }
}
