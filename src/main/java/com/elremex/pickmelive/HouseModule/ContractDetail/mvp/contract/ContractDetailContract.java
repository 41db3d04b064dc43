/*
 * Declares the two sides of the contract-detail screen: the presenter asks the Model for contract
 * data and pushes the results or messages to the View.
 */
package com.elremex.pickmelive.HouseModule.ContractDetail.mvp.contract;

import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractNoBean;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractUrlBean;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ContractDetailContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void getDataSuccess(ContractNoBean contractNoBean);

        /**
         * Receives either a remote contract URL or a local PDF path, depending on which presenter
         * method produced it.
         */
        void onShow(String url);
        void geDataSuccess(AgreementInfo agreementInfo);
        void signSuccess();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<Response<ContractNoBean> > contractNo();

       /**
        * Raw bodies let the presenter stream the file bytes to disk instead of parsing them as
        * JSON.
        */
       Call<ResponseBody> showContract(Map<String, Object> map);

        Call<ResponseBody> roomContract(long roomId);

        Observable<Response<ContractUrlBean>> roomContractUrl(long roomId);
        Observable<Response<AgreementInfo>> agreement(String key);
    }
}
