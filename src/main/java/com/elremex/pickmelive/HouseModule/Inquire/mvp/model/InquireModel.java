/*
 * Search-screen model built on BaseModel. Its constructor turns the repository manager's Retrofit
 * instance into an ApiService, and the class implements the three InquireContract.Model methods.
 */
package com.elremex.pickmelive.HouseModule.Inquire.mvp.model;

import com.elremex.pickmelive.HouseModule.Inquire.mvp.contract.InquireContract;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;

import io.reactivex.Observable;

public class InquireModel extends BaseModel implements InquireContract.Model {
    private ApiService apiService;

    public InquireModel(IRepositoryManager manager){
        super(manager);
        //创建 Retrofit service;
        apiService = ((RepositoryManager)manager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<String> loadVersionInfo(String versionName, String versionType, boolean canLoadCache) {
        return null;
    }

    @Override
    public void getCode(String s) {

    }

    @Override
    public void login() {

    }
}
