/*
 * Drives the "my" tab: it shows the signed-in user's name, avatar and role, and opens the rent,
 * landlord, manager, property and service pages. State comes from SPUtils and UserInfoParse and is
 * redrawn by changeStatue, which runs when the fragment starts, on pull-to-refresh, on each
 * resume, after logout and on an "isLogin" RxBus message. MyPresenter does the network work and
 * calls back into setStatue, check, getCheck and getCheckRoom. Most entries pass through a
 * two-stage check before they open a page. checkData asks whether a building has passed review,
 * getCheck then asks about rooms, and getCheckRoom finally calls toDetail.
 */
package com.elremex.pickmelive.TabModule.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.AccountModule.accountConfirm.ui.AccountConfirmActivity;
import com.elremex.pickmelive.AccountModule.accountInformation.ui.AccountInformationActivity;
import com.elremex.pickmelive.AccountModule.accountName.ui.AccountNameActivity;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.ui.ApplyRetreatActivity;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.ui.AuthorizeManagerActivity;
import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.ContractList.ui.ContractListActivity;
import com.elremex.pickmelive.HouseModule.HouseRetreat.ui.HouseRetreatActivity;
import com.elremex.pickmelive.HouseModule.RentDetailList.ui.RentDetailListActivity;
import com.elremex.pickmelive.HouseModule.RentPayList.ui.RentPayListActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsg.ui.TenantsMsgActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsgList.ui.TenantsMsgListActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildList.ui.UploadBuildListActivity;
import com.elremex.pickmelive.HouseModule.couponList.ui.CouponListActivity;
import com.elremex.pickmelive.HouseModule.orderlist.ui.OrderListActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.ManagerModule.startList.ui.CollectionListActivity;
import com.elremex.pickmelive.PropertyModule.PropertyMine.ui.PropertyMineActivity;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.ui.UploadPropertyDetailActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.ChangeRole.ui.ChangeRoleActivity;
import com.elremex.pickmelive.SetModule.Set.SetActivity;
import com.elremex.pickmelive.TabModule.my.mvp.contract.MyContract;
import com.elremex.pickmelive.TabModule.my.mvp.model.MyModel;
import com.elremex.pickmelive.TabModule.my.mvp.presenter.MyPresenter;
import com.elremex.pickmelive.common.base.BaseFragment;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.HomeSmartRefreshLayout;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.util.AppUtils;
import com.elremex.pickmelive.util.ClickUtils;
import com.elremex.pickmelive.util.ImUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.RxTimerUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.rxbus.RxBus;
import com.elremex.pickmelive.util.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements MyContract.View, so the presenter built in initView reports its results through the
 * overridden callbacks below.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {

    /**
     * Views bound by ButterKnife from fragment_my. Each cl_* group (landlord, manager, property,
     * rent, service) has a parent container whose visibility changeStatue or setService sets.
     */
    @BindView(R.id.view_r)
    View viewR;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_change_role)
    LinearLayout llChangeRole;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.tv_landlord)
    TextView tvLandlord;
    @BindView(R.id.cl_landlord)
    ConstraintLayout clLandlord;
    @BindView(R.id.cl_landlord1)
    ConstraintLayout clLandlord1;
    @BindView(R.id.cl_landlord2)
    ConstraintLayout clLandlord2;
    @BindView(R.id.cl_landlord3)
    ConstraintLayout clLandlord3;
    @BindView(R.id.cl_landlord4)
    ConstraintLayout clLandlord4;
    @BindView(R.id.cl_landlord5)
    ConstraintLayout clLandlord5;
    @BindView(R.id.cl_landlord6)
    ConstraintLayout clLandlord6;
    @BindView(R.id.cl_landlord7)
    ConstraintLayout clLandlord7;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.cl_manager)
    ConstraintLayout clManager;
    @BindView(R.id.cl_manager1)
    ConstraintLayout clManager1;
    @BindView(R.id.cl_manager2)
    ConstraintLayout clManager2;
    @BindView(R.id.cl_manager3)
    ConstraintLayout clManager3;
    @BindView(R.id.cl_manager6)
    ConstraintLayout clManager6;
    @BindView(R.id.cl_manager7)
    ConstraintLayout clManager7;
    @BindView(R.id.tv_property)
    TextView tvProperty;
    @BindView(R.id.cl_property)
    ConstraintLayout clProperty;
    @BindView(R.id.cl_property1)
    ConstraintLayout clProperty1;
    @BindView(R.id.cl_property2)
    ConstraintLayout clProperty2;
    @BindView(R.id.cl_property3)
    ConstraintLayout clProperty3;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.cl_rent)
    ConstraintLayout clRent;
    @BindView(R.id.cl_rent1)
    ConstraintLayout clRent1;
    @BindView(R.id.cl_rent2)
    ConstraintLayout clRent2;
    @BindView(R.id.cl_rent3)
    ConstraintLayout clRent3;
    @BindView(R.id.cl_rent4)
    ConstraintLayout clRent4;
    @BindView(R.id.cl_rent5)
    ConstraintLayout clRent5;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.cl_service)
    ConstraintLayout clService;
    @BindView(R.id.cl_service1)
    ConstraintLayout clService1;
    @BindView(R.id.cl_service2)
    ConstraintLayout clService2;
    @BindView(R.id.cl_service3)
    ConstraintLayout clService3;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.refreshLayout)
    HomeSmartRefreshLayout refreshLayout;
    /**
     * Avatar URL loaded into ivHead at the end of changeStatue. setUserInfo and the logged-in
     * branch of changeStatue overwrite it, and logout resets it to empty.
     */
    private String headPic = "";
    private MyServiceListAdapter serviceListAdapter;
    private MyConfirmPopupView hintPopupView;
    /**
     * Cached user read from SPUtils in initData. It stays null when no bean is stored.
     */
    private UserInfoEntity.UserInfoBean userInfo;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Every presenter call in this class depends on the mPresenter assignment made here.
     */
    @Override
    protected void initView() {
        AppUtils.getStatusBarHeight(getActivity());
        mPresenter = new MyPresenter(new MyModel(new RepositoryManager()), this);
        initListener();
        Glide.with(mContext).load(R.mipmap.icon_my_bg_yellow).dontAnimate().into(ivBg);
        initPop();
        // Only pull-to-refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        addRefreshListener(refreshLayout);
    }

    /**
     * The logged-out branch stops the spinner through changeStatue, whose first step is
     * finishRefresh. The logged-in branch refetches the user through the presenter.
     */
    private void addRefreshListener(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (SPUtils.isLogin()) {
                    mPresenter.getUserInfo(UserInfoParse.getUserID());
                } else {
                    changeStatue(null);
                }
            }
        });
    }

    /**
     * XPopup wrapper around the logout confirm view. It is built in initPop and shown when
     * tv_logout is clicked.
     */
    private BasePopupView basePopupView;

    /**
     * Builds the logout confirmation once per initView. Confirm clears the session and cancel only
     * dismisses.
     */
    private void initPop() {
        popupView = new MyConfirmPopupView(mContext);
        popupView.setTitleContent("退出登录", "确认是否退出登录", "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();
                // The stored user and the login flag are cleared before changeStatue, so
                // changeStatue's SPUtils.isLogin check takes the logged-out branch and resets the
                // view.
                SPUtils.putBean(UserInfoEntity.class, new UserInfoEntity());
                SPUtils.setLogin(false);
                changeStatue(null);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(mContext)
                .asCustom(popupView);
    }


    /**
     * Renders straight from the cached bean without waiting for the network, then starts listening
     * on RxBus.
     */
    @Override
    protected void initData() {
        UserInfoEntity bean = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        if (bean != null) {
            userInfo = bean.getUserInfo();
        }
        setStatue(userInfo);
        initBus();
    }

    private Disposable busDisposable;

    /**
     * Any earlier subscription is disposed first, so a repeated initData does not leave two
     * listeners calling changeStatue.
     */
    private void initBus() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        RxBus.getInstance().getObservable().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that onDestroy and the next initBus can cancel this subscription.
                busDisposable = d;
                LogUtils.i(TAG, "onSubscribe");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i(TAG, "onNext:" + s);
                // Acts only on the "isLogin" message, and only when the stored flag is already
                // false. A logout recorded elsewhere then resets this tab too.
                if ("isLogin".equals(s) && !SPUtils.isLogin()) {
                    changeStatue(null);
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

    /**
     * Writes the default role label to both the view and SPUtils, so the
     * role.setText(SPUtils.getRole()) call in onResume shows the same value later. Errors are
     * printed and ignored.
     */
    private void resetRole() {
        try {
            String roleNow = "用户";
            tvRole.setText(roleNow);
            SPUtils.setRole(roleNow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written on the worker thread in onResume's runnable, then read and cleared on the main
     * thread in onPause. volatile makes the write visible across those threads.
     */
    private volatile Looper workerLooper;

    @Override
    public void onPause() {
        super.onPause();
        // Copied to a local so the null check and the quit act on the same Looper, even if the
        // worker assigns the field in between.
        Looper looper = workerLooper;
        if (looper != null) {
            // quitSafely lets messages that are already due run, then ends Looper.loop(), so the
            // worker runnable returns.
            looper.quitSafely();
            workerLooper = null;
        }
    }

    @Override
    public void onDestroy() {
        // The bus subscription is cancelled before super.onDestroy, so onNext can no longer call
        // changeStatue on this fragment.
        if (busDisposable != null) {
            busDisposable.dispose();
            busDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looper.prepare() has to run before createTask so that anything created on this worker
        // thread that needs a Looper finds one. Looper.loop() then keeps the thread serving its
        // own message queue until the fragment pauses.
        Runnable runnable = new Runnable() {
            public void run() {
                //此处为子线程中执行的方法
                Looper.prepare();
                workerLooper = Looper.myLooper();
                createTask();
                Looper.loop();
            }
        };
        // Each resume creates a fresh pool and submits one worker. That worker stays inside
        // Looper.loop() until onPause quits its Looper.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(runnable);
        // Refreshed from SPUtils on every resume, so a role saved while the fragment was hidden is
        // shown again.
        role.setText(SPUtils.getRole());
    }

    /**
     * Runs on the worker thread. The logged-out branch posts changeStatue to the main Looper
     * because it touches views, while the logged-in branch calls the presenter from the worker.
     */
    private void createTask() {
        if (SPUtils.isLogin()) {
            mPresenter.getUserInfo(UserInfoParse.getUserID());
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    changeStatue(null);
                }
            });
        }
    }

    /**
     * Order: IM login, then room info (Long.parseLong throws on a non-numeric room id), then
     * building queries for landlord (true) and manager (false), then the UI redraw. One try wraps
     * them all, so an exception skips the remaining steps of this block.
     */
    @Override
    public void setStatue(UserInfoEntity.UserInfoBean userInfo) {
        try {
            ImUtil.loginIm();
            if (!TextUtils.isEmpty(UserInfoParse.getRoomId())) {
                mPresenter.getBuildRoomInfo(Long.parseLong(UserInfoParse.getRoomId()));
            }
            if (SPUtils.isLandlord()) {
                mPresenter.getHostBuildingByStatus(UserInfoParse.getUserID(), true);
            }
            if (SPUtils.isManager()) {
                mPresenter.getHostBuildingByStatus(UserInfoParse.getUserID(), false);
            }
            changeStatue(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This has its own try, so a failure in the block above never skips the push-id upload.
        try {
            setRegistrationId();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the avatar URL is kept and nickName is not used. The new image appears on the next
     * changeStatue.
     */
    @Override
    public void setUserInfo(String nickName, String headUrl) {
        headPic = headUrl;
    }

    /**
     * confirmType 0 is the host certificate and opens AccountConfirmActivity with extra 1; any
     * other value is the building certificate and opens it with extra 2. For confirmType 0: a
     * pending host review shows a toast, a pending general or building review shows showCheckTip,
     * an unpassed host opens the form, and an already passed host does nothing. cl_service1 and
     * cl_service2 in onViewClicked repeat this logic.
     */
    @Override
    public void check(int confirmType) {
        if (confirmType == 0) {
            if (UserInfoParse.isHostCheck()) {
                toastUtils.showSingleToast("审核中，预计在一个工作日完成审核");
                return;
            }
            if (UserInfoParse.isGeneralCheck() || UserInfoParse.isBuildCheck()) {
                showCheckTip();
                return;
            }
            if (!UserInfoParse.isHostHasPass()) {
                Intent intent = new Intent(getActivity(), AccountConfirmActivity.class);
                intent.putExtra("confirmType", 1);
                startActivity(intent);
            }
        } else {
            if (UserInfoParse.isBuildCheck()) {
                toastUtils.showSingleToast("审核中，预计在一个工作日完成审核");
                return;
            }
            if (UserInfoParse.isGeneralCheck() || UserInfoParse.isHostCheck()) {
                showCheckTip();
                return;
            }
            if (!UserInfoParse.isBuildHasPass()) {
                Intent intent = new Intent(getActivity(), AccountConfirmActivity.class);
                intent.putExtra("confirmType", 2);
                startActivity(intent);
            }
        }
    }

    /**
     * Rebuilt on every call to initPop(String), so each show carries the latest message.
     */
    private MyConfirmPopupView checkPopupView;
    private BasePopupView checkBasePopupView;

    /**
     * First-stage result of hasPassBuilding. A passed cl_landlord4 opens AuthorizeManagerActivity
     * directly. Any other pass goes to the room check. Managers go to the room check even without
     * a passed building, and everyone else sees the upload prompt.
     */
    @Override
    public void getCheck(boolean hasPass, int viewId) {
        if (R.id.cl_landlord4 == viewId && hasPass) {
            startActivity(new Intent(getActivity(), AuthorizeManagerActivity.class));
        } else if (hasPass) {
            mPresenter.hasPassBuildingRoom(viewId);
        } else {
            if (UserInfoParse.isManager()) {
                mPresenter.hasPassBuildingRoom(viewId);
                return;
            }
            initPop("您还未上传楼栋或楼栋未通过审核，请先去上传或查看");
            checkPopupView.show();
        }
    }

    @Override
    public void getRoomInfo(String msg) {
    }

    /**
     * Second-stage result. A passed room opens the page mapped by toDetail; otherwise a prompt
     * offers the building upload list.
     */
    @Override
    public void getCheckRoom(boolean hasPassBuildingRoom, int viewId) {
        if (hasPassBuildingRoom) {
            toDetail(viewId);
        } else {
            initPop("您还未上传房间或房间未通过审核，请前往查看");
            checkPopupView.show();
        }
    }

    /**
     * Confirm opens UploadBuildListActivity through toLook, and cancel dismisses through
     * checkBasePopupView. The content argument is the only text that varies.
     */
    private void initPop(String content) {
        checkPopupView = new MyConfirmPopupView(getActivity());
        checkPopupView.setTitleContent("", content, "");
        checkPopupView.setCancelText("取消");
        checkPopupView.setConfirmText("查看");
        checkPopupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                toLook();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                checkBasePopupView.dismiss();
            }
        });
        // Wraps the new view each time; callers show it through checkPopupView.show().
        checkBasePopupView = new XPopup.Builder(getActivity())
                .asCustom(checkPopupView);
    }

    private void toLook() {
        startActivity(new Intent(getActivity(), UploadBuildListActivity.class));
    }

    private MyConfirmPopupView popupView;

    /**
     * Central redraw of the tab for both states. When logged in, userInfo must be non-null because
     * getUserHead is read from it.
     */
    private void changeStatue(UserInfoEntity.UserInfoBean userInfo) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (!SPUtils.isLogin()) {
            try {
                tvLogout.setText("立即登录");
                tvLogout.setTextColor(utils.getColorByJava(R.color.color_yellow));
                tvLogout.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_white_ff_5));
                tvName.setText("");
                tvName.setHint("您还未登录");
                role.setText("用户");
                headPic = "";
                clRent.setVisibility(View.VISIBLE);
                clLandlord.setVisibility(View.GONE);
                clProperty.setVisibility(View.GONE);
                clManager.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so the role is reset even when a view update above throws.
            resetRole();

        } else {
            tvLogout.setText("退出登录");
            tvLogout.setTextColor(utils.getColorByJava(R.color.colorWhite));
            tvLogout.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_white_board));
            headPic = userInfo.getUserHead();

            // The rent section starts visible for default, user or first-role states. The
            // landlord, manager and property checks below hide it again whenever any of them
            // applies.
            if (UserInfoParse.isDefaultRoles() || SPUtils.isUser() || SPUtils.isFirstRole()) {
                clRent.setVisibility(View.VISIBLE);
            } else {
                clRent.setVisibility(View.GONE);
            }
            // On the first role pick, the role is mapped to a stored label in priority order:
            // hoster, then manager, then brand, then renter. Only the first match is saved.
            if (SPUtils.isFirstRole()) {
                if (UserInfoParse.isHoster()) {
                    SPUtils.setRole("房东");
                } else if (UserInfoParse.isManager()) {
                    SPUtils.setRole("房管");
                } else if (UserInfoParse.isBrand()) {
                    SPUtils.setRole("楼盘");
                } else if (UserInfoParse.isRenter()) {
                    SPUtils.setRole("租客");
                }
            }

            // A roles string with no comma splits into one element, so a user with a single role
            // always falls back to the generic label. "a,b" splits into two and keeps the label
            // chosen above.
            if (userInfo.getUserRoles().split(",").length == 1) {
                SPUtils.setRole("用户");
            }
            role.setText(SPUtils.getRole());

            // The three section checks are independent, so a user can see several of them at once,
            // and any one of them hides rent.
            if (SPUtils.isLandlord()) {
                clLandlord.setVisibility(View.VISIBLE);
                clRent.setVisibility(View.GONE);
            } else {
                clLandlord.setVisibility(View.GONE);
            }
            if (SPUtils.isManager()) {
                clManager.setVisibility(View.VISIBLE);
                clRent.setVisibility(View.GONE);
            } else {
                clManager.setVisibility(View.GONE);
            }
            if (SPUtils.isProperty()) {
                clProperty.setVisibility(View.VISIBLE);
                clRent.setVisibility(View.GONE);
            } else {
                clProperty.setVisibility(View.GONE);
            }
        }
        // Runs for both login states, since service visibility depends only on UserInfoParse.
        setService();
        try {
            // The nickname wins. Otherwise, when logged in, the value of getUserHintPhone is
            // shown, and when logged out the name is cleared.
            String userNickName = UserInfoParse.getUserNickName();
            if (!TextUtils.isEmpty(userNickName)) {
                tvName.setText(userNickName);
            } else {
                if (SPUtils.isLogin()) {
                    tvName.setText(UserInfoParse.getUserHintPhone());
                } else {
                    tvName.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(mContext).load(R.mipmap.icon_my_bg_yellow).dontAnimate().into(ivBg);
        Glide.with(mContext).load(headPic).dontAnimate().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        // A role refresh is asked for only while logged in.
        if (SPUtils.isLogin()) {
            mPresenter.changeRole();
        }
    }

    /**
     * cl_service1 is shown only to non-hosters, and cl_service2 only to non-brand users. The
     * closing check hides the container when both are gone, and that check sets its final
     * visibility. Example: a hoster who is not a brand user loses cl_service1, keeps cl_service2,
     * and the container stays visible.
     */
    private void setService() {
        try {
            if (UserInfoParse.isHoster() && UserInfoParse.isBrand() && UserInfoParse.isAgent()) {
                clService.setVisibility(View.GONE);
            }
            if (!UserInfoParse.isHoster()) {
                clService1.setVisibility(View.VISIBLE);
            } else {
                clService1.setVisibility(View.GONE);
            }
            if (!UserInfoParse.isBrand()) {
                clService2.setVisibility(View.VISIBLE);
            } else {
                clService2.setVisibility(View.GONE);
            }
            if (clService1.getVisibility() == View.GONE && clService2.getVisibility() == View.GONE) {
                clService.setVisibility(View.GONE);
            } else {
                clService.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
    }

    /**
     * Clicks that ClickUtils.isFastClick rejects are dropped. Logged-out users are sent to
     * LoginActivity before any switch case runs.
     */
    @OnClick({R.id.ll_set, R.id.ll_change_role, R.id.iv_head, R.id.tv_name, R.id.tv_logout, R.id.cl_rent1,
            R.id.cl_rent2, R.id.cl_rent3, R.id.cl_rent4, R.id.cl_rent5, R.id.cl_rent6, R.id.cl_rent7,
            R.id.cl_landlord1, R.id.cl_landlord2, R.id.cl_landlord3, R.id.cl_landlord4, R.id.cl_landlord5,
            R.id.cl_landlord6, R.id.cl_landlord7, R.id.cl_landlord8, R.id.cl_property1, R.id.cl_property2,
            R.id.cl_property3, R.id.cl_property4, R.id.cl_service1, R.id.cl_service2, R.id.cl_service3,
            R.id.cl_manager1, R.id.cl_manager2, R.id.cl_manager3, R.id.cl_manager7, R.id.cl_manager6, R.id.cl_manager8,
            R.id.iv_bg})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.cl_manager8:
            case R.id.cl_landlord8:
                startActivity(new Intent(getActivity(), CollectionListActivity.class));
                break;
            // cl_landlord3, 6 and 7 pass the manager id. toDetail maps both ids to the same page,
            // so the target is the same. Example: cl_landlord7 → hasPassBuilding(cl_manager7) →
            // getCheck → hasPassBuildingRoom → getCheckRoom → ContractListActivity.
            case R.id.cl_landlord7:
                checkData(R.id.cl_manager7);
                break;
            case R.id.cl_manager6:
                checkData(R.id.cl_manager6);
                break;
            case R.id.cl_manager7:
                checkData(R.id.cl_manager7);
                break;
            case R.id.cl_landlord6:
                checkData(R.id.cl_manager6);
                break;
            // The building certificate flow, the same as check with a non-zero confirmType.
            case R.id.cl_service2:
                if (UserInfoParse.isBuildCheck()) {
                    toastUtils.showSingleToast("审核中，预计在一个工作日完成审核");
                    return;
                }
                if (UserInfoParse.isGeneralCheck() || UserInfoParse.isHostCheck()) {
                    showCheckTip();
                    return;
                }
                if (!UserInfoParse.isBuildHasPass()) {
                    Intent intent = new Intent(getActivity(), AccountConfirmActivity.class);
                    intent.putExtra("confirmType", 2);
                    startActivity(intent);
                }
                break;
            // The host certificate flow, the same as check(0).
            case R.id.cl_service1:
                if (UserInfoParse.isHostCheck()) {
                    toastUtils.showSingleToast("审核中，预计在一个工作日完成审核");
                    return;
                }
                if (UserInfoParse.isGeneralCheck() || UserInfoParse.isBuildCheck()) {
                    showCheckTip();
                    return;
                }
                if (!UserInfoParse.isHostHasPass()) {
                    Intent intent = new Intent(getActivity(), AccountConfirmActivity.class);
                    intent.putExtra("confirmType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_change_role:
                startActivity(new Intent(getActivity(), ChangeRoleActivity.class));
                break;
            case R.id.cl_rent7:
                // Declared inside this case but in scope for the whole switch, so the cases below
                // assign it without declaring it again.
                Intent intent = new Intent(getActivity(), CouponListActivity.class);
                intent.putExtra("uId", UserInfoParse.getUserID());
                startActivity(intent);
                break;
            case R.id.cl_rent6:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.cl_rent5:
            case R.id.cl_property4:
                startActivity(new Intent(getActivity(), CollectionListActivity.class));
                break;
            case R.id.cl_rent4:
                intent = new Intent(getActivity(), TenantsMsgActivity.class);
                intent.putExtra("isFormRent", true);
                startActivity(intent);
                break;
            case R.id.cl_property2:
                startActivity(new Intent(getActivity(), PropertyMineActivity.class));
                break;
            case R.id.cl_property1:
                startActivity(new Intent(getActivity(), UploadPropertyDetailActivity.class));
                break;
            case R.id.cl_rent3:
                intent = new Intent(getActivity(), ContractDetailActivity.class);
                intent.putExtra("roomId", UserInfoParse.getRoomId());
                intent.putExtra("isFormRent", true);
                startActivity(intent);
                break;
            case R.id.cl_rent2:
                intent = new Intent(getActivity(), ApplyRetreatActivity.class);
                intent.putExtra("isFormRent", true);
                startActivity(intent);
                break;
            case R.id.cl_rent1:
                startActivity(new Intent(getActivity(), RentPayListActivity.class));
                break;
            // Has no action here or in toDetail.
            case R.id.cl_landlord5:
                break;
            case R.id.cl_manager2:
            case R.id.cl_landlord2:
                checkData(R.id.cl_landlord2);
                break;
            case R.id.cl_landlord4:
                checkData(R.id.cl_landlord4);
                break;
            case R.id.cl_manager1:
            case R.id.cl_landlord1:
                //我的楼盘
                startActivity(new Intent(getActivity(), UploadBuildListActivity.class));
                break;
            case R.id.cl_landlord3:
            case R.id.cl_manager3:
                checkData(R.id.cl_manager3);
                break;
            case R.id.ll_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.tv_name:
                startActivity(new Intent(getActivity(), AccountNameActivity.class));
                break;
            case R.id.iv_head:
                startActivity(new Intent(getActivity(), AccountInformationActivity.class));
                break;
            case R.id.tv_logout:
                // Shows the confirmation built in initPop; the logout itself happens in its
                // confirm listener.
                basePopupView.show();
                break;

        }
    }

    /**
     * Shown when a different certificate review is still pending, which blocks starting this one.
     */
    private void showCheckTip() {
        toastUtils.showSingleToast("您需等待另一个资历审核成功后再认证");
    }

    /**
     * Starts the two-stage check. The id passed here comes back unchanged through getCheck and
     * getCheckRoom and decides the page that toDetail opens.
     */
    private void checkData(int viewId) {
        mPresenter.hasPassBuilding(viewId);
    }

    /**
     * Final step of the check chain. Landlord and manager ids that share a case open the same
     * page. cl_landlord5 does nothing.
     */
    private void toDetail(int viewId) {
        switch (viewId) {
            case R.id.cl_landlord1:
            case R.id.cl_manager1:
                //我的楼盘
                startActivity(new Intent(getActivity(), UploadBuildListActivity.class));
                break;
            case R.id.cl_landlord7:
            case R.id.cl_manager7:
                //我的房间
                startActivity(new Intent(getActivity(), ContractListActivity.class));
                break;
            case R.id.cl_landlord6:
            case R.id.cl_manager6:
                //我的房客
                startActivity(new Intent(getActivity(), TenantsMsgListActivity.class));
                break;
            case R.id.cl_landlord2:
            case R.id.cl_manager2:
                //托管记录
                startActivity(new Intent(getActivity(), HouseRetreatActivity.class));
                break;
            case R.id.cl_landlord5:
                //我的推荐
                break;
            case R.id.cl_manager3:
            case R.id.cl_landlord3:
                //物业账单
                startActivity(new Intent(getActivity(), RentDetailListActivity.class));
                break;
            case R.id.cl_landlord4:
                //授权管理
                startActivity(new Intent(getActivity(), AuthorizeManagerActivity.class));
                break;
            case R.id.cl_rent3:
                Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
                intent.putExtra("roomId", UserInfoParse.getRoomId());
                intent.putExtra("isFormRent", true);
                startActivity(intent);
                break;
            case R.id.cl_rent2:
                intent = new Intent(getActivity(), ApplyRetreatActivity.class);
                intent.putExtra("isFormRent", true);
                startActivity(intent);
                break;
            case R.id.cl_rent1:
                startActivity(new Intent(getActivity(), RentPayListActivity.class));
                break;
            case R.id.cl_property1:
                startActivity(new Intent(getActivity(), UploadPropertyDetailActivity.class));
                break;
            case R.id.cl_property2:
                startActivity(new Intent(getActivity(), PropertyMineActivity.class));
                break;
            case R.id.cl_rent4:
                intent = new Intent(getActivity(), TenantsMsgActivity.class);
                intent.putExtra("isFormRent", true);
                startActivity(intent);
                break;
            case R.id.cl_rent5:
                startActivity(new Intent(getActivity(), CollectionListActivity.class));
                break;
        }

    }

    /**
     * Latest registration id read from JPushInterface; it is sent only when non-empty.
     */
    String rid;

    /**
     * 设置极光id
     */
    private void setRegistrationId() {
        // Read again inside the timer callback, after the 1000 ms delay.
        rid = JPushInterface.getRegistrationID(getActivity());
        // After 1000 ms, a logged-in user with an id gets it uploaded through the presenter. An
        // empty id calls this method again, so it retries every second until an id appears or the
        // user logs out.
        RxTimerUtil.timer(1000L, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (SPUtils.isLogin()) {
                    rid = JPushInterface.getRegistrationID(getActivity());
                    if (!TextUtils.isEmpty(rid)) {
                        mPresenter.userSetJiguangId(rid);
                    } else {
                        setRegistrationId();
                    }
                }

            }
        }, 0);
    }

}
