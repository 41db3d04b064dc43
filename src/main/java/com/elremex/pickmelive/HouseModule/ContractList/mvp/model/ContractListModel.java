/*
 * Builds the two network requests for the contract list screen. It picks a landlord or manager
 * endpoint from the user role stored in preferences. Each request puts a one-entry map into a body
 * and sends the shared signed headers. The methods only build the Observables; the presenter
 * subscribes to them.
 */
package com.elremex.pickmelive.HouseModule.ContractList.mvp.model;

import com.elremex.pickmelive.HouseModule.ContractList.mvp.contract.ContractListContract;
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
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

public class ContractListModel extends BaseModel implements ContractListContract.Model  {

    private ApiService apiService;

    public ContractListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<BaseList<RoomListBean>>> getBuildContract(long buildId) {
        // Both endpoints get the same body; only the called method differs.
        MapEntity entity = new MapEntity.Builder()
                .putData("buildingId", buildId)
                .build();
        // The landlord flag chooses the endpoint. Every other role goes to the managers variant.
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest().getBuildContract(
                    BodyUtil.getBody(entity.getMap()),
                    HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().getBuildContractManagers(
                    BodyUtil.getBody(entity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }

    }

    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingByStatus() {
        // This branch tests the manager flag, not the landlord flag. A user who is neither is sent
        // down the host path.
        if (!SPUtils.isManager()) {
            MapEntity entity = new MapEntity.Builder()
                    .putData("hostId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatus(
                    BodyUtil.getBody(entity.getMap()),
                    HeaderManager.getSignHeadersBody());
        } else {
            // The manager path parses the string user id here. A non-numeric id throws
            // NumberFormatException synchronously, before any Observable is returned.
            MapEntity entity = new MapEntity.Builder()
                    .putData("managerId", Long.parseLong(UserInfoParse.getUserID()))
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatusManagers(
                    BodyUtil.getBody(entity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }

    }


}
