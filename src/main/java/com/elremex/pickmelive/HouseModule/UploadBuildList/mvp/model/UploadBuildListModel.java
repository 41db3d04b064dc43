/*
 * Sends each building lookup to the server. It puts one id into a single-entry map, turns that map
 * into a request body with BodyUtil, and sends it through NetWorkManager's request object with
 * signed headers from HeaderManager. Each method returns the Observable without subscribing, so
 * the presenter chooses the threading and the error handling.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model;

import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.contract.UploadBuildListContract;
import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model.entity.BuildListBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

public class UploadBuildListModel extends BaseModel implements UploadBuildListContract.Model {
    private ApiService apiService;

    /**
     * The repository manager is only passed up to BaseModel; both requests below go through
     * NetWorkManager instead.
     */
    public UploadBuildListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<BaseList<BuildListBean>>> getHostBuildingStatus(long id) {
        // The id is sent under the key hostId. The manager request sends its id under managerId,
        // and that key is the only difference in how the two bodies are built.
        MapEntity mapEntity = new MapEntity.Builder().putData("hostId", id).build();
        return NetWorkManager.getRequest().getHostBuildingStatus(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingStatusManager(long id) {
        MapEntity mapEntity = new MapEntity.Builder().putData("managerId", id).build();
        return NetWorkManager.getRequest().getHostBuildingByStatusManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
