/*
 * Runs the search screen: a text box, a flow of hot-search tags and a list of past searches. A
 * search from the keyboard's search action or from a tag tap goes through search(), which saves
 * the query, refreshes the list, puts the text in the box and opens HouseListActivity with it as
 * "searchKey". Tapping a history row is handled inside SearchListAdapter instead. The history list
 * is reloaded from SearchUtil in onResume, after a confirmed delete and after each search;
 * onResume relies on adapter having been created by initList.
 */
package com.elremex.pickmelive.HouseModule.Inquire.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.Inquire.adpater.SearchListAdapter;
import com.elremex.pickmelive.HouseModule.Inquire.mvp.contract.InquireContract;
import com.elremex.pickmelive.HouseModule.Inquire.mvp.model.entity.HotSortBean;
import com.elremex.pickmelive.HouseModule.Inquire.mvp.presenter.InquirePresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.ui.LimitTextWatcher;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.ui.widget.RecycleViewDivider;
import com.elremex.pickmelive.util.SearchUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class InquireActivity extends BaseMvpActivity<InquirePresenter> implements InquireContract.View {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_refresh_tab)
    ImageView ivRefreshTab;
    @BindView(R.id.tfl)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.v_hot)
    View vHot;
    private LayoutInflater mInflater;
    /**
     * Backing list for the tag adapter; a tag tap looks up its entry here by position, so
     * setFlowList always assigns this field and builds the adapter from the same list.
     */
    private ArrayList<HotSortBean> mVals;
    /**
     * Built once in initListener and shown from the delete icon.
     */
    private ConfirmPopupView popupView;
    @BindView(R.id.v_top)
    View vTop;
    private SearchListAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history every time the screen returns, for example after a row tap in the
        // adapter saved a search and opened the results.
        adapter.setData(SearchUtil.getSearchHistory());
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_inquire;
    }

    @Override
    protected void initView() {
        setBarColor(R.color.colorWhite, true, vTop);
        initListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setStatue(boolean hot,boolean hot2,boolean search,boolean history) {
        // The four flags are not read; the call only runs changeStatue.
        changeStatue();
    }

    private void  initListener(){
        initFlowLayout();
        initList();
        initSearch();
        // Confirming deletes all stored history, then updateList re-reads it so the list on screen
        // matches storage.
        popupView = new XPopup.Builder(this)
                .asConfirm("", "确认删除搜索记录", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SearchUtil.deleteSearchHistory();
                        updateList();
                    }
                });
        loadHotSort();
        // Added alongside the watcher from initSearch, with 40 as its limit; every edit runs both.
        et.addTextChangedListener(new LimitTextWatcher(et,40));
    }

     private  void  initFlowLayout(){
        // Starts the tag flow with an empty list, so no tags show until setFlowList is given
        // entries.
        setFlowList(new ArrayList<HotSortBean>());

    }

    private void setFlowList(ArrayList<HotSortBean>s) {
        mVals = s;
        mInflater = LayoutInflater.from(this);

        mFlowLayout.setAdapter(new TagAdapter<HotSortBean>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, HotSortBean s) {
                // Inflated against mFlowLayout but not attached, because TagFlowLayout adds the
                // returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s.getKeyd_name());
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {


                search(mVals.get(position).getKeyd_name());
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }


    /**
     * Saves and refreshes the list before navigating, so the new entry is listed on return.
     * setSelection(s.length()) puts the cursor at the end of the text just set. An empty string is
     * passed on unchanged, since nothing here checks for it.
     */
    private  void  search(String s){
        SearchUtil.saveSearchHistory(s);
        updateList();
        et.setText(s);
        et.setSelection(s.length());

        Intent intent = new Intent(this, HouseListActivity.class);
        // Reads the text back from et rather than using s, so the extra reflects the box after any
        // text watcher on et has run.
        intent.putExtra("searchKey",et.getText().toString() );
        startActivity(intent);
    }

    private void initList() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The one-argument constructor makes row taps save under SEARCH_HISTORY and open
        // HouseListActivity.
        adapter = new SearchListAdapter(this);
        adapter.setCallback(new SearchListAdapter.Callback() {
            @Override
            public void onClick(int index) {
                searchHistory.remove(index);
                adapter.notifyDataSetChanged();
            }
        });
        // The first load names its key explicitly; onResume and updateList call the no-argument
        // getSearchHistory.
        adapter.setData(SearchUtil.getSearchHistory(SearchUtil.SEARCH_HISTORY));
        rv.setAdapter(adapter);

        rv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
    }


    private void initSearch() {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(et);
                    search(et.getText().toString());
                    return true;
                }
                return false;
            }
        });
        et.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text, so clearing the box
                // also hides it.
                ivSearchDelete.setVisibility(et.getText().length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's view tree through
        // InquireActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * Assigned only by updateList.
     */
    private List<String> searchHistory;

    //搜索历史
    private void updateList() {
        searchHistory = SearchUtil.getSearchHistory();
        adapter.setData(searchHistory);
    }

    private void changeStatue() {

    }

    private void loadHotSort() {
    }

     @OnClick({R.id.iv_delete, R.id.iv_refresh_tab, R.id.iv_search_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // With no saved history the confirmation popup is never shown.
                if (SearchUtil.getSearchHistory().size() == 0) {
                    return;
                }
                popupView.show();
                break;
            case R.id.iv_refresh_tab:
                loadHotSort();
                break;
            case R.id.iv_search_delete:
                // Setting an empty text fires afterTextChanged, which hides this icon.
                et.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
