/*
 * Shows one kind of notice, chosen by the "data" int extra, as a list and sends each tapped notice
 * to the screen that fits it. initView builds the presenter and adapter and asks for the first 100
 * records. geDataSuccess fills the adapter and starts marking unread notices as read, one request
 * per notice, with the shared position field advancing each time. Some taps open a screen at once.
 * Others ask the presenter for data, and its View callbacks (getRoomInfo, getBuildInfo, setStatue,
 * getRoomMsg, getRoomInfoSuccess) then pick a screen or show a toast.
 */
package com.elremex.pickmelive.MsgModule.noticeList.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.AccountModule.accountConfirm.ui.AccountConfirmActivity;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.ui.ApplyRetreatActivity;
import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.RentPayDetail.ui.RentPayDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui.UploadBuildDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.ui.UploadRoomDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomList.ui.UploadRoomListActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.noticeList.adapter.NoticeListAdapter;
import com.elremex.pickmelive.MsgModule.noticeList.mvp.contract.NoticeListContract;
import com.elremex.pickmelive.MsgModule.noticeList.mvp.model.NoticeListModel;
import com.elremex.pickmelive.MsgModule.noticeList.mvp.presenter.NoticeListPresenter;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.ui.PropertyDetailActivity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.WebActivity;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter results arrive through the NoticeListContract.View methods below; the presenter is
 * built in initView rather than handed in.
 */
public class NoticeListActivity extends BaseMvpActivity<NoticeListPresenter> implements NoticeListContract.View {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_notice;
    }


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.v_top)
    View vTop;


    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        // The presenter wraps a model over a new RepositoryManager and has to exist before the
        // sysInform call further down.
        mPresenter = new NoticeListPresenter(new NoticeListModel(new RepositoryManager()), this);

        setBarColor(R.color.colorWhite, true, vTop);

        // Pull-to-refresh and load-more are both turned off, so the list comes only from the
        // single request in this method.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        Intent intent = getIntent();
        // Reading the title sits in its own try block, so an exception here is printed and list
        // setup below still runs.
        try {
            String title = intent.getStringExtra("title");
            tvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The notice kind defaults to 0 when the extra is absent, and the same value goes to
            // both the request and the adapter.
            int data = intent.getIntExtra("data", 0);
            LogUtils.i(TAG, BaseApplication.gson.toJson(list));

            // Asks for page 1 with a page size of 100; the records come back through
            // geDataSuccess.
            mPresenter.sysInform(1, 100, data);

            rv.setLayoutManager(new LinearLayoutManager(this));
            adapter = new NoticeListAdapter(NoticeListActivity.this, data);
            // The adapter hands each tapped record and its flag to clickEvent.
            adapter.setCallback(new NoticeListAdapter.Callback() {
                @Override
                public void onClick(MsgListEntity.PageListBean.RecordsBean record, int flag) {
                    clickEvent(record, flag);
                }

            });
            rv.setAdapter(adapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index into the unread subset that read() builds; it moves forward by one after each
     * readInform request.
     */
    private int position;

    /**
     * Dispatches on the record type: 1 opens its URL in WebActivity, 2 opens rent payment detail,
     * 3 opens contract detail, 4 asks the presenter for building data, and 5 branches on
     * otherFlag; any other type does nothing.
     */
    private void clickEvent(MsgListEntity.PageListBean.RecordsBean r, int flag) {
        LogUtils.i(TAG, "RecordsBean -> " + BaseApplication.gson.toJson(r));


        switch (r.getType()) {
            case 1:
                Intent intent = new Intent(NoticeListActivity.this, WebActivity.class);
                intent.putExtra("data", r.getToUrl());
                startActivity(intent);
                break;
            case 2:
                // otherFlag 1 passes the room and log ids straight through, while 2 wraps them in
                // a RentStatueListBean that also carries a room number; other flags do nothing.
                if (r.getOtherFlag() == 1) {
                    Intent intent2 = new Intent(NoticeListActivity.this, RentPayDetailActivity.class);
                    // canPay is true unless isPay equals 1, so isPay 0 gives true and 1 gives
                    // false.
                    intent2.putExtra("canPay", r.getIsPay() != 1);
                    intent2.putExtra("roomId", r.getRoomId());
                    intent2.putExtra("logId", r.getYwId());
                    startActivity(intent2);
                } else if (r.getOtherFlag() == 2) {
                    RentStatueListBean entity = new RentStatueListBean();
                    entity.setRoomId(r.getRoomId());
                    entity.setLogId(r.getYwId());
                    // The room number is the text between the first "栋" and the next "号", so
                    // "3栋502号房" gives "502". Content without "栋" is read from its start up to
                    // the first "号".
                    String s = r.getContent();
                    String s1 = s.substring(s.indexOf("栋") + 1);
                    String s2 = s1.split("号")[0];
                    entity.setRoomNo(s2);
                    Intent intent2 = new Intent(NoticeListActivity.this, RentPayDetailActivity.class);
                    intent2.putExtra("canPay", r.getIsPay() != 1);
                    intent2.putExtra("data", entity);
                    startActivity(intent2);
                }
                break;
            case 3:
                Intent intent2 = new Intent(NoticeListActivity.this, ContractDetailActivity.class);
                intent2.putExtra("roomId", r.getRoomId());
                startActivity(intent2);
                break;
            case 4:
                // Both ids are strings parsed with Long.parseLong, so a non-numeric value throws
                // NumberFormatException here.
                mPresenter.getBuildRoomInfo(Long.parseLong(r.getYwId()), Long.parseLong(SPUtils.getuId()));
                break;
            case 5:
                // Only an exact "HASPASS" counts as passed, and this flag is used only by
                // otherFlag 3; when it is false, that tap does nothing.
                boolean cs = "HASPASS".equals(r.getCheckStatus());
                switch (r.getOtherFlag()) {
                    case 3:
                        if (cs) {
                            Intent intent3 = new Intent(NoticeListActivity.this, PropertyDetailActivity.class);
                            PropertyListBean bean = new PropertyListBean();
                            bean.setBuildId(r.getYwId());
                            intent3.putExtra("data", bean);
                            startActivity(intent3);
                        }
                        break;
                    case 4:
                        // otherFlag 4 calls the getData overload that takes two long ids, while 5
                        // calls the one that takes the raw ywId string.
                        mPresenter.getData(Long.parseLong(r.getYwId()), UserInfoParse.getUserIDLong());
                        break;
                    case 5:
                        mPresenter.getData(r.getYwId());
                        break;
                    case 6:
                        // For flags 6 to 9 the flag is sent as the api code, comes back as
                        // setStatue's api argument and picks the branch there.
                        mPresenter.getUserInfo(6);
                        break;
                    case 7:
                        mPresenter.getUserInfo(7);
                        break;
                    case 8:
                        mPresenter.getUserInfo(8);
                        break;
                    case 9:
                        mPresenter.getUserInfo(9);
                        break;
                }
                break;



        }
    }

    /**
     * Created in initView and refilled in geDataSuccess.
     */
    private NoticeListAdapter adapter;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void refreshList() {
    }

    private void loadMoreData() {
    }


    /**
     * Holds the most recently fetched records; read() works from it.
     */
    private List<MsgListEntity.PageListBean.RecordsBean> list = new ArrayList<>();

    @Override
    public void geDataSuccess(MsgListEntity entity, int flag) {
        // Replaces the whole list with the server records, then starts the read chain.
        list = entity.getPageList().getRecords();
        adapter.setData(list);
        read();
    }

    // Marks the unread notices as read one by one; each success triggers the next.
    private void read() {
        // Rebuilds the unread subset on each call. With isRead values [0, 1, 0], the subset holds
        // records 0 and 2: the first call reads record 0, its success reads record 2, and the
        // third call finds position 2 not below size 2 and stops. This code never changes isRead
        // on the stored records, so the subset stays the same between calls.
        List<MsgListEntity.PageListBean.RecordsBean> list = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).getIsRead() == 0) {
                list.add(this.list.get(i));
            }
        }
        if (position < list.size()) {
            MsgListEntity.PageListBean.RecordsBean entity = list.get(position);
            LogUtil.i(TAG, BaseApplication.gson.toJson(entity));
            // The id is parsed as a long, and position is sent along only to be echoed back in
            // readSuccess.
            mPresenter.readInform(Long.parseLong(entity.getId()), position);
            position++;
        }
    }

    @Override
    public void readSuccess(int position) {
        read();
    }

    @Override
    public void getRoomInfo(HouseDetailEntity entity) {

        HouseDetailEntity.RoomInfoBean roomInfo = entity.getRoomInfo();
        String status = roomInfo.getStatus();
        if ("CHECKING".equals(status)) {
            showToast("该房间正在审核中");
        } else if ("NOPASS".equals(status) || "EDITING".equals(status)) {
            Intent intent = new Intent(NoticeListActivity.this, UploadRoomDetailActivity.class);
            intent.putExtra("roomId", entity.getRoomInfo().getId());
            startActivity(intent);
        } else {
            if (roomInfo.getIsRenting() == 0) {
                showToast("该房间已出租");
            } else {
                Intent intent = new Intent(NoticeListActivity.this, HouseDetailActivity.class);
                intent.putExtra("roomId", entity.getRoomInfo().getId());
                intent.putExtra("title", "HASPASS".equals(status) ? "上架" : "下架");
                startActivity(intent);
            }
        }
    }

    @Override
    public void getBuildInfo(BuildInfo entity) {
        BuildInfo.InfoBean info = entity.getInfo();
        String status = info.getStatus();
        if ("CHECKING".equals(status)) {
            showToast("该楼栋正在审核中");
        } else if ("NOPASS".equals(status) || "EDITING".equals(status)) {
            Intent intent = new Intent(NoticeListActivity.this, UploadBuildDetailActivity.class);
            intent.putExtra("data",info.getId());
            startActivity(intent);
        } else if ("HASPASS".equals(status)) {
            Intent intent = new Intent(NoticeListActivity.this, UploadRoomListActivity.class);
            intent.putExtra("buildId", info.getId());
            intent.putExtra("name", info.getGroupName());
            startActivity(intent);
        }
    }

    @Override
    public void setStatue(UserInfoEntity.UserInfoBean data, int api) {
        switch (api) {
            case 6:
                if (UserInfoParse.isHoster()) {
                    Intent hostIntent = new Intent(NoticeListActivity.this, ResultActivity.class);
                    hostIntent.putExtra("isReCheck", true);
                    hostIntent.putExtra("isCheckSuccess", true);
                    startActivity(hostIntent);
                } else if (UserInfoParse.isHostCheck()) {
                    toastUtils.showSingleLongToast("您的身份审核中");
                } else {
                    Intent intent = new Intent(NoticeListActivity.this, AccountConfirmActivity.class);
                    intent.putExtra("confirmType", 1);
                    startActivity(intent);
                }
                break;
            case 7:
                if (UserInfoParse.isBrand() || UserInfoParse.isAgent()) {
                    Intent buildIntent = new Intent(this, ResultActivity.class);
                    buildIntent.putExtra("isReCheck", true);
                    buildIntent.putExtra("isCheckSuccess", true);
                    startActivity(buildIntent);
                } else if (UserInfoParse.isBuildCheck()) {
                    toastUtils.showSingleLongToast("您的身份审核中");
                } else {
                    Intent intent = new Intent(this, AccountConfirmActivity.class);
                    intent.putExtra("confirmType", 2);
                    startActivity(intent);
                }
                break;
            case 8:
                if (UserInfoParse.isRenter()) {
                    Intent renterIntent = new Intent(NoticeListActivity.this, ResultActivity.class);
                    renterIntent.putExtra("isReCheck", true);
                    renterIntent.putExtra("isCheckSuccess", true);
                    startActivity(renterIntent);
                } else if (UserInfoParse.isGeneralCheck()) {
                    toastUtils.showSingleLongToast("您的身份审核中");
                } else {
                    Intent intent = new Intent(NoticeListActivity.this, AccountConfirmActivity.class);
                    startActivity(intent);
                }
                break;
            case 9:
                if (UserInfoParse.isGeneral()) {
                    Intent generalIntent = new Intent(this, ResultActivity.class);
                    generalIntent.putExtra("isReCheck", true);
                    generalIntent.putExtra("isCheckSuccess", true);
                    startActivity(generalIntent);
                } else if (UserInfoParse.isGeneralCheck()) {
                    toastUtils.showSingleLongToast("您的身份审核中");
                } else {
                    Intent intent = new Intent(this, AccountConfirmActivity.class);
                    startActivity(intent);
                }
                break;




        }
    }

    @Override
    public void getRoomMsg(RetreatRoomBean entity) {
        RetreatRoomBean.RoomInfoBean roomInfo = entity.getRoomInfo();
        if (roomInfo != null && roomInfo.getIsRenting() == 0) {
            Intent intent1 = new Intent(this, ApplyRetreatActivity.class);
            RoomListBean bean = new RoomListBean();
            bean.setRoomNo(entity.getRoomInfo().getRoomNo());
            bean.setRoomId(entity.getRoomInfo().getId());
            bean.setThrowId(entity.getInfo().getThrowId());
            intent1.putExtra("data", bean);
            startActivity(intent1);
        } else {
            showToast("该退租已处理");
        }
    }

    @Override
    public void getRoomInfoSuccess(HouseDetailEntity entity) {
        HouseDetailEntity.RoomInfoBean roomInfo = entity.getRoomInfo();
        if (roomInfo != null && roomInfo.getIsRenting() == 0) {
            Intent intent1 = new Intent(this, ApplyRetreatActivity.class);
            RoomListBean bean = new RoomListBean();
            bean.setRoomNo(entity.getRoomInfo().getRoomNo());
            bean.setRoomId(entity.getRoomInfo().getId());
            intent1.putExtra("data", bean);
            startActivity(intent1);
        } else {
            showToast("该退租已处理");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and connects the back-button
        // click through NoticeListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Wires the refresh gesture to refreshList and the load-more gesture to loadMoreData on the
     * given layout.
     */
    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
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
}
