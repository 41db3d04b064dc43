/*
 * Fetches the customer service contact over the network. The repository manager only goes to
 * BaseModel, and the request comes from the shared NetWorkManager request object with signed
 * headers.
 */
package com.elremex.pickmelive.SetModule.ContactService.mvp.model;

import com.elremex.pickmelive.SetModule.ContactService.mvp.contract.ContactServiceContract;
import com.elremex.pickmelive.SetModule.ContactService.mvp.model.entity.ContactBean;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public class ContactServiceModel extends BaseModel implements ContactServiceContract.Model {

    public ContactServiceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<ContactBean>> zhuxuanwoInfo() {
        // getSignHeadersBody is called anew on each invocation rather than once per model.
        return NetWorkManager.getRequest().zhuxuanwoInfo(HeaderManager.getSignHeadersBody());
    }
}
