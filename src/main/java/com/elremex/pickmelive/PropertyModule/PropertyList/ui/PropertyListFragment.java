/*
 * Shows a scrolling list of properties in one of three modes, chosen from the fragment arguments:
 * a user's collected properties, the user's own builds filtered by a status code, or a short
 * city-based list. initData picks the mode and the adapter, then loadData sends one request
 * through the presenter. The presenter answers through loadListSuccess, getRoomCollection or
 * unCollectionSuccess, which fill or trim the adapter and show or hide the empty-state panel.
 * pageNo is the shared paging cursor: refresh sets it to 1, load-more advances it in the
 * collection and status modes, and the result callbacks replace the rows on page 1 and append them
 * otherwise.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.startList.adapter.BuildRecordListAdapter;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.BuildCollectionEntity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.PropertyList.mvp.contract.PropertyListContract;
import com.elremex.pickmelive.PropertyModule.PropertyList.mvp.model.PropertyListModel;
import com.elremex.pickmelive.PropertyModule.PropertyList.mvp.presenter.PropertyListPresenter;
import com.elremex.pickmelive.PropertyModule.adapter.HomePropertyListAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.adapter.MoreAdapterAdapter;
import com.elremex.pickmelive.common.base.BaseFragment;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PropertyListFragment extends BaseFragment<PropertyListPresenter> implements PropertyListContract.View {

    /**
     * 当前列表条数
     */
    private static final int ROW_COUNT = 10;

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

    @Nullable
    private HomePropertyListAdapter adapter;

    @Nullable
    private ConcatAdapter mergeAdapter;

    @Nullable
    private BuildRecordListAdapter buildRecordListAdapter;
    /**
     * A status of -1 means no "status" argument was given; any other value selects the my-builds
     * mode.
     */
    private int status = -1, pageNo = 1, pageSize = ROW_COUNT;
    private boolean isCollection;
    private boolean isHome, isMy, isBox;
    private int currentPageIndex;


    @Override
    protected void initView() {
        // initListener is empty, so this call has no effect.
        initListener();
        mPresenter = new PropertyListPresenter(new PropertyListModel(new RepositoryManager()), this);
        addRefreshListener(refreshLayout);

        Bundle bundle = getArguments();
        isHome = false;
        // When an "isHome" argument is present, the empty panel starts hidden for home use.
        // Otherwise it is shown with the upload prompt.
        if (bundle != null && bundle.get("isHome") != null) {
            isHome = bundle.getBoolean("isHome");
            if(isHome){
                clEmpty.setVisibility(View.GONE);
            }else {
                clEmpty.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.icon_error_property).into(ivEmpty);
                tvType.setText("您还没有上传楼盘~");
            }
        }else if (bundle != null && bundle.get("isMy") != null) {
            isMy = bundle.getBoolean("isMy");
            if (isMy) {
                clEmpty.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.icon_error_property).into(ivEmpty);
                tvType.setText("您暂时没有楼盘信息~");
            } else {
                clEmpty.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.icon_error_property).into(ivEmpty);
                tvType.setText("您暂时没有楼盘信息~");
            }
        } else {
            clEmpty.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.icon_error_property).into(ivEmpty);
            tvType.setText("您还没有上传楼盘~");
        }
    }

    /**
     * 初始化刷新布局
     *
     * @param refreshLayout
     */
    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        // Both gestures only work once initData enables them, which it does in the collection mode
        // alone.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshList() {
        // Going back to page 1 makes the result callbacks replace the list instead of appending to
        // it.
        pageNo = 1;
        loadData();
    }

    private void loadMoreData() {
        // In the city mode pageNo stays at 1, so a load-more re-requests the same fixed first
        // page.
        if (isCollection || status != -1) {
            pageNo++;
        }
        loadData();
    }

    private void loadData() {
        try {
            // The empty-state image and text are switched to the collection wording before the
            // request, so they are already set if the result comes back empty.
            if (isCollection) {
                Glide.with(this).load(R.mipmap.icon_error_collection).into(ivEmpty);
                tvType.setText("您暂时没有收藏记录~");
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("userId", UserInfoParse.getUserIDLong());
                hashMap.put("pageNo", pageNo);
                hashMap.put("pageSize", ROW_COUNT);
                if (mPresenter == null) {
                    mPresenter = new PropertyListPresenter(new PropertyListModel(new RepositoryManager()), this);
                }
                mPresenter.myCollections(hashMap);
            } else if (status != -1) {
                mPresenter.myBuilds(status, pageNo, pageSize);
            }else {
                HashMap<String, Object> maps = new HashMap<>();
                try {
                    // Sends the first four characters of the stored ad code. If the code is null
                    // or shorter than four characters, the exception is caught and "city" is left
                    // out of the request.
                    maps.put("city",SPUtils.getAdCode().substring(0,4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mPresenter==null){
                    mPresenter = new PropertyListPresenter(new PropertyListModel(new RepositoryManager()), this);
                }
                // Always requests page 1 with 5 rows, whatever pageNo holds.
                mPresenter.buildList(maps,1,5);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the status mode, every resume reloads from page 1, so rows appended by earlier
        // load-mores are replaced.
        if (status != -1) {
            refreshDataWithPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        currentPageIndex = pageNo;
    }

    /**
     * 刷新当前列表
     */
    private void refreshDataWithPage() {
        refreshList();
    }

    @Override
    protected void initData() {
        rv.setFocusableInTouchMode(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("status")) {
                // The default of 1 is never used, because the key was just checked to be present;
                // a present status puts the fragment in the my-builds mode.
                status = bundle.getInt("status", 1);
            }
            if (bundle.containsKey("isCollection")) {
                isCollection = bundle.getBoolean("isCollection", false);
            }
        }
        if (bundle != null) {
            isBox = bundle.getBoolean("isBox", false);
        }

        // Pull-to-refresh and load-more are turned off in every mode except the collection mode.
        if (!isCollection) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }

        if (isCollection) {
            buildRecordListAdapter = new BuildRecordListAdapter(getActivity());
            buildRecordListAdapter.setCollection(isCollection);
            // Passes both the build id and the row position, so unCollectionSuccess can later
            // remove that same row.
            buildRecordListAdapter.setCallback(new BuildRecordListAdapter.Callback() {
                @Override
                public void onDel(int pos) {
                    mPresenter.delMyCollection(
                            buildRecordListAdapter.getDataList().get(pos).getBuildId(), pos);
                    Log.e(TAG, "onDel: " + buildRecordListAdapter.getDataList().size());
                }
            });
            rv.setAdapter(buildRecordListAdapter);
        } else {
            adapter = new HomePropertyListAdapter(getActivity());
            if (isBox) {
                MoreAdapterAdapter moreAdapterAdapter = new MoreAdapterAdapter(getActivity());
                // A list with exactly one element gives the footer adapter one item, shown after
                // the property rows.
                moreAdapterAdapter.setData(new ArrayList<>(Arrays.asList("")));
                moreAdapterAdapter.setCallback(new MoreAdapterAdapter.Callback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PropertyListActivity.class);
                        startActivity(intent);
                    }
                });
                // ConcatAdapter shows the property rows first and then the footer, which opens
                // PropertyListActivity when tapped.
                mergeAdapter = new ConcatAdapter(adapter, moreAdapterAdapter);
                rv.setAdapter(mergeAdapter);
            } else {
                rv.setAdapter(adapter);
            }
            // Only the status mode tells the adapter which status it is showing.
            if (status != -1) {
                adapter.setStatus(status);
            }
        }

        // Loads the first page at once in whichever mode was chosen above.
        loadData();
    }

    private void initListener() {
    }


    @Override
    public void loadListSuccess(BaseList<PropertyListBean> entity) {
        // Ends any refresh or load-more indicator, whichever started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        List<PropertyListBean> list = new ArrayList<>();

        if (entity.getPageList() != null) {
            list = entity.getPageList();
        }
        // If the response fills both lists, getList is used, because it is checked second and
        // overwrites the page list.
        if (entity.getList() != null) {
            list = entity.getList();
        }

        // For example, when pageNo is 1 and the list is empty, the rows are cleared and the empty
        // panel is shown. On page 3, the rows are appended and the panel is left as it is.
        if (pageNo == 1) {
            adapter.setData(list);
            // On the home screen, the empty panel stays hidden even when there are no rows.
            if (!isHome) {
                clEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }

        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void getRoomCollection(BuildCollectionEntity entity) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        List<BuildCollectionEntity.PageListBean.RecordsBean> list = new ArrayList<>();
        // If the page list is missing, the exception is caught and an empty list is used, so on
        // page 1 the empty panel appears.
        try {
            list = entity.getPageList().getRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pageNo == 1) {
            buildRecordListAdapter.setData(list);
            clEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            buildRecordListAdapter.addData(list);
        }
    }

    @Override
    public void unCollectionSuccess(int pos) {
        // pos is the position given earlier to delMyCollection in onDel.
        buildRecordListAdapter.removeItem(pos);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_house_list;
    }

}
