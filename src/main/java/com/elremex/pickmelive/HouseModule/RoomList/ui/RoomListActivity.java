/*
 * Shows the rooms of one building on two swipeable pages, a vertical list and a four-column grid,
 * both filled from the same result. initData reads the building id and title from the launching
 * Intent, inflates one page layout per title, and keeps each page's RecyclerView,
 * SmartRefreshLayout and empty view in parallel lists indexed by page. Every onResume and every
 * pull-to-refresh asks the presenter for the building's rooms, and its getListSuccess callback
 * pushes the result into both adapters and updates every page. Tab clicks, the MagicIndicator and
 * swipes all move the ViewPager, whose selected position is remembered in currentIndex.
 */
package com.elremex.pickmelive.HouseModule.RoomList.ui;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.RoomList.adapter.MoreGridRoomAdapter;
import com.elremex.pickmelive.HouseModule.RoomList.adapter.MoreRoomListAdapter;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.contract.RoomListContract;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.model.RoomListModel;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.model.entity.MoreRoomListBean;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.presenter.RoomListPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseBuildingPopupView;
import com.elremex.pickmelive.ui.widget.QuickPageAdapter;
import com.elremex.pickmelive.util.CommonNavigatorUtil;
import com.elremex.pickmelive.util.RoomCheckUtils;
import com.elremex.pickmelive.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RoomListActivity extends BaseMvpActivity<RoomListPresenter> implements RoomListContract.View {

    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Page titles; their count decides how many pages initData inflates, with index 0 getting the
     * list adapter and every other index the grid.
     */
    private String[] titles = new String[]{"房间列表", "房间号"};

    /**
     * These three lists are filled in page order, so index i in each refers to the same page.
     */
    private ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
    private ArrayList<SmartRefreshLayout> refreshLayouts = new ArrayList<>();
    private ArrayList<View> emptyViews = new ArrayList<>();
    private ChooseBuildingPopupView chooseBuildingPopupView;
    private MoreRoomListAdapter moreRoomListAdapter;
    private MoreGridRoomAdapter gridRoomAdapter;
    /**
     * Set from the "buildId" extra; if the extra is absent it stays null and is passed to the
     * presenter as is.
     */
    private String buildingId;
    /**
     * Last page reported by onPageSelected, starting at 0; onResume moves the ViewPager back to
     * it.
     */
    private int currentIndex;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_room_list;
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter must exist before onResume runs, because every load goes through
        // mPresenter.
        mPresenter = new RoomListPresenter(new RoomListModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("buildId")) {
            buildingId = intent.getStringExtra("buildId");
        }
        if (intent.hasExtra("title")) {
            String buildName = intent.getStringExtra("title");
            tvTitle.setText(buildName);
        }
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Inflated with a null parent; the page layout has to provide rv, refreshLayout and
            // cl_empty, which the lookups below require.
            views.add(LayoutInflater.from(this).inflate(R.layout.fragment_social_child_match, null));
            RecyclerView recyclerView = views.get(i).findViewById(R.id.rv);
            recyclerViews.add(recyclerView);
            if (i == 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                moreRoomListAdapter = new MoreRoomListAdapter(this);
                moreRoomListAdapter.setCallback(new MoreRoomListAdapter.Callback() {
                    @Override
                    public void onDel(int id) {

                    }
                });
                recyclerView.setAdapter(moreRoomListAdapter);
            } else {
                // Four rooms per row on the second page.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                gridRoomAdapter = new MoreGridRoomAdapter(this);
                gridRoomAdapter.setCallback(new MoreGridRoomAdapter.Callback() {
                    @Override
                    public void onClick(int position, MoreRoomListBean bean) {
                        // Only when the check reports false does it open HouseDetailActivity with
                        // the room id and building name; a true result does nothing here.
                        RoomCheckUtils.checkRoom(bean.getRoomId(), new RoomCheckUtils.Callback() {
                            @Override
                            public void getResult(boolean isCheck) {
                                if (!isCheck) {
                                    Intent intent = new Intent(RoomListActivity.this, HouseDetailActivity.class);
                                    intent.putExtra("roomId", bean.getRoomId());
                                    intent.putExtra("name", bean.getBuildName());
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDel(int id, MoreRoomListBean bean) {

                    }
                });
                recyclerView.setAdapter(gridRoomAdapter);
            }

            SmartRefreshLayout refreshLayout = views.get(i).findViewById(R.id.refreshLayout);
            refreshLayouts.add(refreshLayout);

            View emptyView = views.get(i).findViewById(R.id.cl_empty);
            emptyViews.add(emptyView);
        }
        // The pages are handed to the pager in the same order as titles, which keeps tab index and
        // page index aligned.
        QuickPageAdapter<View> mPagerAdapter = new QuickPageAdapter<>(views);

        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 1 keeps the neighbouring page alive, which with two pages keeps both
        // attached.
        mViewPager.setOffscreenPageLimit(1);
        CommonNavigator navigator = CommonNavigatorUtil.getDefaultNavigator(this, titles, mViewPager);
        magicIndicator.setNavigator(navigator);
        // Keeps the indicator in step with swipes as well as with its own taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The only place currentIndex and the tab styling change, so tab clicks and swipes
                // both end up here.
                seletePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


        // 刷新
        for (int i = 0; i < refreshLayouts.size(); i++) {
            // Every page's refresh triggers the same full reload, since both pages show one shared
            // result.
            addRefreshListener(refreshLayouts.get(i), i);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so returning from HouseDetailActivity shows fresh data;
        // setCurrentItem then restores the page chosen before leaving.
        refreshAll();
        mViewPager.setCurrentItem(currentIndex);
    }


    private void refreshAll() {
        refreshList();
    }


    private void addRefreshListener(SmartRefreshLayout refreshLayout, int index) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshList();
            }
        });
    }


    /**
     * 刷新列表
     */
    private void refreshList() {
        loadData();
    }

    /**
     * 加载更多列表
     */
    private void loadMoreData() {
        loadData();
    }


    // 加载页面数据
    private void loadData() {
        // All reload paths end here with the same building id.
        mPresenter.indexBuildingRooms(buildingId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and the click handler after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    private void seletePage(int position) {
        // Stored before the styling so onResume can restore this page later.
        currentIndex = position;
        if (position == 0) {
            // The argument order swaps with the page: tvTab1 leads for page 0, tvTab2 for any
            // other page.
            ViewUtils.setFirstClick(tvTab1, tvTab2);
        } else {
            ViewUtils.setFirstClick(tvTab2, tvTab1);

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab1:
                // Tab clicks only move the pager; if the page changes, onPageSelected then updates
                // currentIndex and the tab styling.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void getListSuccess(List<MoreRoomListBean> moreRoomListBeans) {
        // Handles every page in one pass: both refresh indicators stop whether the load came from
        // a pull or from onResume, and each empty view shows only for a zero-length list, so an
        // empty result makes cl_empty visible on both pages at once.
        for (int i = 0; i < refreshLayouts.size(); i++) {
            SmartRefreshLayout refreshLayout = refreshLayouts.get(i);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            moreRoomListAdapter.setData(moreRoomListBeans);
            gridRoomAdapter.setData(moreRoomListBeans);
            emptyViews.get(i).setVisibility(moreRoomListBeans.size() == 0 ? View.VISIBLE : View.GONE);
        }

    }
}
