/*
 * Shows one building's rooms in a four-column grid, lets the user switch building from a bottom
 * sheet, and opens ApplyRetreatActivity for a tapped room. The building id comes from the intent's
 * buildId extra or, failing that, from the first entry of the building list the presenter fetches.
 * loadData sends that id to the presenter, whose callbacks fill the grid, toggle the empty view
 * and end the pull-to-refresh. The rooms are requested again on each resume and each pull-down, so
 * returning from the room page shows fresh data.
 */
package com.elremex.pickmelive.HouseModule.HouseRetreat.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.ui.ApplyRetreatActivity;
import com.elremex.pickmelive.HouseModule.HouseRetreat.mvp.contract.HouseRetreatContract;
import com.elremex.pickmelive.HouseModule.HouseRetreat.mvp.model.HouseRetreatModel;
import com.elremex.pickmelive.HouseModule.HouseRetreat.mvp.presenter.HouseRetreatPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.adapter.DefaultGridRoomAdapter;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseBuildingPopupView;

import java.util.List;

//退租状态
public class HouseRetreatActivity extends BaseMvpActivity<HouseRetreatPresenter> implements HouseRetreatContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.cl_build_name)
    ConstraintLayout clBuildName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.v_top)
    View vTop;
    /**
     * Replaced by each building-list result; the picker adapter, the auto-pick and the pick
     * callback all read it by position.
     */
    private BuildTagBeanList beanList = new BuildTagBeanList();
    private ChooseBuildingPopupView chooseBuildingPopupView;

    private DefaultGridRoomAdapter adapter;
    /**
     * Kept as a string; null means no building is chosen yet. Each request parses it back to a
     * long.
     */
    private String buildingId;
    /**
     * Created only once the building list arrives; until then a tap on the building row does
     * nothing.
     */
    private BottomSheetDialog buildDialog;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_house_retreat;
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter is created here, so initView has to run before initData and onResume call
        // into it.
        mPresenter = new HouseRetreatPresenter(new HouseRetreatModel(new RepositoryManager()), this);

        setBarColor(R.color.colorWhite, true, vTop);

        tvTitle.setText("退租状态");

        addRefreshListener(refreshLayout);
        refreshLayout.setEnableLoadMore(false);//禁用

        Glide.with(this).load(R.mipmap.icon_error_t).into(ivEmpty);
        tvType.setText("您还没有租客退租~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen; while buildingId is still null it only finishes the
        // refresh.
        refreshList();
    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HouseRetreatActivity.this.refreshList();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                HouseRetreatActivity.this.loadMoreData();
            }
        });
    }

    private void refreshList() {
        loadData();
    }

    private void loadMoreData() {
        loadData();
    }


    /**
     * With a null id no request is made and no view callback will come, so the refresh is finished
     * here instead.
     */
    private void loadData() {
        if (buildingId != null) {
            try {
                mPresenter.getThrowRooms(Long.parseLong(buildingId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent.hasExtra("buildId")) {
            // An extra of 42 is stored as "42" and parsed back to 42L for each request.
            buildingId = String.valueOf(intent.getLongExtra("buildId", 0));
        }

        // When this list arrives non-empty and the intent gave no id, initBuildPop picks the
        // first building.
        mPresenter.getHostBuildingStatus();
        // The grid adapter that getListSuccess writes into is set up here.
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new DefaultGridRoomAdapter(this);
        adapter.setCallback(new DefaultGridRoomAdapter.Callback() {
            @Override
            public void onClick(int position, RoomListBean bean) {
                //申请退租页面

                Intent intent = new Intent(HouseRetreatActivity.this, ApplyRetreatActivity.class);
                // The tapped room goes to ApplyRetreatActivity under the "data" extra.
                intent.putExtra("data", bean);
                HouseRetreatActivity.this.startActivity(intent);

            }

            @Override
            public void onDel(int position, RoomListBean bean) {

            }
        });
        adapter.setLayoutId(R.layout.item_room_num_grid_no);
        rv.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the two click targets; they are null before this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.cl_build_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_build_name:
                // the dialog only exists once the building list has loaded
                if (buildDialog != null) {
                    buildDialog.show();
                }
                break;
        }
    }

    private void initBuildPop() {
        final View contentView = View.inflate(this, R.layout.dialog_choose, null);
        RecyclerView rvBuild = contentView.findViewById(R.id.rv_build);
        rvBuild.setVisibility(View.VISIBLE);
        rvBuild.setLayoutManager(new LinearLayoutManager(this));
        TextView chooseTitle = contentView.findViewById(R.id.choose_title);
        chooseTitle.setText("请选择楼栋");

        ChooseBuildListAdapter adapter = new ChooseBuildListAdapter(this, R.layout.item_choose_build_top);
        rvBuild.setAdapter(adapter);
        adapter.setData(beanList.getList());
        // Auto-picks only when the list is non-empty and the intent gave no id. The label takes
        // the number-and-name format, so number 3 with name A reads "3栋（A）". The earlier loadData
        // calls found no id, so this call sends the first room request.
        if (!beanList.getList().isEmpty() && buildingId == null) {
            tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(0).getBuildNo(), beanList.getList().get(0).getBuildName()));
            buildingId = beanList.getList().get(0).getBuildId();
            loadData();
        }

        // A new dialog replaces the previous one each time the building list arrives.
        buildDialog = new BottomSheetDialog(this);
        buildDialog.setContentView(contentView);


        // The sheet's parent exists only after setContentView, so the behavior is looked up
        // afterwards.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setPeekHeight(getPeekHeight());
        buildDialog.setCancelable(true);
        buildDialog.setCanceledOnTouchOutside(true);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet fully down hides it. Dismissing and resetting to collapsed
                // makes the next show open at peek height rather than stay hidden.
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
            public void onDismiss(DialogInterface dialog) {
                // Also resets on other dismissals, such as an outside tap or a pick.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        adapter.setCallback(new ChooseBuildListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                // A pick updates the label, stores the id and requests that building's rooms
                // directly, then closes the sheet.
                tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(position).getBuildNo(), beanList.getList().get(position).getBuildName()));
                buildingId = beanList.getList().get(position).getBuildId();
                mPresenter.getThrowRooms(Long.parseLong(buildingId));
                buildDialog.dismiss();
            }
        });
    }

    /**
     * Half the screen height, rounded up: 1920 px gives 1920 - 960 = 960, and 1921 px gives 1921 -
     * 960 = 961.
     */
    private int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 2;
    }


    @Override
    public void getListSuccess(List<RoomListBean> list) {
        // Any result, empty or not, ends the refresh.
        refreshLayout.finishRefresh();

        clEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

        adapter.setData(list);
        // A non-empty result overwrites the label with the first room's building name, replacing
        // the number-and-name text set when the building was picked.
        if (list.size() != 0) {
            tvBuildName.setText(list.get(0).getBuildName());
        }
    }

    @Override
    public void getListFailure() {
        // A failure only stops the spinner; the grid keeps the rooms it already shows.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getHostBuildingByStatus(BuildTagBeanList beanList) {
        this.beanList = beanList;
        // Each result rebuilds the picker dialog from scratch.
        initBuildPop();
    }
}
