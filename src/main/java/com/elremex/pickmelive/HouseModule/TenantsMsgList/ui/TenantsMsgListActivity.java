/*
 * Shows the rooms of one building in three swipeable grid pages: all rooms, rooms whose isLive is
 * 1, and every other room. A bottom-sheet picker selects the building. initData first asks the
 * presenter for the user's buildings and builds the three pages. When the buildings arrive,
 * getHostBuildingByStatus builds the picker, selects the first building and calls loadData.
 * loadData asks for the renters of buildingId, and getListSuccess fills all three pages from that
 * one response, using page indexes that match the titles array.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsgList.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.HouseModule.TenantsMsg.ui.TenantsMsgActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsgList.mvp.contract.TenantsMsgListContract;
import com.elremex.pickmelive.HouseModule.TenantsMsgList.mvp.model.TenantsMsgListModel;
import com.elremex.pickmelive.HouseModule.TenantsMsgList.mvp.presenter.TenantsMsgListPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.adapter.DefaultGridRoomAdapter;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseBuildingPopupView;
import com.elremex.pickmelive.ui.widget.QuickPageAdapter;
import com.elremex.pickmelive.util.CommonNavigatorUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * <pre>
 *     desc   : 查看租客信息列表
 * </pre>
 */
public class TenantsMsgListActivity extends BaseMvpActivity<TenantsMsgListPresenter> implements TenantsMsgListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.cl_build_name)
    ConstraintLayout clBuildName;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    /**
     * Page order is fixed by this array: index 0 shows every room, 1 the rooms with isLive == 1
     * and 2 the rest. getListSuccess reads indexes 0 to 2 directly.
     */
    private String[] titles = {"全部", "已住", "未住"};

    /**
     * These four lists are filled in the same loop iteration, so index i in each belongs to page
     * i.
     */
    private ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
    private ArrayList<SmartRefreshLayout> refreshLayouts = new ArrayList<>();
    private ArrayList<DefaultGridRoomAdapter> adapters = new ArrayList<>();
    private ArrayList<View> emptyViews = new ArrayList<>();

    /**
     * Last selected page, set by seletePage and applied again in onResume.
     */
    private int currentIndex;

    /**
     * Stays null until a building is chosen in initBuildPop, and while it is null loadData sends
     * no request.
     */
    private String buildingId;

    private ChooseBuildingPopupView chooseBuildingPopupView;
    private BuildTagBeanList beanList = new BuildTagBeanList();
    private BottomSheetDialog buildDialog;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_tenants_msg_list;
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initData calls mPresenter, so it has to be assigned here before initData runs.
        mPresenter = new TenantsMsgListPresenter(new TenantsMsgListModel(new RepositoryManager()), this);
        tvTitle.setText("租客信息");

        setBarColor(R.color.colorWhite, true, vTop);
    }

    @Override
    protected void initData() {
        // The building request is asynchronous. Its result later drives the first room load
        // through getHostBuildingByStatus and initBuildPop.
        mPresenter.getHostBuildingStatus();

        List<View> views = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            views.add(LayoutInflater.from(this).inflate(R.layout.fragment_social_child, null));
            RecyclerView rvChild = views.get(i).findViewById(R.id.rv);
            recyclerViews.add(i, rvChild);
            // Each page shows rooms in a four-column grid.
            rvChild.setLayoutManager(new GridLayoutManager(this, 4));
            DefaultGridRoomAdapter defaultRoomAdapter = new DefaultGridRoomAdapter(this);
            defaultRoomAdapter.setCallback(new DefaultGridRoomAdapter.Callback() {
                @Override
                public void onDel(int position, RoomListBean item) {

                }

                @Override
                public void onClick(int position, RoomListBean item) {
                    // Only rooms with isLive == 1 open the tenant detail screen, and clicks on
                    // other rooms do nothing.
                    if (item.getIsLive() == 1) {
                        Intent intent = new Intent(TenantsMsgListActivity.this, TenantsMsgActivity.class);
                        intent.putExtra("isHostSeeRenterInfo", "房间号：" + item.getRoomNo());
                        // The clicked item is passed whole under the key data, along with a
                        // room-number label under isHostSeeRenterInfo.
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }
                }
            });

            adapters.add(defaultRoomAdapter);

            rvChild.setAdapter(defaultRoomAdapter);
            SmartRefreshLayout refreshLayout = views.get(i).findViewById(R.id.refreshLayout);

            refreshLayouts.add(refreshLayout);
            View emptyView = views.get(i).findViewById(R.id.cl_empty);
            emptyViews.add(emptyView);
            ImageView iv = emptyView.findViewById(R.id.iv_empty);
            TextView tvType = emptyView.findViewById(R.id.tv_type);
            // Every page gets the same empty-state image and text. Only its visibility differs,
            // and getListSuccess sets it.
            Glide.with(this).load(R.mipmap.icon_error_rent_msg).into(iv);
            tvType.setText("您暂时没有租客信息~");
        }
        QuickPageAdapter vpAdapter = new QuickPageAdapter(views);
        mViewPager.setAdapter(vpAdapter);
        // A limit of one keeps one page on each side of the current one attached.
        mViewPager.setOffscreenPageLimit(1);
        CommonNavigator commonNavigator = CommonNavigatorUtil.getDefaultNavigator(this, titles, mViewPager);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Every page change, by swipe or by setCurrentItem, goes through seletePage to update
        // currentIndex and the tab highlight.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                seletePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pulling to refresh on any page reloads the whole building, because one response fills
        // all three pages.
        for (int i = 0; i < refreshLayouts.size(); i++) {
            addRefreshListener(refreshLayouts.get(i));
        }

        // If the building list has not arrived yet, buildingId is still null and this only ends
        // the refresh animations.
        refreshAll();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns to the last chosen page, for example after coming back from TenantsMsgActivity.
        mViewPager.setCurrentItem(currentIndex);

    }

    @OnClick({R.id.cl_build_name, R.id.iv_back, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_build_name:
                // the dialog only exists once the building list has loaded
                if (buildDialog != null) {
                    buildDialog.show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // The tab texts move the pager directly, and seletePage then updates their highlight.
            case R.id.tv_tab1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab3:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    private void initBuildPop() {


        // Inflated without a parent; setContentView below wraps it in the sheet container.
        View peekView = View.inflate(this, R.layout.dialog_choose, null);
        RecyclerView rvBuild = peekView.findViewById(R.id.rv_build);
        rvBuild.setVisibility(View.VISIBLE);
        rvBuild.setLayoutManager(new LinearLayoutManager(this));
        TextView chooseTitle = peekView.findViewById(R.id.choose_title);
        chooseTitle.setText("请选择楼栋");
        ChooseBuildListAdapter adapter = new ChooseBuildListAdapter(this, R.layout.item_choose_build_top);

        rvBuild.setAdapter(adapter);
        // The adapter and the click callback below both index the same beanList.getList(), so an
        // adapter position maps straight to a building.
        adapter.setData(beanList.getList());
        // preselect the first building, if there is one
        if (beanList.getList() != null && !beanList.getList().isEmpty()) {
            // The label is buildNo, then buildName in brackets: for buildNo 3 and buildName A it
            // reads 3栋（A）.
            tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(0).getBuildNo(), beanList.getList().get(0).getBuildName()));
            buildingId = beanList.getList().get(0).getBuildId();
            // This is the first room request that can reach the server, because buildingId was
            // null before this point.
            loadData();
        }

        buildDialog = new BottomSheetDialog(this);
        buildDialog.setContentView(peekView);
        // The behavior belongs to the wrapping container, so getParent() only gives the right view
        // after setContentView has run.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) peekView.getParent());

        //设置默认高度
        behavior.setPeekHeight(getPeekHeight());

        //点击外部可取消
        buildDialog.setCancelable(true);
        buildDialog.setCanceledOnTouchOutside(true);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet is dismissed and reset to collapsed. Otherwise the next show()
                // would open in the same state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    buildDialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

        });
        buildDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Every dismissal, including the one in the building callback, resets the sheet to
                // collapsed so the next show() starts at the peek height.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        adapter.setCallback(new ChooseBuildListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                // Picking a building changes the header label, stores the building's id and
                // reloads all three pages before closing the sheet.
                tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(position).getBuildNo(), beanList.getList().get(position).getBuildName()));
                buildingId = beanList.getList().get(position).getBuildId();
                loadData();
                buildDialog.dismiss();
            }
        });
    }

    @Override
    public void getHostBuildingByStatus(BuildTagBeanList beanList) {
        // The parameter shadows the field, so this. is needed here, and initBuildPop then reads
        // the field.
        this.beanList = beanList;
        initBuildPop();
    }

    private int getPeekHeight() {
        int height = getResources().getDisplayMetrics().heightPixels;
        // Subtracting the floored half gives the rounded-up half of the screen: a 1921-pixel
        // display gives 1921 - 960 = 961.
        return height - (height / 2);
    }

    /**
     * Positions other than 0, 1 and 2 only update currentIndex. Each branch passes the tab of the
     * selected page to ViewUtils.setFirstClick first.
     */
    private void seletePage(int currentIdex) {
        currentIndex = currentIdex;
        if (currentIdex == 0) {
            ViewUtils.setFirstClick(tvTab1, tvTab2, tvTab3);
        } else if (currentIdex == 1) {
            ViewUtils.setFirstClick(tvTab2, tvTab1, tvTab3);

        } else if (currentIdex == 2) {
            ViewUtils.setFirstClick(tvTab3, tvTab2, tvTab1);
        }
    }

    @Override
    public void getListSuccess(List<RoomListBean> data) {
        LogUtils.w(TAG, "getListSuccess " + BaseApplication.gson.toJson(data));
        // All three refresh layouts are finished, because one response serves all pages, whichever
        // page started the refresh.
        refreshLayouts.get(0).finishRefresh();
        refreshLayouts.get(1).finishRefresh();
        refreshLayouts.get(2).finishRefresh();

        adapters.get(0).setData(data);
        List<RoomListBean> beanList1 = new ArrayList<>();
        List<RoomListBean> beanList2 = new ArrayList<>();
        // Rooms with isLive == 1 go to page 1 and every other value goes to page 2. For isLive
        // values 1, 0 and 2, page 1 gets one room and page 2 gets two, while page 0 shows all
        // three.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsLive() == 1) {
                beanList1.add(data.get(i));
            } else {
                beanList2.add(data.get(i));
            }
        }
        adapters.get(1).setData(beanList1);
        adapters.get(2).setData(beanList2);
        // Each page shows its empty view only when its own list is empty, so page 0 can have rooms
        // while page 1 shows the empty state.
        emptyViews.get(0).setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        emptyViews.get(1).setVisibility(beanList1.size() == 0 ? View.VISIBLE : View.GONE);
        emptyViews.get(2).setVisibility(beanList2.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void addRefreshListener(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }

        });

    }

    /**
     * refreshList and refreshAll both just call loadData, which reloads the current building, if
     * there is one.
     */
    private void refreshList() {
        loadData();
    }

    private void loadMoreData(int type) {
        loadData();
    }

    private void loadData() {
        // Without a building there is nothing to request, so the refresh animations are stopped
        // here and not in getListSuccess.
        if (buildingId != null) {
            try {
                // buildingId is a string. If it is not a decimal long, parseLong throws, the stack
                // trace is printed and no request is sent.
                mPresenter.getRoomRenters(Long.parseLong(buildingId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            for (SmartRefreshLayout layout : refreshLayouts) {
                layout.finishRefresh();
            }
        }
    }

    private void refreshAll() {
        refreshList();
    }
}
