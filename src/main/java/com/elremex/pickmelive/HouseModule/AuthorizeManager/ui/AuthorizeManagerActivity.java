/*
 * Shows a building's managers on two swipeable pages, one filled from the job list and one from
 * the quit list of a single presenter response. From a row the user can call a manager, revoke
 * them or reinstate them, each through a confirmation popup. initView creates the presenter and
 * the three popups. initData inflates the two pages and keeps each page's list, refresh layout and
 * empty view at the same index in parallel lists. onResume fetches the data. The presenter answers
 * through getListSuccess, updateSuccess and rePostSuccess, and the last two just fetch again.
 * Adapter callbacks store the chosen phone or manager in fields that the popup confirm listeners
 * read later.
 */
package com.elremex.pickmelive.HouseModule.AuthorizeManager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.AddManager.ui.AddManagerActivity;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.adapter.AuthorizeManagerAdapter;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.contract.AuthorizeManagerContract;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.AuthorizeManagerModel;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity.ManagerListBean;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity.StatusListBean;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.presenter.AuthorizeManagerPresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.widget.QuickPageAdapter;
import com.elremex.pickmelive.util.CommonNavigatorUtil;
import com.elremex.pickmelive.util.PhoneUtil;
import com.elremex.pickmelive.util.ViewUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Implements the contract's View side, so the presenter reports results back through
 * getListSuccess, updateSuccess and rePostSuccess.
 */
public class AuthorizeManagerActivity extends BaseMvpActivity<AuthorizeManagerPresenter> implements AuthorizeManagerContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Index 0 of this list and of the lists below belongs to the first page, and index 1 to the
     * second; getListSuccess depends on that order.
     */
    private ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

    /**
     * The number of titles sets how many pages initData inflates and how many tabs the navigator
     * shows.
     */
    private String[] titles = {"在职", "离职"};
    /**
     * Page last reported by seletePage, re-applied in onResume after the reload starts.
     */
    private int currentIndex;

    //视图
    private ArrayList<SmartRefreshLayout> refreshLayouts = new ArrayList<>();
    private ArrayList<AuthorizeManagerAdapter> adapters = new ArrayList<>();
    /**
     * One empty-state view per page, shown only while that page's list has no items.
     */
    private ArrayList<View> emptyViews = new ArrayList<>();

    /**
     * Call confirmation; basePopupView is the XPopup wrapper that is actually shown.
     */
    private MyConfirmPopupView popupView;
    private BasePopupView basePopupView;

    /**
     * Revoke confirmation, shown through delBasePopupView.
     */
    private MyConfirmPopupView delPopupView;
    private BasePopupView delBasePopupView;

    /**
     * Reinstate confirmation, shown through reBasePopupView.
     */
    private MyConfirmPopupView rePopupView;
    private BasePopupView reBasePopupView;
    /**
     * Set by the adapter's onCall just before the call popup opens, and read when the user
     * confirms.
     */
    private String phone;
    private boolean isCall;
    /**
     * Manager picked by onDel or onAdd; the revoke and reinstate confirm listeners parse its id.
     */
    private ManagerListBean managerListBean;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_authorize_manager;
    }

    @Override
    protected void initView() {
        //键盘弹出不影响布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter must exist before onResume calls loadData.
        mPresenter = new AuthorizeManagerPresenter(new AuthorizeManagerModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true,vTop);
        tvTitle.setText("授权管理员");
        initPop();
    }

    /**
     * Builds the three popups once. The adapters' callbacks only fill phone or managerListBean and
     * then show the matching wrapper.
     */
    private void initPop() {
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("拨打电话", "是否要拨打电话", "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    // Any exception from the permission check or the dial attempt is caught and
                    // printed rather than crashing the screen.
                    PhoneUtil.checkPermissionsAndCallPhone(AuthorizeManagerActivity.this, phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(this).asCustom(popupView);

        //删除
        delPopupView = new MyConfirmPopupView(this);
        delPopupView.setTitleContent("撤销", "确定是否要撤销该管理员的权限", "");
        delPopupView.setCancelText("取消");
        delPopupView.setConfirmText("确定");
        delPopupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    // The manager id is held as a string. If it is not a valid long, parseLong
                    // throws NumberFormatException, the catch prints it, and no request is made.
                    mPresenter.updateManagerState(UserInfoParse.getUserIDLong(),Long.parseLong(managerListBean.getManageId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                delPopupView.dismiss();
            }
        });
        delBasePopupView = new XPopup.Builder(this).asCustom(delPopupView);

        //复职
        rePopupView = new MyConfirmPopupView(this);
        rePopupView.setTitleContent("复职", "确定是否要复职该管理员的权限", "");
        rePopupView.setCancelText("取消");
        rePopupView.setConfirmText("确定");
        rePopupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    // Uses the same id parsing as the revoke path; a successful reinstatement
                    // arrives in rePostSuccess.
                    mPresenter.managerRePost(UserInfoParse.getUserIDLong(),Long.parseLong(managerListBean.getManageId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                rePopupView.dismiss();
            }
        });
        reBasePopupView = new XPopup.Builder(this).asCustom(rePopupView);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from AddManagerActivity or the dialer refetches
        // both lists.
        loadData();
        mViewPager.setCurrentItem(currentIndex);
    }

    /**
     * A single request fills both pages; the reply arrives in getListSuccess.
     */
    private void loadData() {
        mPresenter.getBuildingManager(UserInfoParse.getUserIDLong());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        View fragment;
        ArrayList<View> fragmentList = new ArrayList<>();
        // For each title, inflates the shared page layout, wires a list with its adapter, a
        // pull-to-refresh and an empty view, and appends each to the parallel lists in index
        // order.
        for (int i = 0; i < titles.length; i++) {
            fragment = LayoutInflater.from(this).inflate(R.layout.fragment_social_child, null);
            fragmentList.add(fragment);
            RecyclerView recyclerView = fragmentList.get(i).findViewById(R.id.rv);
            recyclerViews.add(recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The first page uses a different row layout from the second.
            AuthorizeManagerAdapter adapter = new AuthorizeManagerAdapter(this, i == 0 ? R.layout.item_manager_on : R.layout.item_manager_off);
            // Each page's adapter gets its own callback, but all of them write the same activity
            // fields, so the row tapped last decides what the popups act on.
            adapter.setCallback(new AuthorizeManagerAdapter.Callback() {
                @Override
                public void onCall(ManagerListBean bean) {
                    phone = bean.getManagerPhone();
                    basePopupView.show();
                }

                @Override
                public void onDel(ManagerListBean bean) {
                    managerListBean =bean;
                    delBasePopupView.show();
                }

                @Override
                public void onAdd(ManagerListBean bean) {
                    managerListBean =bean;
                    reBasePopupView.show();
                }
            });
            recyclerView.setAdapter(adapter);
            adapters.add(adapter);

            SmartRefreshLayout refreshLayout = fragmentList.get(i).findViewById(R.id.refreshLayout);
            // Pulling either page reloads both lists, because loadData fetches everything at once.
            addRefreshListener(refreshLayout);
            refreshLayouts.add(refreshLayout);

            View emptyView = fragmentList.get(i).findViewById(R.id.cl_empty);
            emptyViews.add(emptyView);
            ImageView emptyImage = emptyView.findViewById(R.id.iv_empty);
            TextView emptyText = emptyView.findViewById(R.id.tv_type);
            Glide.with(this).load(R.mipmap.icon_error_manager).into(emptyImage);
            emptyText.setText("您还没有添加管理员~");
        }
        // The pager is given the inflated views directly, not fragments.
        QuickPageAdapter quickPageAdapter = new QuickPageAdapter(fragmentList);
        mViewPager.setAdapter(quickPageAdapter);
        mViewPager.setOffscreenPageLimit(1);//左右各1页
        final CommonNavigator defaultNavigator = CommonNavigatorUtil.getDefaultNavigator(AuthorizeManagerActivity.this, titles, mViewPager);
        magicIndicator.setNavigator(defaultNavigator);

        // Keeps the indicator's highlight in step with swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires for both swipes and tab clicks, so selection state is updated in one
                // place.
                seletePage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * The tab cases only move the pager; the page change listener then updates currentIndex and
     * the tab styling.
     */
    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                Intent it = new Intent(AuthorizeManagerActivity.this, AddManagerActivity.class);
                startActivity(it);
                break;
            case R.id.tv_tab1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Passes the selected tab first and the other tab second to setFirstClick; any index other
     * than 0 or 1 only updates currentIndex.
     */
    private void seletePage(int i) {
        currentIndex = i;
        switch (i) {
            case 0:
                ViewUtils.setFirstClick(tvTab1, tvTab2);
                break;
            case 1:
                ViewUtils.setFirstClick(tvTab2, tvTab1);
                break;
        }
    }

    /**
     * Index 0 receives the job list and index 1 the quit list. Both refresh spinners are stopped
     * because a pull on either page reloads both. Example: 3 job entries and 0 quit entries hide
     * the first empty view and show the second.
     */
    @Override
    public void getListSuccess(StatusListBean bean) {
        adapters.get(0).setData(bean.getJobList());
        adapters.get(1).setData(bean.getQuitList());
        refreshLayouts.get(0).finishRefresh();
        refreshLayouts.get(1).finishRefresh();
        emptyViews.get(0).setVisibility(bean.getJobList().size() == 0 ? View.VISIBLE : View.GONE);
        emptyViews.get(1).setVisibility(bean.getQuitList().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateSuccess() {
        // Refetches both lists so the pages reflect the state after the revoke.
        loadData();
    }

    @Override
    public void rePostSuccess() {
        // Same refetch after a reinstatement.
        loadData();
    }

}
