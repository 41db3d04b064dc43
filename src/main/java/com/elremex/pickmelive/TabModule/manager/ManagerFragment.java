/*
 * Shows the rental-management tab. It switches between a landlord panel and a manager panel
 * according to the role stored in SPUtils, and it displays the total income with an option to hide
 * it. The panel is re-evaluated whenever the string "role" arrives on RxBus, and onResume posts
 * that string itself. Each feature icon starts a two-step check: the presenter tests the building,
 * then the room. A pass opens the screen for the clicked icon. A failure shows a confirm popup
 * that leads to the building upload list.
 */
package com.elremex.pickmelive.TabModule.manager;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.HouseModule.UploadBuildList.ui.UploadBuildListActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.IncomeDetailActivity;
import com.elremex.pickmelive.ManagerModule.MakeBill.MakeBillActivity;
import com.elremex.pickmelive.ManagerModule.RentStatue.RentStatueActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.manager.mvp.contract.ManagerContract;
import com.elremex.pickmelive.TabModule.manager.mvp.model.ManagerModel;
import com.elremex.pickmelive.TabModule.manager.mvp.model.entity.SumBean;
import com.elremex.pickmelive.TabModule.manager.mvp.presenter.ManagerPresenter;
import com.elremex.pickmelive.common.base.BaseFragment;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.GuidePopupView;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.NumUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.rxbus.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ManagerFragment extends BaseFragment<ManagerPresenter> implements ManagerContract.View {


    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.iv_statue)
    ImageView ivStatue;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.cl_2)
    ConstraintLayout cl2;
    @BindView(R.id.iv_create_s)
    ImageView ivCreateS;
    @BindView(R.id.iv_statue_s)
    ImageView ivStatueS;
    @BindView(R.id.cl_manager)
    ConstraintLayout clManager;
    @BindView(R.id.cl_landlord)
    ConstraintLayout clLandlord;
    @BindView(R.id.cl_make_manager)
    ConstraintLayout clMakeManager;
    @BindView(R.id.cl_make)
    ConstraintLayout clMake;

    /**
     * While true the real amount is shown; while false the mask is shown. The amount starts out
     * visible.
     */
    private boolean isShow = true;
    /**
     * Formatted income sum. It starts as "0" and is replaced each time geDataSuccess runs.
     */
    private String num = "0";
    private boolean isFirst;
    private GuidePopupView guidePopupView;
    private BasePopupView basePopupView;
    private MyConfirmPopupView popupView;
    /**
     * Asterisk mask that is built only once, in initView.
     */
    private String numStr;
    /**
     * The RxBus subscription. It is kept so that onDestroyView can dispose of it.
     */
    private Disposable busDisposable;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_manager;
    }

    @Override
    protected void initView() {
        // mPresenter is assigned here, and it must be set before loadData or checkData use it.
        mPresenter = new ManagerPresenter(new ManagerModel(new RepositoryManager()), this);
        setBarColor(R.color.color_yellow, true, vTop);
        // Builds one asterisk per character of num at this point. Since num is "0", the mask is
        // the single string "*", and it stays that length whatever sum arrives later.
        StringBuilder builder = new StringBuilder(num.length());
        for (int i = 0; i < num.length(); i++) {
            builder.append("*");
        }
        numStr = builder.toString();


        // Sets the panel from the stored role right away, before any bus event is received.
        changePage();
        initBus();

        Glide.with(getActivity()).load(R.mipmap.icon_manager1s).into(ivDetail);
        Glide.with(getActivity()).load(R.mipmap.icon_manager2s).into(ivStatue);
        Glide.with(getActivity()).load(R.mipmap.icon_manager3s).into(ivCreate);
        Glide.with(getActivity()).load(R.mipmap.icon_manager2s).into(ivStatueS);
        Glide.with(getActivity()).load(R.mipmap.icon_manager3s).into(ivCreateS);
        initTipPop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The "role" event goes out on the shared bus. The subscriber set up in initBus reacts to
        // it by calling changePage.
        RxBus.getInstance().post("role");
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed before the views are released so that onNext can no longer
        // touch them. Nulling the field makes a repeated call skip this block.
        if (busDisposable != null) {
            busDisposable.dispose();
            busDisposable = null;
        }
        super.onDestroyView();
    }

    //如果还没有上传房子，弹窗
    private void initPop(String content) {
        // Each call builds a new popup and replaces both popupView and basePopupView. Cancel
        // therefore dismisses the most recently built popup.
        popupView = new MyConfirmPopupView(getActivity());
        popupView.setTitleContent("", content, "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("查看");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                //前往查看
                toLook();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                basePopupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(getActivity())
                .asCustom(popupView);
    }

    private void initBus() {
        // Every string posted to the bus reaches onNext. Only "role" triggers changePage; any
        // other string is just logged.
        RxBus.getInstance().getObservable().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                busDisposable = d;
                LogUtils.i(TAG, "onSubscribe");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i(TAG, "onNext:" + s);
                if ("role".equals(s)) {
                    changePage();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i(TAG, "onError");
            }

            @Override
            public void onComplete() {
                LogUtils.i(TAG, "onComplete");
            }
        });
    }

    public void changePage() {
        LogUtils.i(TAG, "getRole " + SPUtils.getRole());
        // The two role checks are independent. If both are true, the manager branch runs last and
        // wins. If neither is true, the panels keep their previous visibility. Any exception is
        // caught and printed.
        try {
            if (SPUtils.isLandlord()) {
                //如果是房东，显示房东
                clLandlord.setVisibility(View.VISIBLE);
                clManager.setVisibility(View.GONE);
            }
            if (SPUtils.isManager()) {
                //如果是租控，显示租控
                clLandlord.setVisibility(View.GONE);
                clManager.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void refreshData() {
        loadData();
    }

    /**
     * The five feature icons each pass their own view id to checkData. The eye icon toggles
     * masking of the amount, and the refresh icon reloads it.
     */
    @OnClick({R.id.iv_detail,R.id.iv_refresh, R.id.iv_create, R.id.iv_create_s, R.id.iv_show, R.id.iv_statue, R.id.iv_statue_s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_detail:
                checkData(R.id.iv_detail);
                break;
            case R.id.iv_statue:
                checkData(R.id.iv_statue);
                break;
            case R.id.iv_create:
                checkData(R.id.iv_create);
                break;
            case R.id.iv_statue_s:
                checkData(R.id.iv_statue_s);
                break;
            case R.id.iv_create_s:
                checkData(R.id.iv_create_s);
                break;
            case R.id.iv_show:
                //眼睛
                changeStatue();
                break;
            case R.id.iv_refresh:
                //刷新
                loadData();
                break;
        }
    }

    /**
     * The view id travels through the presenter and comes back in getCheck and getCheckRoom, so
     * the final step knows which screen to open.
     */
    private void checkData(int id) {
        //判断是否已上传房子 和 是否通过审核
        mPresenter.hasPassBuilding(id);
    }

    //获取总金额
    private void loadData() {
        try {

            // An exception thrown here is printed, and the amount on screen stays as it was.
            mPresenter.getSumIncome(UserInfoParse.getUserID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeStatue() {

        // Flips the state, so the text switches between num and numStr and the eye icon follows
        // it.
        isShow = !isShow;
        tvNum.setText(isShow ? num : numStr);
        ivShow.setImageResource(isShow ? R.mipmap.icon_can_see : R.mipmap.icon_can_no_see);
    }

    @Override
    public void geDataSuccess(SumBean bean) {
        try {

            // Rounds to 2 decimal places through NumUtil. The current isShow decides the text, so
            // an amount that was hidden stays masked after a refresh.
            num = NumUtil.roundByScale(bean.getSum(), 2);
            tvNum.setText(isShow ? num : numStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getCheck(boolean pass, int id) {
        // A passing building check leads straight to the room check for the same id. A failing
        // check shows the building guidance popup.
        if (pass) {
            //判断房间  是否已上传房间 和 是否通过审核
            mPresenter.hasPassBuildingRoom(id);
        } else {
            //引导上传房子
            initPop("您还未上传楼栋或楼栋未通过审核，请先去上传或查看");
            basePopupView.show();
        }
    }

    @Override
    public void getCheckRoom(boolean pass, int id) {
        // A screen opens only when both the building check and the room check have passed.
        if (pass) {
            toDetail(id);
        } else {
            //引导上传房间
            initPop("您还未上传房间或房间未通过审核，请前往查看");
            basePopupView.show();
        }
    }

    private void toDetail(int id) {
        // Each _s icon opens the same screen as its counterpart, and iv_detail has no _s variant.
        // An id not listed here opens nothing.
        switch (id) {
            case R.id.iv_detail:
                startActivity(new Intent(getActivity(), IncomeDetailActivity.class));
                break;
            case R.id.iv_statue:
            case R.id.iv_statue_s:
                startActivity(new Intent(getActivity(), RentStatueActivity.class));
                break;
            case R.id.iv_create:
            case R.id.iv_create_s:
                startActivity(new Intent(getActivity(), MakeBillActivity.class));
                break;
        }
    }


    private void toLook() {
        startActivity(new Intent(getActivity(), UploadBuildListActivity.class));
    }

    private void initTipPop() {
        // the role's guide shows until it has been confirmed once
        if (SPUtils.getFirstLookManager()) {
            // The result of asCustom is cast back to GuidePopupView so it can be stored in the
            // field and then shown.
            guidePopupView = (GuidePopupView) new XPopup.Builder(getActivity())
                    .asCustom(new GuidePopupView(getActivity()));
            guidePopupView.show();
        }
    }


}
