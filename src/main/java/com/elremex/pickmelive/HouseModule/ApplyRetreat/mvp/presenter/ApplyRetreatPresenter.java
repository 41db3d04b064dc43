/*
 * Presenter for the retreat screen: each public method sends one request through the model, shows
 * a loading indicator, and reports the result or error back to the view. The Rx methods share one
 * pattern: handleResult unwraps the response wrapper, applySchedulers is applied, and two
 * consumers follow, each of which hides the loading indicator first. throwContract instead uses a
 * Retrofit callback to fetch a file body. writeResponseBodyToDisk saves that body as a PDF under
 * Constant.SD_HOME_DIR, and the saved path is passed to onShow. All callbacks reach the view and
 * model only through the two fields set in the constructor.
 */
package com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.presenter;

import com.elremex.pickmelive.Constant;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.contract.ApplyRetreatContract;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyRetreatPresenter extends BasePresenter<ApplyRetreatContract.Model,ApplyRetreatContract.View> {
    /**
     * Typed references to the view and model that are also handed to super; every callback in this
     * class uses these fields directly.
     */
    private ApplyRetreatContract.View mRootView;
    private ApplyRetreatContract.Model mModel;
    public ApplyRetreatPresenter(ApplyRetreatContract.Model model, ApplyRetreatContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * Requests room data for the retreat screen, and the bean reaches the view through getRoomMsg.
     */
    public void toThrow() {
        Observable<com.elremex.pickmelive.common.network.response.Response<RetreatRoomBean>> observable = mModel.toThrow();
        // Loading is shown before subscribing, and both consumers hide it as their first step, so
        // each outcome clears it.
        mRootView.showLoading();
        // handleResult turns the Response<RetreatRoomBean> stream into a plain RetreatRoomBean
        // stream, and applySchedulers is typed against that unwrapped stream, so the two compose
        // calls cannot swap places.
        observable.compose(ResponseTransformer.<RetreatRoomBean>handleResult())
                .compose(SchedulerProvider.getInstance().<RetreatRoomBean>applySchedulers())
                .subscribe(new Consumer<RetreatRoomBean>() {
                    @Override
                    public void accept(RetreatRoomBean bean) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getRoomMsg(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        // A Throwable that is not an ApiException produces no message; only the
                        // loading indicator is hidden.
                        if (e instanceof ApiException) {
                            ApiException e1 = (ApiException) e;
                            // Error code 20038 is treated as data rather than a failure: the view
                            // gets getRoomMsg(null) instead of a toast, while any other code shows
                            // the exception's display message.
                            if (e1.getCode() == 20038){
                                mRootView.getRoomMsg(null);
                            }else {
                                mRootView.showToast(e1.getDisplayMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Same request shape as toAgree's neighbour toThrow, keyed by lesseeId, and success also goes
     * to getRoomMsg.
     */
    public void toAgree(long lesseeId) {
        Observable<com.elremex.pickmelive.common.network.response.Response<RetreatRoomBean>> observable = mModel.toAgree(lesseeId);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.<RetreatRoomBean>handleResult())
                .compose(SchedulerProvider.getInstance().<RetreatRoomBean>applySchedulers())
                .subscribe(new Consumer<RetreatRoomBean>() {
                    @Override
                    public void accept(RetreatRoomBean bean) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getRoomMsg(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        if (e instanceof ApiException) {
                            // On an ApiException the popup is shown first and the toast follows,
                            // unlike the other methods, which only toast.
                            mRootView.showPop();
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }
    //申请退租
    public void applyThrow() {
        // Takes no arguments; an empty success body is enough to call applySuccess.
        Observable<com.elremex.pickmelive.common.network.response.Response<EmptyEntity>> observable = mModel.applyThrow();
        mRootView.showLoading();
        observable.compose(ResponseTransformer.<EmptyEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<EmptyEntity>applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.applySuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    //同意
    public void agreeThrow(long lesseeId) {
        // lesseeId is passed straight to the model, and an empty success body triggers
        // agreeSuccess.
        Observable<com.elremex.pickmelive.common.network.response.Response<EmptyEntity>> observable = mModel.agreeThrow(lesseeId);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.<EmptyEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<EmptyEntity>applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.agreeSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    //重新上架
    public void upRoomAgain(long roomId) {
        // roomId is passed straight to the model, and an empty success body triggers upSuccess.
        Observable<com.elremex.pickmelive.common.network.response.Response<EmptyEntity>> observable = mModel.upRoomAgain(roomId);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.<EmptyEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<EmptyEntity>applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.upSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    //获取租金日志
    public void getUserMonthRentLogs() {
        // The result arrives wrapped in BaseList, and only its getList() contents are handed to
        // the view.
        Observable<com.elremex.pickmelive.common.network.response.Response<BaseList<RentPayListBean>>> observable = mModel.getUserMonthRentLogs();
        mRootView.showLoading();
        observable.compose(ResponseTransformer.<BaseList<RentPayListBean>>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseList<RentPayListBean>>applySchedulers())
                .subscribe(new Consumer<BaseList<RentPayListBean>>() {
                    @Override
                    public void accept(BaseList<RentPayListBean> list) throws Exception {
                        mRootView.hideLoading();
                        // getList() is forwarded as-is, so any empty or null handling is left to
                        // the view.
                        mRootView.getListSuccess(list.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Chains directly on the model's observable with the same success and error handling as
     * applyThrow, ending in backSuccess.
     */
    public void backThrow() {
        mRootView.showLoading();
        mModel.backThrow().compose(ResponseTransformer.<EmptyEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<EmptyEntity>applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.backSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }
    /**
     * Downloads a file through a Retrofit callback rather than Rx, so no loading indicator is
     * shown; name becomes the base name of the saved PDF.
     */
    public void throwContract(final String name) {
        mModel.throwContract().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null or unsuccessful response stops here with a toast and nothing is written
                // to disk.
                if(response == null || !response.isSuccessful()){
                    mRootView.showToast("服务器返回错误");
                    System.out.println("服务器返回错误");
                    return ;
                }
                // The path given to onShow is built the same way as in writeResponseBodyToDisk,
                // SD_HOME_DIR + name + ".pdf", so both must change together.
                if (writeResponseBodyToDisk(response.body(),name)){
                    System.out.println("下载成功请查看");
                    mRootView.onShow(Constant.SD_HOME_DIR+name+".pdf");
                }else {
                    mRootView.showToast("下载失败,请稍后重试");
                    System.out.println("下载失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // Reached when the call itself fails, as opposed to a server response that is
                // unsuccessful.
                mRootView.showToast("网络不可用");
                System.out.println("网络不可用");
            }
        });
    }
    /**
     * Copies the body's bytes to SD_HOME_DIR + chinese + ".pdf" and returns true after a complete
     * copy and flush. Any IOException, whether from opening, reading, writing or closing, leads to
     * false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String chinese) {
        LogUtils.i("writeResponseBodyToDisk", Constant.SD_HOME_DIR);
        try {
            // Creates the directory tree when it is missing; the result of mkdirs is not checked,
            // so a failure only surfaces when the output stream is opened.
            File mfile = new File(Constant.SD_HOME_DIR);
            if (!mfile.exists()){
                mfile.mkdirs();
            }
            File pdfFile = new File(Constant.SD_HOME_DIR + chinese + ".pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                // FileOutputStream replaces any existing file of the same name, so repeating the
                // download with the same name overwrites the earlier PDF.
                outputStream = new FileOutputStream(pdfFile);

                while (true) {
                    // read fills up to 4096 bytes and returns -1 at end of stream; for a
                    // 10,000-byte body the loop reads 4096, 4096 and 1808, then -1.
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    // Only the count just read is written, because the last chunk is usually
                    // partial, such as the 1808 bytes in the example above.
                    outputStream.write(fileReader, 0, read);
                }

                // Pushes any buffered bytes to the file before success is reported.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // If close throws here, that IOException replaces the pending return true and the
                // outer catch returns false.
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
}
