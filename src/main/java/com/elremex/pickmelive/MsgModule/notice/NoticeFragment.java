/*
 * Builds the message tab: one RecyclerView whose ConcatAdapter shows a single notices summary row
 * above the NIM recent chat list. loadData starts both sources together: the server notice fetch
 * through MsgPresenter, which answers in geDataSuccess, and a query of recent contacts from the
 * NIM SDK, which fills ChatListAdapter. Pull to refresh, onResume and refreshData reload both,
 * while each recent contact change reported by the SDK observer re-queries only the chat list. The
 * observer registered in initData is removed in onDestroy.
 */
package com.elremex.pickmelive.MsgModule.notice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.ManagerModule.startList.adapter.RoomRecordListAdapter;
import com.elremex.pickmelive.MsgModule.msg.adapter.ChatListAdapter;
import com.elremex.pickmelive.MsgModule.msg.adapter.MsgListAdapter;
import com.elremex.pickmelive.MsgModule.msg.mvp.contract.MsgContract;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.MsgModel;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.presenter.MsgPresenter;
import com.elremex.pickmelive.MsgModule.notice.ui.NoticeActivity;
import com.elremex.pickmelive.MsgModule.searchIm.ui.SearchImActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.common.base.BaseFragment;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.NoticeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab: the search entry, the notices row (MsgListAdapter, opens NoticeActivity) and the
 * recent chats (ChatListAdapter).
 */
public class NoticeFragment extends BaseFragment<MsgPresenter> implements MsgContract.View{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    private int pageNo=1;
    private MsgListAdapter adapter;
    private ArrayList<HomeListBean.PageListBean> arrayList;
    private RoomRecordListAdapter roomRecordListAdapter;
    private ChatListAdapter chatListAdapter;
    /**
     * Ignores the changed contacts it is given and re-queries the whole recent list, so the chat
     * section is rebuilt from the SDK's current state.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            loadRecentContacts();
        }
    };


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
        // initListener reaches the search row through getView(), so it needs the fragment's view
        // to exist already.
        initListener();
    }

    @Override
    protected void initData() {
        // The presenter is created here, before loadData at the end of this method calls
        // mPresenter.sysInform().
        mPresenter = new MsgPresenter(new MsgModel(new RepositoryManager()), this);
        rv.setFocusableInTouchMode(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        getArguments();
        adapter = new MsgListAdapter(getActivity());
        adapter.setCallback(new MsgListAdapter.Callback() {
            @Override
            public void onClick(MsgListEntity.PageListBean.RecordsBean bean) {
                // Any tap on the notice row opens NoticeActivity; the row's record is not passed
                // on.
                startActivity(new Intent(getActivity(), NoticeActivity.class));
            }
        });
        chatListAdapter = new ChatListAdapter(getActivity());
        chatListAdapter.setCallback(new ChatListAdapter.Callback() {
            @Override
            public void onClick(RecentContact bean) {
                // Team contacts open a team session; every other session type opens a one-to-one
                // session with the contact id.
                if (bean.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), bean.getContactId());
                } else {
                    NimUIKit.startP2PSession(getActivity(), bean.getContactId());
                }
            }
        });
        // Adapter order sets display order, so the notice row sits above all chats.
        rv.setAdapter(new ConcatAdapter(adapter, chatListAdapter));
        // Passing true registers the observer; onDestroy passes false with the same instance to
        // remove it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        addRefreshListener(refreshLayout);
        loadData();
    }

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

    private void refreshList() {
        pageNo=1;
        // geDataSuccess turns load more off after each fetch, so a refresh turns it back on before
        // loading.
        refreshLayout.setEnableLoadMore(true);
        loadData();
    }

    private void loadMoreData() {
        pageNo++;
        loadData();
    }

    private void initListener() {
        getView().findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchImActivity.class));
            }
        });
    }

    private void loadData() {
        mPresenter.sysInform();
        loadRecentContacts();
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                // Only the contact list is looked at. A null list becomes an empty one, which
                // clears the chat section instead of keeping old rows.
                chatListAdapter.setData(contacts == null ? new ArrayList<RecentContact>() : contacts);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment resumes, so the notice and chat rows are reloaded
        // whenever it is shown again.
        refreshList();
    }

    @Override
    protected void refreshData() {
        refreshList();
    }

    /**
     * One row for all notices: the newest one, with the unread dot while any is unread.
     */
    @Override
    public void geDataSuccess(MsgEntity bean) {
        // Whichever gesture started the fetch is finished here, and load more stays off until the
        // next refreshList.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        // A null bean, which MsgPresenter sends on errors other than code 20001, is treated as an
        // empty notice list.
        List<MsgEntity.ListBean> list = bean == null ? new ArrayList<MsgEntity.ListBean>() : bean.getList();
        MsgListEntity.PageListBean.RecordsBean row = new MsgListEntity.PageListBean.RecordsBean();
        row.setTitle("通知");
        row.setIconId(R.mipmap.icon_notice_sys);
        // With an empty list the row shows the placeholder text and an empty time; otherwise it
        // shows the first entry's content and created time.
        row.setContent(list.isEmpty() ? "暂无通知" : list.get(0).getContent());
        row.setCreatedTime(list.isEmpty() ? "" : list.get(0).getCreatedTime());
        // MsgListAdapter shows the dot only when this value is 0, so the dot follows what
        // NoticeUtil.getUnReadMsg returns for the list.
        row.setIsRead(NoticeUtil.getUnReadMsg(list));
        ArrayList<MsgListEntity.PageListBean.RecordsBean> rows = new ArrayList<>();
        rows.add(row);
        // Replaces the adapter data with this one row, so repeated fetches never stack summary
        // rows.
        adapter.setData(rows);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment goes away, so SDK change events stop calling
        // loadRecentContacts on it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        super.onDestroy();
    }

}
