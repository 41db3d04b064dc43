/*
 * Runs the property search screen: a typed keyword, a tapped hot tag or a history row is searched
 * and shown in PropertyListActivity. search saves the keyword through SearchUtil, refreshes the
 * history list and starts PropertyListActivity with the keyword under "searchKey". The history
 * RecyclerView and the searchHistory field are shared state, and updateList reloads both from
 * storage. initListener builds the adapter before any updateList call from search or the
 * clear-history popup, so initList has to stay ahead of those paths.
 */
package com.elremex.pickmelive.HouseModule.Inquire.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.elremex.pickmelive.HouseModule.Inquire.adpater.SearchListAdapter;
import com.elremex.pickmelive.HouseModule.Inquire.mvp.contract.InquireContract;
import com.elremex.pickmelive.HouseModule.Inquire.mvp.model.entity.HotSortBean;
import com.elremex.pickmelive.HouseModule.Inquire.mvp.presenter.InquirePresenter;
import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListActivity;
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

/**
 * Search screen for properties. Search history is stored under the key SearchUtil.SEARCH_PROPERTY_HISTORY,
 * and every read, write and delete in this class uses that same key.
 */
public class InquirePropertyActivity extends BaseMvpActivity<InquirePresenter> implements InquireContract.View {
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
    @BindView(R.id.v_top)
    View vTop;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_inquire;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and the @OnClick routing through the generated
        // InquirePropertyActivity_ViewBinding; those fields are null until this call returns.
        ButterKnife.bind(this);
    }

    private ArrayList<HotSortBean> mVals;
    private LayoutInflater mInflater;

    private List<String> searchHistory;
    private SearchListAdapter adapter;
    private ConfirmPopupView popupView;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setBarColor(R.color.colorWhite, true, vTop);
        this.initListener();
        // The hot-keyword row, its tag layout and its separator view are hidden together, so the
        // tag area takes no space on screen.
        llHot.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
        vHot.setVisibility(View.GONE);
        et.setHint("搜索地产或楼盘");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored history on every resume, so searches saved while this screen was in
        // the background appear on return.
        updateList();
    }

    @Override
    public void setStatue(boolean isRefresh, boolean hasData, boolean hasNet, boolean isShow) {
        changeStatue();
    }

    private void changeStatue() {
    }

    /**
     * 点击事件
     */
    private void initListener() {
        // Order matters here: initList creates the adapter that updateList writes to, and
        // initSearch attaches the editor and delete-icon listeners to et.
        this.initFlowLayout();
        this.initList();
        this.initSearch();

        // The confirm popup is built once and reused for every clear request; confirming deletes
        // all stored property history and then reloads the list so the rows disappear at once.
        popupView = new XPopup.Builder(InquirePropertyActivity.this)
                .asConfirm("", "确认删除搜索记录", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SearchUtil.deleteSearchHistory(SearchUtil.SEARCH_PROPERTY_HISTORY);
                        updateList();
                    }
                });

        loadHotSort();

        // A second text watcher on et; it and the delete-icon watcher from initSearch both receive
        // every edit, and the limit passed is 40.
        et.addTextChangedListener(new LimitTextWatcher(et, 40));
    }

    private void loadHotSort() {
    }

    private void initFlowLayout() {
        // Starts the tag layout with an empty list, so the adapter and click listener have a list
        // to work on before any hot keywords are set.
        mVals = new ArrayList<>();
        setFlowList(mVals);
    }

    private void setFlowList(final ArrayList<HotSortBean> list) {
        // The click listener indexes mVals, so it must point at the same list the TagAdapter was
        // built from; otherwise a tap would resolve to the wrong keyword.
        mVals = list;
        mInflater = LayoutInflater.from(this);
        mFlowLayout.setAdapter(new TagAdapter<HotSortBean>(mVals) {
            @Override
            public View getView(final FlowLayout parent, int position, HotSortBean hotSortBean) {
                // Inflated with attachToRoot false, because getView must return an unattached view
                // for TagFlowLayout to add itself.
                TextView view = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                view.setText(hotSortBean.getKeyd_name());
                return view;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped tag's keyword goes through the same path as a typed search; returning
                // true consumes the click.
                search(mVals.get(position).getKeyd_name());
                return true;
            }
        });
    }

    private void search(String key_word) {
        // Saving before updateList makes the new keyword show in the history list at once; for
        // "abc" the field then shows "abc" with the cursor at 3, its end.
        SearchUtil.saveSearchHistory(key_word, SearchUtil.SEARCH_PROPERTY_HISTORY);
        updateList();
        et.setText(key_word);
        et.setSelection(key_word.length());
        // The extra is read back from et, which now holds key_word, so PropertyListActivity gets
        // exactly the searched text.
        Intent intent = new Intent(InquirePropertyActivity.this, PropertyListActivity.class);
        intent.putExtra("searchKey", et.getText().toString());
        startActivity(intent);

    }

    private void initList() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchListAdapter(this, PropertyListActivity.class);
        adapter.setCallback(new SearchListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                // Removes the row from the in-memory searchHistory list only, because this
                // callback makes no SearchUtil call; the next updateList, for example on resume,
                // reads storage again.
                searchHistory.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        // Loads the stored history once before the adapter is attached, so the list is filled on
        // first display.
        adapter.setData(SearchUtil.getSearchHistory(SearchUtil.SEARCH_PROPERTY_HISTORY));
        rv.setAdapter(adapter);
        rv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
    }

    private void initSearch() {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false so
                // the default editor handling still runs.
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
                // The clear icon is shown only while the field holds text; after the
                // iv_search_delete click sets "" this watcher hides it again.
                ivSearchDelete.setVisibility(et.getText().length() != 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.iv_search_delete, R.id.tv_cancel, R.id.iv_refresh_tab, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh_tab:
                loadHotSort();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_search_delete:
                et.setText("");
                break;
            case R.id.iv_delete:
                // The confirm popup opens only when stored history is non-empty, so with no
                // history the delete icon does nothing.
                if (SearchUtil.getSearchHistory(SearchUtil.SEARCH_PROPERTY_HISTORY).size() != 0) {
                    popupView.show();
                }
                break;
        }
    }


    /**
     * 隐藏虚拟键盘
     */
    @Override
    public void hideKeyboard(View v) {
        // Hides the soft keyboard using the window token of the given view, with no extra flags.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void updateList() {
        // Each call re-reads storage and replaces the searchHistory reference, so remove callbacks
        // act on the list most recently handed to the adapter.
        searchHistory = SearchUtil.getSearchHistory(SearchUtil.SEARCH_PROPERTY_HISTORY);
        adapter.setData(searchHistory);
    }



}
