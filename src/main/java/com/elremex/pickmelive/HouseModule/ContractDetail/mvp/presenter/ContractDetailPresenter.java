/*
 * Drives the contract-detail screen by turning view requests into model calls and reporting the
 * outcomes back through the View. The RxJava calls (contractNo, one-argument roomContract,
 * agreement) unwrap the Response with ResponseTransformer, switch threads with SchedulerProvider,
 * and hand the payload or an ApiException message to the view. The Retrofit downloads
 * (two-argument roomContract, showContract) are enqueued, stream the body to Constant.SD_HOME_DIR
 * + name + .pdf through writeResponseBodyToDisk, and pass that local path to onShow. Only
 * agreement shows and hides the loading indicator.
 */
package com.elremex.pickmelive.HouseModule.ContractDetail.mvp.presenter;

import com.elremex.pickmelive.Constant;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.contract.ContractDetailContract;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractNoBean;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractUrlBean;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractDetailPresenter extends BasePresenter<ContractDetailContract.Model, ContractDetailContract.View> {
    /**
     * Same objects as those handed to BasePresenter in the constructor, kept with their contract
     * types for the callbacks below.
     */
    private ContractDetailContract.Model mModel;
    private ContractDetailContract.View mRootView;


    public ContractDetailPresenter(ContractDetailContract.Model model, ContractDetailContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;

    }


    public void contractNo() {
        mModel.contractNo().compose(ResponseTransformer.<ContractNoBean>handleResult())
                .compose(SchedulerProvider.getInstance().<ContractNoBean>applySchedulers())
                .subscribe(new Consumer<ContractNoBean>() {
                    @Override
                    public void accept(ContractNoBean  contractNoBean) throws Exception {
                        mRootView.getDataSuccess(contractNoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                       // Only ApiException failures reach the user, as a toast with their display
                       // message; any other throwable ends here with no feedback.
                       if(throwable instanceof ApiException){
                           mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                       }
                    }
                });
    }

    /**
     * The one-argument overload asks the server for a URL and passes it to onShow, while the
     * two-argument overload downloads the file itself.
     */
    public void roomContract(long roomId){
        mModel.roomContractUrl(roomId).compose(ResponseTransformer.<ContractUrlBean>handleResult())
                .compose(SchedulerProvider.getInstance().<ContractUrlBean>applySchedulers())
                .subscribe(new Consumer<ContractUrlBean>() {
                    @Override
                    public void accept(ContractUrlBean contractUrlBean) throws Exception {
                        mRootView.onShow(contractUrlBean.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ApiException){
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }


    /**
     * fileName is a base name without extension: a name of contract1 is saved as SD_HOME_DIR +
     * contract1.pdf, and the same path is handed to onShow.
     */
    public void roomContract(long roomId, final String fileName){
        mModel.roomContract(roomId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Anything thrown while writing the file or calling the view is caught and
                // printed, so in that case the user sees no message.
                try {
                    // A non-2xx status is reported as a server error before any of the body is
                    // read.
                    if (response == null || !response.isSuccessful()) {
                        mRootView.showToast("服务器返回错误");
                        System.out.println("服务器返回错误");
                    } else {
                        if (writeResponseBodyToDisk(response.body(),fileName)) {
                            System.out.println("下载成功请查看");
                            // This path is rebuilt the same way writeResponseBodyToDisk names the
                            // file, so the two must stay in step.
                            mRootView.onShow(Constant.SD_HOME_DIR + fileName + ".pdf");
                        } else {
                            mRootView.showToast("下载失败,请稍后重试");
                            System.out.println("下载失败,请稍后重试");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport failures such as no connection, while HTTP error
                // statuses arrive in onResponse.
                mRootView.showToast("网络不可用");
                System.out.println("网络不可用");
            }
        });
    }

    /**
     * Same download flow as the two-argument roomContract, with the caller's map as the request
     * body.
     */
    public void showContract(Map<String, Object> map, final String fileName){
        mModel.showContract(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || !response.isSuccessful()) {
                    mRootView.showToast("服务器返回错误");
                    System.out.println("服务器返回错误");
                } else {
                    if (writeResponseBodyToDisk(response.body(),fileName)) {
                        System.out.println("下载成功请查看");
                        mRootView.onShow(Constant.SD_HOME_DIR + fileName + ".pdf");
                    } else {
                        mRootView.showToast("下载失败,请稍后重试");
                        System.out.println("下载失败,请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mRootView.showToast("网络不可用");
                System.out.println("网络不可用");
            }
        });
    }

    /**
     * Returns true only when the whole body was copied and flushed. Any IOException yields false,
     * including one from closing a stream in finally, which overrides the earlier return true.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body,final String fileName) {
        LogUtils.i("writeResponseBodyToDisk", Constant.SD_HOME_DIR);
        try {
            File path = new File(Constant.SD_HOME_DIR);
            // Creates the directory tree first so FileOutputStream can open the file. The mkdirs
            // result is not checked, so a failure there surfaces later as an IOException.
            if(!path.exists())
                path.mkdirs();
            // FileOutputStream truncates an existing file with the same name, so a repeated
            // download replaces the earlier copy.
            File pdfFile = new File(Constant.SD_HOME_DIR + fileName+".pdf");


            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies at most 4096 bytes per read. For example, a 10000-byte body might arrive
                // as reads of 4096, 4096 and 1808, then -1.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // -1 marks the end of the stream; only the bytes actually read are written, so
                    // a short final chunk is not padded.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Each stream is closed only if it was opened, so a failure opening the file
                // output still closes the body stream.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    public void agreement(String key) {
        Observable<com.elremex.pickmelive.common.network.response.Response<AgreementInfo>> res = mModel.agreement(key);
        // Shown before subscribing and hidden on both the success path and the error path, so each
        // agreement call pairs one showLoading with one hideLoading.
        mRootView.showLoading();
        res.compose(ResponseTransformer.<AgreementInfo>handleResult())
                .compose(SchedulerProvider.getInstance().<AgreementInfo>applySchedulers())
                .subscribe(new Consumer<AgreementInfo>() {
                    @Override
                    public void accept(AgreementInfo agreementInfo) throws Exception {
                        mRootView.hideLoading();
                        mRootView.geDataSuccess(agreementInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
