/*
 * Builds the signed network requests behind the rented-room screen, choosing between host and
 * manager endpoints from the role stored in SPUtils. Each method packs ids into a MapEntity and
 * turns it into a request body with BodyUtil. It then returns the Observable from NetWorkManager,
 * with signed headers, for the presenter to subscribe to.
 */
package com.elremex.pickmelive.HouseModule.RentDetailList.mvp.model;

import com.elremex.pickmelive.HouseModule.RentDetailList.mvp.contract.RentDetailListContract;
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

public class RentDetailListModel extends BaseModel implements RentDetailListContract.Model {
    private ApiService mApiService;

    public RentDetailListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mApiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<BaseList<RoomListBean>>> getBuildingRenting(String hostId, String buildingId) {
        // Landlords send the id under hostId to the host endpoint, while every other role sends
        // the same parameter under managerId to the manager endpoint. Both ids go through
        // Long.parseLong. For example, "42" and "7" become hostId 42 and buildingId 7, but a null
        // or non-numeric string such as "abc" throws NumberFormatException before any request is
        // built.
        if (SPUtils.isLandlord()) {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("hostId",  Long.parseLong(hostId))
                    .putData("buildingId", Long.parseLong(buildingId))
                    .build();
            return NetWorkManager.getRequest().getBuildingRenting(
                    BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        } else {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("managerId",  Long.parseLong(hostId))
                    .putData("buildingId", Long.parseLong(buildingId))
                    .build();
            return NetWorkManager.getRequest().getBuildingRentingManagers(
                    BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingByStatus() {
        // This branch is decided by isManager rather than isLandlord. Any user not flagged as
        // manager, landlord or not, therefore queries the host endpoint with their own user id.
        if (!SPUtils.isManager()) {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("hostId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatus(
                    BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        } else {
            // The manager variant parses the stored string user id, so a non-numeric id throws
            // NumberFormatException while the request is being built.
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("managerId", Long.parseLong(UserInfoParse.getUserID()))
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatusManagers(
                    BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }
    }
}
