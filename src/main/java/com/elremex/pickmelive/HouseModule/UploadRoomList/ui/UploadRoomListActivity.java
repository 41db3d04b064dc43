/*
 * Shows one building's rooms in a four-column grid, lets the user filter them by review status,
 * and opens, adds or deletes rooms. Loading always runs through loadData: onResume and
 * pull-to-refresh call it, and the presenter answers in getBuildingRoomsSuccess. That callback
 * caches the full list in list and renders it, filtered by the current type when one is set. The
 * status popup only changes type and re-filters the cached list without a new request. Deleting
 * stores the tapped room in mRoomListBean, asks for confirmation, calls delDraftRoom and reloads
 * in delSuccess.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomList.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.ui.UploadRoomDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomList.adapter.GridRoomAdapter;
import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.contract.UploadRoomListContract;
import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model.UploadRoomListModel;
import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model.entity.UploadRoomListBean;
import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.presenter.UploadRoomListPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseCheckTypePopupView;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.widget.QuickPageAdapter;
import com.elremex.pickmelive.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Implements the contract's View, so the presenter reports load and delete results back through
 * getBuildingRoomsSuccess and delSuccess.
 */
public class UploadRoomListActivity extends BaseMvpActivity<UploadRoomListPresenter> implements UploadRoomListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    private String[] titles = {"全部","未上传","已上传"};
    /**
     * Parallel lists with one entry per page built in initData, where entries at the same index
     * belong to the same page; the rest of the class reads only index 0.
     */
    private ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
    private ArrayList<SmartRefreshLayout> refreshLayouts = new ArrayList<>();
    private ArrayList<View> emptyViews = new ArrayList<>();
    private ArrayList<GridRoomAdapter> adapters = new ArrayList<>();
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.cl_add)
    ConstraintLayout clAdd;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_statue)
    TextView tvStatue;
    @BindView(R.id.cl_statue)
    ConstraintLayout clStatue;
    private MyConfirmPopupView popupView;
    private BasePopupView basePopupView;

    private ChooseCheckTypePopupView chooseCheckTypePopupView;
    private String buildingId;
    private Timer timer;
    /**
     * Last full room list from the server; setData filters this copy locally and returns early
     * while it is still null.
     */
    private List<UploadRoomListBean> list;
    /**
     * Room picked for deletion, read when the confirm button fires rather than when the popup is
     * built.
     */
    private UploadRoomListBean mRoomListBean;
    /**
     * Current status filter; null or empty means all rooms are shown.
     */
    private String type;

    @Override
    protected void initView() {
        // The presenter must be assigned here, because loadData, delSuccess and the delete confirm
        // all call mPresenter.
        mPresenter = new UploadRoomListPresenter(new UploadRoomListModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite,true,vTop);
        initListener();
        Intent intent = getIntent();
        // buildingId stays null if the extra is missing, and is then passed as is to the presenter
        // and to every started screen.
        if (intent.hasExtra("buildId")) {
            buildingId = intent.getStringExtra("buildId");
        }
        // The title is set only when both extras exist; buildNo "3" and buildName "A" give
        // "3栋（A）", and this text is later forwarded as the "name" extra.
        if (intent.hasExtra("buildName")&&intent.hasExtra("buildNo")){
            tvTitle.setText(String.format("%s栋（%s）",intent.getStringExtra("buildNo"),intent.getStringExtra("buildName")));
        }
        LogUtils.i(TAG,"buildingId "+buildingId);
        initStatuePop();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_room_list;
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



    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in the detail screens show up when the user
        // comes back.
        refreshAll();
    }

    @Override
    protected void initData() {
        View contentView;
        RecyclerView recyclerView;
        SmartRefreshLayout refreshLayout;
        View emptyView;
        ArrayList<View> views = new ArrayList<>();
        // The loop runs once, so exactly one page with one grid, refresh layout and empty view is
        // built.
        for (int i = 0; i < 1; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.fragment_social_child_match, null);
            views.add(view);
            recyclerView = views.get(i).findViewById(R.id.rv);
            recyclerViews.add(recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(UploadRoomListActivity.this,4));
            GridRoomAdapter adapter = new GridRoomAdapter(UploadRoomListActivity.this);
            adapter.setCallback(new GridRoomAdapter.Callback() {
                @Override
                public void onClick(int position,UploadRoomListBean data) {
                    String status = data.getStatus();
                    // A room without a status ignores taps, which also keeps the string switch
                    // from receiving null.
                    if (status == null) {
                        return;
                    }
                    // CHECKING and RENTING only show a toast; EDITING and NOPASS open the upload
                    // editor; OFF and HASPASS open the house detail screen; any other status does
                    // nothing.
                    switch (status){
                        case "CHECKING":
                            toastUtils.showSingleToast("审核中，预计在一个工作日完成审核");
                            break;
                        case "EDITING":
                            Intent intent = new Intent(UploadRoomListActivity.this, UploadRoomDetailActivity.class);
                            intent.putExtra("data", buildingId);
                            intent.putExtra("name", tvTitle.getText().toString());
                            // The room id is read from the adapter's current list at position, so
                            // it depends on that list matching what was tapped.
                            intent.putExtra("roomId",adapter.getDataList().get(position).getRoomId());
                            UploadRoomListActivity.this.startActivity(intent);
                            break;
                        case "NOPASS":
                            Intent intent1 = new Intent(UploadRoomListActivity.this, UploadRoomDetailActivity.class);
                            intent1.putExtra("data", buildingId);
                            intent1.putExtra("roomId",adapter.getDataList().get(position).getRoomId());
                            // Always true in this branch, so the editor is told the room failed
                            // review; unlike EDITING, no "name" extra is sent.
                            intent1.putExtra("isNoPass","NOPASS".equals(status));
                            UploadRoomListActivity.this.startActivity(intent1);
                            break;
                        case "OFF":
                            Intent intent2 = new Intent(UploadRoomListActivity.this, HouseDetailActivity.class);
                            intent2.putExtra("buildId", buildingId);
                            intent2.putExtra("title", "下架");
                            intent2.putExtra("roomId", adapter.getDataList().get(position).getRoomId());
                            UploadRoomListActivity.this.startActivity(intent2);
                            break;
                        case "HASPASS":
                            Intent intent3 = new Intent(UploadRoomListActivity.this, HouseDetailActivity.class);
                            intent3.putExtra("buildId", buildingId);
                            intent3.putExtra("title", "上架");
                            intent3.putExtra("roomId", adapter.getDataList().get(position).getRoomId());
                            UploadRoomListActivity.this.startActivity(intent3);
                            break;
                        case "RENTING":
                            toastUtils.showSingleToast("该房间已出租");
                            break;
                    }

                }

                @Override
                public void onDel(int position,UploadRoomListBean data) {
                    // The room must be stored before the popup is built, because the confirm
                    // listener reads mRoomListBean when clicked; a new popup is built on each
                    // delete tap.
                    mRoomListBean = data;
                    initPop();
                    basePopupView.show();
                }
            });
            adapters.add(adapter);
            recyclerView.setAdapter(adapter);
            refreshLayout = views.get(i).findViewById(R.id.refreshLayout);
            refreshLayouts.add(refreshLayout);
            emptyView = views.get(i).findViewById(R.id.cl_empty);
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            Glide.with(this).load(R.mipmap.icon_error_build_room).into(ivEmpty);
            TextView tvType = emptyView.findViewById(R.id.tv_type);
            tvType.setText("您还没有上传房源信息~");
            emptyViews.add(emptyView);
        }
        PagerAdapter pagerAdapter = new QuickPageAdapter<>(views);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page in memory so its list and refresh state survive page switches.
        mViewPager.setOffscreenPageLimit(views.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Every page's pull-to-refresh reloads the whole room list through refreshList.
        for (int i = 0; i < refreshLayouts.size(); i++) {
            addRefreshListener(refreshLayouts.get(i));
        }
    }

    private void refreshAll() {
        refreshList();
    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
    }

    private void refreshList() {
        loadData();
    }

    private void loadMoreData() {
        loadData();
    }

    private void loadData() {
        // Results arrive asynchronously in getBuildingRoomsSuccess, which also ends the
        // pull-to-refresh animation.
        mPresenter.getBuildingRooms(buildingId);
    }

    private void initPop(){
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("删除房间","您确认是否要删除此房间","");
        popupView.setCancelText("取消");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // A successful delete comes back through delSuccess, which reloads the list
                // instead of removing the item locally.
                mPresenter.delDraftRoom(mRoomListBean.getRoomId());
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(this)
                .asCustom(popupView);

    }

    private void initStatuePop(){
        // Anchors the status popup to clStatue; it is built once here and only shown again on each
        // tap.
        chooseCheckTypePopupView = (ChooseCheckTypePopupView)new XPopup.Builder(this)
                .atView(clStatue)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }
                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(new ChooseCheckTypePopupView(this));
        chooseCheckTypePopupView.setCallback(new ChooseCheckTypePopupView.Callback() {
            @Override
            public void onClick(String name, String type) {
                LogUtils.i(TAG,name);
                LogUtils.i(TAG,type);
                // Shows the chosen label and filters the cached list by the status code.
                tvStatue.setText(name);
                setData(type);
            }

            @Override
            public void onReset() {
                tvStatue.setText("全部");
                // Clearing the filter shows "全部" and every room.
                UploadRoomListActivity.this.type = null;
                setData(null);
            }
        });

    }

    /**
     * Stores type before the null check, so a filter chosen before the first load is still applied
     * when getBuildingRoomsSuccess arrives.
     */
    private void setData(String type) {
        this.type=type;
        if (list == null) {
            return;
        }
        if(TextUtils.isEmpty(type)){
            adapters.get(0).setData(list);
            emptyViews.get(0).setVisibility(list.size()==0?View.VISIBLE:View.GONE);
        }else{
            // For statuses EDITING, HASPASS, EDITING and type "EDITING", temp gets two rooms; for
            // type "OFF" it stays empty and the empty view appears.
            List<UploadRoomListBean> temp = new ArrayList<>();
            for(int i = 0;i<list.size();i++){
                // Matching is an exact, case-sensitive string comparison with the status code.
                if(list.get(i).getStatus().equals(type)){
                    temp.add(list.get(i));
                }
            }
            adapters.get(0).setData(temp);
            emptyViews.get(0).setVisibility(temp.size()==0?View.VISIBLE:View.GONE);
        }
    }

    private void onFilterChange() {
    }

    private void initListener() {
    }

    @Override
    public void getBuildingRoomsSuccess(List<UploadRoomListBean> list) {
        // Caching the full list lets the filter popup re-filter later without another request.
        this.list = list;
        // With a filter set, setData updates both the adapter and the empty view from the new
        // list.
        if(!TextUtils.isEmpty(type)){
            setData(type);
            refreshLayouts.get(0).finishRefresh();
        }else{
            adapters.get(0).setData(list);
            refreshLayouts.get(0).finishRefresh();
            emptyViews.get(0).setVisibility(list.size()==0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void delSuccess() {
        mPresenter.getBuildingRooms(buildingId);
    }

    @OnClick({R.id.cl_add, R.id.cl_statue, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_add:
                Intent intent = new Intent(this, UploadRoomDetailActivity.class);
                intent.putExtra("data", buildingId);
                intent.putExtra("name", tvTitle.getText().toString());
                this.startActivity(intent);
                break;
            case R.id.cl_statue:
                chooseCheckTypePopupView.show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
