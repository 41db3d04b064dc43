/*
 * Searches the teams returned by TeamService and their members for a typed key, lists the hits,
 * and opens a chat when a row is tapped. Pressing the keyboard's search action stores the key and
 * calls getTeamList, which clears the results and queries the team list; teams whose name contains
 * the key become rows, and every team also triggers getTeamMembers. Each member query adds
 * matching members to the shared searchList, then getImSearchBean fetches user info for all
 * collected accounts and adds rows through addData, which skips accounts already listed. The empty
 * view is recomputed after each stage that adds rows, and member or user callbacks from an earlier
 * search are dropped by comparing their captured list with the current searchList.
 */
package com.elremex.pickmelive.MsgModule.searchIm.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.SuperTeamHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.searchIm.adapter.ImSearchListAdapter;
import com.elremex.pickmelive.MsgModule.searchIm.mvp.contract.searchImContract;
import com.elremex.pickmelive.MsgModule.searchIm.mvp.model.entity.ImSearchListBean;
import com.elremex.pickmelive.MsgModule.searchIm.mvp.model.searchImModel;
import com.elremex.pickmelive.MsgModule.searchIm.mvp.presenter.searchImPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

public class SearchImActivity extends BaseMvpActivity<searchImPresenter> implements searchImContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;


    /**
     * Collects matching members across all teams during one search. It is replaced at the start of
     * each search.
     */
    private ArrayList<TeamMember> searchList = new ArrayList<>();
    private ImSearchListAdapter searchListAdapter;
    /**
     * Read by the asynchronous callbacks when they run, not when they were started.
     */
    private String searchKey;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_im;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("搜索");
        // The presenter is built here with a fresh repository manager; its results arrive through
        // geDataSuccess and readSuccess below.
        mPresenter = new searchImPresenter(new searchImModel(new RepositoryManager()), this);
        searchListAdapter = new ImSearchListAdapter(this);
        searchListAdapter.setCallback(new ImSearchListAdapter.Callback() {
            @Override
            public void onClick(ImSearchListBean imListBean) {
                // User rows open a one-to-one session with the user's account; any other row is
                // treated as a team, and getAccount supplies the team id.
                if (imListBean.getNimUserInfo() != null) {
                    NimUIKit.startP2PSession(SearchImActivity.this, imListBean.getAccount());
                } else {
                    NimUIKit.startTeamSession(SearchImActivity.this, imListBean.getAccount());
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(searchListAdapter);


        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; returning true consumes it, while false
                // leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = et.getText().toString();
                    getTeamList();
                    return true;
                }
                return false;
            }
        });
    }




    private void getTeamList() {
        // The member collector and the adapter rows are reset, and new hits are merged in by
        // account.
        searchList = new ArrayList<>();
        // Because the rows are cleared here, a failed team query leaves the empty view showing.
        searchListAdapter.setData(new ArrayList<>());
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> param) {
                ArrayList<Team> searchTeamList = new ArrayList<>();
                LogUtil.e(TAG, searchKey);
                for (int i = 0; i < param.size(); i++) {
                    LogUtil.i(TAG, SuperTeamHelper.getTeamName(param.get(i).getId()) + "群");
                    LogUtil.w(TAG, param.get(i).getId());
                    // String.contains is true for an empty key, so an empty search matches every
                    // team here and every member below.
                    if (param.get(i).getName().contains(searchKey)) {
                        searchTeamList.add(param.get(i));
                    }
                    // Every team's members are queried, whether or not the team name matched.
                    getTeamMembers(param.get(i).getId());
                }
                for (int i = 0; i < searchTeamList.size(); i++) {
                    Team team = searchTeamList.get(i);
                    ImSearchListBean imListBean = new ImSearchListBean();
                    imListBean.setTeam(team);
                    addData(imListBean);
                }


                // Member rows arrive later through getImSearchBean, which recomputes this, so the
                // empty view may show here and hide afterwards.
                clEmpty.setVisibility(searchListAdapter.getItemCount() == 0 ?View.VISIBLE :View.GONE);
            }

            @Override
            public void onFailed(int code) {
                clEmpty.setVisibility(searchListAdapter.getItemCount() == 0 ?View.VISIBLE :View.GONE);
            }

            @Override
            public void onException(Throwable exception) {
                clEmpty.setVisibility(searchListAdapter.getItemCount() == 0 ?View.VISIBLE :View.GONE);
            }
        });
    }

    private void getTeamMembers(String teamId) {
        // Captures this search's list; a new search replaces searchList, so the identity check
        // below recognises results from an older search.
        final ArrayList<TeamMember> collector = searchList;
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable exception) {
                // A null member list is skipped the same way as stale results, so nothing is added
                // and no user info is fetched.
                if (members == null || collector != searchList) {
                    return;
                }
                for (int i = 0; i < members.size(); i++) {
                    LogUtil.i(TAG, SuperTeamHelper.getDisplayNameWithoutMe(teamId, members.get(i).getAccount()) + "用户");
                    LogUtil.e(TAG, searchKey);
                    if (SuperTeamHelper.getDisplayNameWithoutMe(teamId, members.get(i).getAccount()).contains(searchKey)) {
                        searchList.add(members.get(i));
                    }

                }

                // Fetches info for every account collected so far across all teams, not only this
                // team's. Example: team A adds u1 and team B then adds u2, so B's fetch asks for
                // u1 and u2 and addData adds only u2. A user matching in two teams appears twice
                // in the request but once in the list.
                getImSearchBean(SearchImActivity.this.getAccountList(searchList));
            }
        });
    }


    private void getImSearchBean(List<String> list) {
        // Same stale-search guard as in getTeamMembers, checked again when the user info arrives.
        final ArrayList<TeamMember> collector = searchList;
        NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (collector != searchList) {
                    return;
                }
                for (int i = 0; i < param.size(); i++) {
                    ImSearchListBean ImSearchListBean = new ImSearchListBean();
                    ImSearchListBean.setNimUserInfo(param.get(i));
                    addData(ImSearchListBean);
                }

                clEmpty.setVisibility(searchListAdapter.getItemCount() == 0 ?View.VISIBLE :View.GONE);
            }


            // Failures add nothing and leave the empty view as last set.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Wraps each NimUserInfo or Team in a bean; an element of any other type yields a bean with
     * neither set, whose getAccount is null.
     */
    private ArrayList<ImSearchListBean> getList(List list) {
        ArrayList<ImSearchListBean> imListBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImSearchListBean ImListBean = new ImSearchListBean();
            if (list.get(i) instanceof NimUserInfo) {
                ImListBean.setNimUserInfo((NimUserInfo) list.get(i));
            } else if (list.get(i) instanceof Team) {
                ImListBean.setTeam((Team) list.get(i));
            }
            imListBeanList.add(ImListBean);
        }
        return imListBeanList;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void geDataSuccess(MsgListEntity msgListEntity, int formType) {

    }

    @Override
    public void readSuccess() {

    }


    /**
     * Keeps order and duplicates, so a member collected from two teams yields its account twice.
     */
    private ArrayList<String> getAccountList(ArrayList<TeamMember> imTeamMemberList) {
        ArrayList<String> strings = new ArrayList<>();

        for (int i = 0; i < imTeamMemberList.size(); i++) {
            strings.add(imTeamMemberList.get(i).getAccount());
        }
        return strings;
    }

    /**
     * Wired to the back button through the binding class; closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }



    // Adds the bean unless an entry with the same account is already listed
    private void addData(ImSearchListBean ImSearchListBean) {
        List<ImSearchListBean> list = searchListAdapter.getDataList();

        boolean isAdd = true;
        for (int i = 0; i < list.size(); i++) {
            // Each listed bean's getAccount is dereferenced, so every entry must hold a user or a
            // team.
            if (list.get(i).getAccount().equals(ImSearchListBean.getAccount())) {
                isAdd = false;
            }
        }
        if(isAdd){
            list.add(ImSearchListBean);
        }

        // The list from getDataList is modified in place and then passed back to setData.
        searchListAdapter.setData(list);
    }


}
