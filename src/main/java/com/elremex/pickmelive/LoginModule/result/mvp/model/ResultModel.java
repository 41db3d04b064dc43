/*
 * Model for the result screen: it hands the repository manager to BaseModel and creates an
 * ApiService proxy from that manager's Retrofit instance.
 */
package com.elremex.pickmelive.LoginModule.result.mvp.model;

import com.elremex.pickmelive.LoginModule.result.mvp.contract.ResultContract;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;

public class ResultModel extends BaseModel implements ResultContract.Model {

    private ApiService apiService;

    public ResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The cast requires the passed manager to be a RepositoryManager; any other
        // IRepositoryManager makes this constructor throw ClassCastException.
        apiService = ((RepositoryManager)repositoryManager).getRetrofit().create(ApiService.class);
    }
}
