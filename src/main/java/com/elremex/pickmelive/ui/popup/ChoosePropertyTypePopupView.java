/*
 * Shows a drop-down with one three-column grid of room types read from stored query data under
 * "roomType". The user picks at most one entry. The search button passes the chosen row bean, or
 * null when nothing is picked, to `Callback.onClick`, and the reset button calls `onReset` and
 * clears the pick. Both button handlers read the `adapter` field, which `initArea` assigns earlier
 * in `onCreate`.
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

public class ChoosePropertyTypePopupView extends PartShadowPopupView {

    Context context;

    /**
     * Parallel name and value lists; entry i of both comes from the same stored bean.
     */
    private ArrayList<String> names =new ArrayList<>();
    private ArrayList<String> values =new ArrayList<>();

    private Callback callback;
    /**
     * Assigned by `initArea` and read later by both button handlers, so it must be set before
     * either button is clicked.
     */
    private FilterTabListAdapter adapter;

    public ChoosePropertyTypePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        Log.e("tag", "CustomPartShadowPopupView onCreate");

        // The stored list must be non-null, because its size is read right away.
        List<QueryInfo.QueryInfoBean.SetValueBean> list3 = SPUtils.getQueryDataByKey("roomType");

        for (int i = 0; i < list3.size(); i++) {
            names.add(list3.get(i).getName());
            values.add(list3.get(i).getValue());
        }

        Log.e("tag", "CustomPartShadowPopupView onCreate");

        // Runs before the listeners are attached, so `adapter` is already set when a click can
        // arrive.
        initArea(attachPopupContainer, R.id.rv_type, names, values);
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onReset();
                }
                // An index of -1 means no row is selected, which is what the search handler tests
                // for.
                adapter.setCurrentIndex(-1);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's current index is the only selection state this popup keeps.
                int currentIndex = adapter.getCurrentIndex();
                if (currentIndex != -1) {
                    adapter.getDataList().get(currentIndex).getName();
                }
                // The receiver gets null for "no type chosen" and must handle it; otherwise it
                // gets the row bean, which carries both name and value.
                if (currentIndex == -1) {
                    callback.onClick(null, 0);
                } else {
                    callback.onClick(adapter.getDataList().get(currentIndex), 0);
                }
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
    }

    /**
     * Builds a three-column grid, stores its adapter in the shared field, and fills it with
     * name/value rows. Calling it again would replace the adapter the buttons use.
     */
    private void initArea(View bottomPopupContainer, int resId, ArrayList<String> names, ArrayList<String> values) {
        RecyclerView recyclerView = ((RecyclerView) bottomPopupContainer.findViewById(resId));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new FilterTabListAdapter(context);
        adapter.setCallback(new FilterTabListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                if (callback != null) {
                }
            }
        });
        adapter.setData(getFilterList(names, values));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pairs entries by index; `values` must be at least as long as `names`.
     */
    private ArrayList<FilterListBean> getFilterList(ArrayList<String> names, ArrayList<String> values) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(new FilterListBean(names.get(i),values.get(i)));
        }
        return list;
    }



    private void initArea(View bottomPopupContainer, int resId, String[] areaArr) {
        RecyclerView recyclerView = ((RecyclerView) bottomPopupContainer.findViewById(resId));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new FilterTabListAdapter(context);
        adapter.setCallback(new FilterTabListAdapter.Callback() {
            @Override
            public void onClick(int position) {
            }
        });
        adapter.setData(getFilterList(areaArr));
        recyclerView.setAdapter(adapter);
    }

    private ArrayList<FilterListBean> getFilterList(String... areaArr) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < areaArr.length; i++) {
            list.add(new FilterListBean(areaArr[i]));
        }
        return list;
    }

    private ArrayList<FilterListBean> getFilterList(ArrayList<String> areaArr) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < areaArr.size(); i++) {
            list.add(new FilterListBean(areaArr.get(i)));
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_property_type;
    }

    /**
     * `choosePosition` is the picked row bean or null; `arg` is always 0 from this popup.
     */
    public interface Callback {
        void onClick(FilterListBean choosePosition, int arg);

        void onReset();
    }
}
