/*
 * Builds the two network requests behind this screen, choosing endpoint and id field from the
 * user's role as SPUtils reports it. Each request puts one id into a MapEntity, turns the map into
 * a request body with BodyUtil and sends it with signed headers from HeaderManager. The Observable
 * is returned unsubscribed, so the caller decides threading and error handling. The two methods
 * test different roles: rooms branch on isLandlord and buildings on isManager, so a user who is
 * neither gets the manager room endpoint but the host building endpoint.
 */
package com.elremex.pickmelive.HouseModule.HouseRetreat.mvp.model;

import com.elremex.pickmelive.HouseModule.HouseRetreat.mvp.contract.HouseRetreatContract;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

public class HouseRetreatModel extends BaseModel implements HouseRetreatContract.Model {

    private ApiService apiService;

    public HouseRetreatModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<BaseList<RoomListBean>>> getThrowRooms(long buildingId) {

        final MapEntity entity = new MapEntity.Builder()
                .putData("buildingId", buildingId)
                .build();

        // Landlords use the host room endpoint; any other role gets the manager variant with the
        // same body.
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest().getThrowRooms(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().getThrowRoomsManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingByStatus() {

        // Non-managers send their id as hostId, read directly as a long; managers send it as
        // managerId, parsed from the string id, so a non-numeric id throws NumberFormatException
        // here, before any Observable exists.
        if (!SPUtils.isManager()) {
            final MapEntity entity = new MapEntity.Builder()
                    .putData("hostId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatus(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        } else {
            final MapEntity entity = new MapEntity.Builder()
                    .putData("managerId", Long.parseLong(UserInfoParse.getUserID()))
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatusManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }
}
