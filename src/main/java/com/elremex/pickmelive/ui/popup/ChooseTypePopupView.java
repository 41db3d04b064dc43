/*
 * Shows the room-type options stored under the "roomType" key as a three-column grid and reports
 * the choice the user commits. onCreate reads the name and value pairs from SPUtils into two lists
 * that share the same order and gives them to a FilterTabListAdapter, which tracks which item is
 * highlighted. The search button saves the highlighted index in recordIndex, closes the popup and
 * reports the chosen bean, or null if nothing is chosen. The reset button clears both the saved
 * and the highlighted choice. onDismiss sets the highlight back to recordIndex, so a choice left
 * without pressing search is dropped when the popup closes.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTypePopupView extends PartShadowPopupView {
    private FilterTabListAdapter adapter;
    Context context;
    private ChooseTypePopupView.Callback callback;
    /**
     * -1 means no committed choice; otherwise this is an index into the adapter's data list.
     */
    private int recordIndex = -1;
    /**
     * names and values run in parallel: the entry at index i of each comes from the same stored
     * query item.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> values = new ArrayList<>();

    public ChooseTypePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_type;
    }

    //设置回调
    public void setCallback(ChooseTypePopupView.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Each run of onCreate adds to names and values rather than replacing them.
        List<QueryInfo.QueryInfoBean.SetValueBean> queryDataByKey = SPUtils.getQueryDataByKey("roomType");
        for (int i = 0; i < queryDataByKey.size(); i++) {
            names.add(queryDataByKey.get(i).getName());
            values.add(queryDataByKey.get(i).getValue());
        }
        Log.e("tag", "CustomPartShadowPopupView onCreate");
        initArea(attachPopupContainer, R.id.rv_type, names, values);
        // Reset clears the committed and highlighted choice and calls onReset, but leaves the
        // popup open.
        findViewById(R.id.tv_reset).setOnClickListener(view -> {
            recordIndex = -1;
            if (callback != null) {
                callback.onReset();
            }
            adapter.setCurrentIndex(-1);
        });

        findViewById(R.id.tv_search).setOnClickListener(view -> {
            // Reading the index before dismiss matters, because onDismiss sets the adapter's index
            // back to recordIndex.
            recordIndex = adapter.getCurrentIndex();
            dismiss();
            if (callback != null) {
                // With no highlighted item the callback receives null; the index argument is 0 in
                // both cases.
                if (recordIndex == -1)
                    callback.onClick(null, 0);
                else
                    callback.onClick(adapter.getDataList().get(recordIndex), 0);
            }

        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
        // Sets the highlight back to the last committed choice, so closing by any means other than
        // search drops an uncommitted tap.
        adapter.setCurrentIndex(recordIndex);
    }

    private void initArea(View view, int id, String[] strings) {
        RecyclerView recyclerView = view.findViewById(id);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new FilterTabListAdapter(context);
        adapter.setCallback(new FilterTabListAdapter.Callback() {
            @Override
            public void onClick(int i) {
            }
        });
        adapter.setData(getFilterList(strings));
        recyclerView.setAdapter(adapter);
    }

    private void initArea(View view, int id, ArrayList<String> names, ArrayList<String> values) {
        RecyclerView recyclerView = view.findViewById(id);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new FilterTabListAdapter(context);
        // The click callback does nothing, so the highlight is tracked only inside the adapter and
        // read through getCurrentIndex.
        adapter.setCallback(new FilterTabListAdapter.Callback() {
            @Override
            public void onClick(int i) {
            }
        });
        adapter.setData(getFilterList(names, values));
        recyclerView.setAdapter(adapter);
    }

    public interface Callback {
        void onClick(FilterListBean bean, int index);

        void onReset();
    }

    //获得过滤后的列表数据
    private ArrayList<FilterListBean> getFilterList(String... arg) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < arg.length; i++) {
            list.add(new FilterListBean(arg[i]));
        }
        return list;
    }

    //获得过滤后的列表数据
    private ArrayList<FilterListBean> getFilterList(ArrayList<String> names, ArrayList<String> values) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(new FilterListBean(names.get(i), values.get(i)));
        }
        return list;
    }
}
