/*
 * Shows a pageable list of rooms in one of three modes chosen from the fragment arguments: the
 * user's collected rooms with pull-to-refresh and load-more, a plain home list, or a box list
 * followed by an extra row whose callback opens HouseListActivity. initData builds the presenter
 * and the adapter for the mode, sets the refresh gestures and sends the first request through
 * loadData. refreshList and loadMoreData only change pageNo before calling loadData. Results come
 * back through the contract callbacks: getRoomList fills the home adapter, getRoomCollection fills
 * the collection adapter and unCollectionSuccess removes one collection row.
 */
package com.elremex.pickmelive.HouseModule.HouseList.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.contract.HouseListContract;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.HouseListModel;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity.CityDSInfo;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.presenter.HouseListPresenter;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.startList.adapter.RoomRecordListAdapter;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.RoomCollectionEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.adapter.HomeHouseListAdapter;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.common.adapter.MoreAdapterAdapter;
import com.elremex.pickmelive.common.base.BaseFragment;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.rxbus.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HouseListFragment extends BaseFragment<HouseListPresenter> implements HouseListContract.View {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Page to request next. Page 1 replaces the collection list instead of appending to it;
     * loadMoreData raises the value before its request and refreshList resets it.
     */
    private int pageNo = 1;
    private HomeHouseListAdapter adapter;
    private ArrayList<HomeListBean.PageListBean> arrayList;
    /**
     * Read once in initData and false when there are no arguments. It decides which adapter
     * exists, which request loadData sends and whether the refresh gestures stay on.
     */
    private boolean isCollection;
    /**
     * Consulted only when isCollection is false; if both are true, collection mode wins.
     */
    private boolean isBox;


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_house_list;
    }

    @Override
    protected void initView() {
        initListener();
    }

    @Override
    protected void initData() {
        mPresenter = new HouseListPresenter(new HouseListModel(new RepositoryManager()), this);
        rv.setFocusableInTouchMode(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle arguments = getArguments();
        if (arguments != null) {
            isCollection = arguments.getBoolean("isCollection", false);
        }
        if (arguments != null) {
            isBox = arguments.getBoolean("isBox", false);
        }
        if (isCollection) {
            // Collection mode uses RoomRecordListAdapter and never sets the adapter field, so only
            // getRoomCollection and unCollectionSuccess change the list in this mode.
            Glide.with(this).load(R.mipmap.icon_error_collection).into(ivEmpty);
            tvType.setText("您暂时没有收藏记录~");
            roomRecordListAdapter = new RoomRecordListAdapter(getActivity());
            roomRecordListAdapter.setCollection(isCollection);
            // The delete callback sends the row position along with the room id, so
            // unCollectionSuccess can later remove that row by the same position.
            roomRecordListAdapter.setCallback(new RoomRecordListAdapter.Callback() {
                @Override
                public void onDel(int position) {
                    //取消收藏
                    mPresenter.delMyCollection(roomRecordListAdapter.getDataList().get(position).getRoomId(), position);
                    Log.e(TAG, "onDel: " + roomRecordListAdapter.getDataList().size());
                }
            });
            rv.setAdapter(roomRecordListAdapter);
        } else {
            if (isBox) {
                MoreAdapterAdapter adapter = new MoreAdapterAdapter(getActivity());
                // The more-adapter gets a one-element list, and ConcatAdapter lists the house
                // adapter's rows before it, so its single row comes after the houses.
                adapter.setData(new ArrayList<>(Arrays.asList("")));
                adapter.setCallback(new MoreAdapterAdapter.Callback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), HouseListActivity.class);
                        startActivity(intent);
                    }
                });
                this.adapter = new HomeHouseListAdapter(getActivity(), R.layout.item_rv_home_house_box_list);
                mergeAdapter = new ConcatAdapter(this.adapter, adapter);
                rv.setAdapter(mergeAdapter);
            } else {
                this.adapter = new HomeHouseListAdapter(getActivity());
                rv.setAdapter(this.adapter);
            }


            this.adapter.setCollection(isCollection);
            this.adapter.setCallback(new HomeHouseListAdapter.Callback() {
                @Override
                public void onDel(int position) {
                    //取消收藏
                    mPresenter.delMyCollection(adapter.getDataList().get(position).getRoomId(), position);
                    Log.e(TAG, "onDel: " + adapter.getDataList().size());
                }
            });

        }
        // Outside collection mode both gestures are turned off, so the listeners attached below
        // only act for the collection list.
        if (!isCollection) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        addRefreshListener(refreshLayout);
        loadData();

    }

    @Override
    public void getSubwaySuccess(SubwayLineBean.SubwayBean subwayBean) {

    }

    @Override
    protected void refreshData() {
        refreshList();
    }

    private void initBus() {
        RxBus.getInstance().getObservable().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.i(TAG, "onSubscribe");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i(TAG, "onNext:" + s);
                //接收到城市改变--刷新页面
                if ("city".equals(s)) {
                    refreshList();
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

    private void initListener() {

    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData();
            }
        });
    }

    /**
     * Public, so it can be called from outside; loadData builds the presenter itself if none
     * exists yet.
     */
    public void refreshList() {
        pageNo = 1;
        loadData();
    }

    private void loadMoreData() {
        // Raised before the request, so the next page is asked for, and getRoomCollection appends
        // because pageNo is then above 1.
        pageNo++;
        loadData();
    }

    private void loadData() {
        try {
            if (isCollection) {
                HashMap<String, Object> params = new HashMap();
                //添加公共收藏参数
                params.put("userId", UserInfoParse.getUserIDLong());
                // Collection paging travels inside the map with 10 per page, while the home
                // request passes pageNo and a size of 5 to indexRooms as separate arguments.
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);
                if (mPresenter == null) {
                    mPresenter = new HouseListPresenter(new HouseListModel(new RepositoryManager()), this);
                }
                mPresenter.myCollections(params);
            } else {
                HashMap<String, Object> params = new HashMap();
                // The city filter is the first four characters of the stored ad code, so "123456"
                // becomes "1234". A shorter or null code throws, and the catch below handles that.
                params.put("city", SPUtils.getAdCode().substring(0, 4));
                if (mPresenter == null) {
                    mPresenter = new HouseListPresenter(new HouseListModel(new RepositoryManager()), this);
                }
                mPresenter.indexRooms(params, pageNo, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Ending both animations stops a refresh or load-more indicator from running on when
            // the request could not even be built.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void getRoomList(HomeListBean homeListBean) {
        // Replaces the rows with this response and ignores pageNo, so the home list shows only the
        // latest page.
        List<HomeListBean.PageListBean> pageList = homeListBean.getPageList();
        adapter.setData(pageList);

    }

    @Override
    public void getCityDS(CityDSInfo o) {

    }

    @Override
    public void getRoomListFailure() {
    }

    private RoomRecordListAdapter roomRecordListAdapter;

    @Override
    public void getRoomCollection(RoomCollectionEntity obj) {
        // Both finish calls run on every response, which ends whichever gesture started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<RoomCollectionEntity.PageListBean.RecordBean> records = obj.getPageList().getRecords();
        // Null records are removed in place first, so neither the adapter nor the empty check sees
        // them; a page made only of nulls counts as empty.
        Iterator<RoomCollectionEntity.PageListBean.RecordBean> iterator = records.iterator();
        while (iterator.hasNext()) {
            RoomCollectionEntity.PageListBean.RecordBean next = iterator.next();
            if (next == null) {
                iterator.remove();
            }
        }

        // On page 1 the list is replaced and the empty view is shown exactly when no records
        // remain. Later pages only append and leave the empty view as it is, so an empty later
        // page keeps the current rows.
        if (pageNo == 1) {
            roomRecordListAdapter.setData(records);
            clEmpty.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            roomRecordListAdapter.addData(records);
        }
    }

    @Override
    public void unCollectionSuccess(int postion) {
        roomRecordListAdapter.removeItem(postion);
    }

    //创建一个合并器
    private ConcatAdapter mergeAdapter;
}
