/*
 * Implements the AgreementRetreat model on top of BaseModel. Its constructor builds an ApiService
 * from the repository manager's Retrofit instance, and the class supplies the contract's getSubway
 * method.
 */
package com.elremex.pickmelive.HouseModule.AgreementRetreat.mvp.model;

import com.elremex.pickmelive.HouseModule.AgreementRetreat.mvp.contract.AgreementRetreatContract;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;

import io.reactivex.Observable;

public class AgreementRetreatModel extends BaseModel implements AgreementRetreatContract.Model {

  private ApiService apiService;

  /**
   * The argument must be a RepositoryManager, because it is cast to reach getRetrofit; any other
   * IRepositoryManager implementation throws ClassCastException here.
   */
  public AgreementRetreatModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
  }


  @Override
  public Observable<Response<SubwayLineBean>> getSubway(String subwayId) {
    return null;
  }
}
