/*
 * Builds every request for the contract-detail screen on the shared request object from
 * NetWorkManager, attaching signed headers from HeaderManager. Parameters are packed into a map,
 * either with MapEntity or as passed in by the caller, and BodyUtil turns that map into the
 * request body; contractNo sends headers only. The Observable methods feed the presenter's RxJava
 * chains, while the Call methods return raw bodies that the presenter saves as PDF files.
 */
package com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model;

import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.contract.ContractDetailContract;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractNoBean;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractUrlBean;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ContractDetailModel extends BaseModel implements ContractDetailContract.Model {

    private ApiService apiService;
    public ContractDetailModel(IRepositoryManager repositoryManager){
        super(repositoryManager);
    }

    @Override
    public Observable<Response<ContractNoBean> > contractNo() {
        // Sends no body, so it takes getSignHeaders where the other calls take getSignHeadersBody.
        return NetWorkManager.getRequest().contractNo(HeaderManager.getSignHeaders());
    }

    @Override
    public Call<ResponseBody> showContract(Map<String, Object> map) {
        // The caller's map goes straight to BodyUtil, so its keys must already match what the
        // endpoint expects.
        return NetWorkManager.getRequest().showContract(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Call<ResponseBody> roomContract(long roomId) {
        // Wraps roomId under the key roomId, the same body shape as roomContractUrl; this endpoint
        // returns file bytes while that one returns a URL bean.
        MapEntity mapEntity = new MapEntity.Builder().putData("roomId", roomId).build();
        return NetWorkManager.getRequest().roomContract(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<ContractUrlBean> > roomContractUrl(long roomId) {
        MapEntity mapEntity = new MapEntity.Builder().putData("roomId", roomId).build();
        return NetWorkManager.getRequest().roomContractUrl(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<AgreementInfo>> agreement(String key) {
        // The agreement key is sent as the single field key.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("key", key)
                .build();
        return NetWorkManager.getRequest().agreement(BodyUtil.getBody(mapEntity.getMap()),HeaderManager.getSignHeadersBody());
    }
}
