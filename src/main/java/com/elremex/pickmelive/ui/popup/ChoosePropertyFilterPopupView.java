/*
 * Builds a drop-down filter panel with six grid lists whose options come from stored query data
 * under six keys. Each list gets one adapter, appended to `adapters` in the order of the
 * `initArea` calls, so slot i of `adapters` and of `queryArr` always refer to the same filter. The
 * features list (slot 2) allows several picks. The other lists allow one pick, tracked by the
 * adapter's current index, where -1 means nothing is chosen. The search button turns the picks
 * into six lists of beans for `Callback.onClick`, and the reset button empties them and calls
 * `onReset`.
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
import java.util.Arrays;
import java.util.List;

public class ChoosePropertyFilterPopupView extends PartShadowPopupView {

    Context context;

    /**
     * Display names per filter, filled in `onCreate`; entry i matches entry i of the same-numbered
     * values list and source bean list.
     */
    private ArrayList<String> names1 = new ArrayList<>();
    private ArrayList<String> names2 = new ArrayList<>();
    private ArrayList<String> names3 = new ArrayList<>();
    private ArrayList<String> names4 = new ArrayList<>();
    private ArrayList<String> names5 = new ArrayList<>();
    private ArrayList<String> names6 = new ArrayList<>();

    /**
     * Source beans per filter; `search` maps an adapter position straight back into these, which
     * works because the adapter rows were built from them in the same order.
     */
    private List<QueryInfo.QueryInfoBean.SetValueBean> list1;
    private List<QueryInfo.QueryInfoBean.SetValueBean> list2;
    private List<QueryInfo.QueryInfoBean.SetValueBean> list3;
    private List<QueryInfo.QueryInfoBean.SetValueBean> list4;
    private List<QueryInfo.QueryInfoBean.SetValueBean> list5;
    private List<QueryInfo.QueryInfoBean.SetValueBean> list6;

    private ArrayList<String> values1 = new ArrayList<>();
    private ArrayList<String> values2 = new ArrayList<>();
    private ArrayList<String> values3 = new ArrayList<>();
    private ArrayList<String> values4 = new ArrayList<>();
    private ArrayList<String> values5 = new ArrayList<>();
    private ArrayList<String> values6 = new ArrayList<>();

    private Callback callback;
    /**
     * One slot per filter in adapter order, passed whole to the callback; slots stay null until a
     * reset or a search fills them.
     */
    private ArrayList<QueryInfo.QueryInfoBean.SetValueBean>[] queryArr = new ArrayList[6];
    /**
     * Adapters in creation order: sort, area, features, sale status, decoration, property.
     */
    private ArrayList<FilterTabListAdapter> adapters = new ArrayList<>();

    public ChoosePropertyFilterPopupView(@NonNull Context context) {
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

        // Each key must return a non-null list, because the loops below call `size()` on it at
        // once.
        list1 = SPUtils.getQueryDataByKey("buildOrderBy");
        list2 = SPUtils.getQueryDataByKey("buildArea");
        list3 = SPUtils.getQueryDataByKey("buildTags");
        list4 = SPUtils.getQueryDataByKey("saleStatus");
        list5 = SPUtils.getQueryDataByKey("decorateStand");
        list6 = SPUtils.getQueryDataByKey("propertyType");

        // Splits each bean list into parallel name and value lists, so for bean i the adapter row
        // i shows its name and carries its value.
        for (int i = 0; i < list1.size(); i++) {
            names1.add(list1.get(i).getName());
            values1.add(list1.get(i).getValue());
        }
        for (int i = 0; i < list2.size(); i++) {
            names2.add(list2.get(i).getName());
            values2.add(list2.get(i).getValue());
        }
        for (int i = 0; i < list3.size(); i++) {
            names3.add(list3.get(i).getName());
            values3.add(list3.get(i).getValue());
        }
        for (int i = 0; i < list4.size(); i++) {
            names4.add(list4.get(i).getName());
            values4.add(list4.get(i).getValue());
        }
        for (int i = 0; i < list5.size(); i++) {
            names5.add(list5.get(i).getName());
            values5.add(list5.get(i).getValue());
        }
        for (int i = 0; i < list6.size(); i++) {
            names6.add(list6.get(i).getName());
            values6.add(list6.get(i).getValue());
        }

        // This call order fixes the adapter indexes that `search` and the reset handler test,
        // including index 2 as the multi-choice features list.
        initArea(attachPopupContainer, R.id.rv_sort, names1,values1);
        initArea(attachPopupContainer, R.id.rv_area, names2,values2);
        initArea(attachPopupContainer, R.id.rv_features, names3,values3);
        initArea(attachPopupContainer, R.id.rv_sale_statue, names4,values4);
        initArea(attachPopupContainer, R.id.rv_decoration, names5,values5);
        initArea(attachPopupContainer, R.id.rv_property, names6,values6);

        // Reset tells the listener first, then empties every slot and clears the on-screen
        // selection.
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onReset();
                }
                // Features clears each item's chosen flag and re-sets the data so the grid
                // redraws; single-choice lists just drop their index to -1.
                for (int i = 0; i < adapters.size(); i++) {
                    queryArr[i] = new ArrayList<>();
                    if (i == 2) {
                        List<FilterListBean> dataList = adapters.get(i).getDataList();
                        for (int j = 0; j < dataList.size(); j++) {
                            dataList.get(j).setChoose(false);
                        }
                        adapters.get(i).setData(dataList);
                    } else {
                        adapters.get(i).setCurrentIndex(-1);
                    }
                }
            }
        });
        // Search runs only when a callback is set, since its only output is the callback.
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    search();
                }
            }
        });
    }

    /**
     * For features, it collects every bean whose row is flagged as chosen. For the other lists, it
     * wraps the one bean at the current index in a new list. A single-choice list with index -1
     * leaves its slot unchanged: null before any reset, otherwise the empty list from a reset or
     * the value from an earlier search.
     */
    private void search() {
        for (int i = 0; i < adapters.size(); i++) {
            FilterTabListAdapter adapter = adapters.get(i);
            if (i == 2) {
                List<FilterListBean> dataList = adapter.getDataList();
                ArrayList<QueryInfo.QueryInfoBean.SetValueBean> tags = new ArrayList<>();
                for (int j = 0; j < dataList.size(); j++) {
                    if (dataList.get(j).isChoose()) {
                        // Row j maps to `list3` entry j; for example, if rows 0 and 3 are flagged,
                        // the result holds `list3.get(0)` and `list3.get(3)`.
                        tags.add(list3.get(j));
                    }
                }
                queryArr[i] = tags;
            } else {
                int currentIndex = adapter.getCurrentIndex();
                if (currentIndex != -1) {
                    if (i == 0) {
                        queryArr[i] = new ArrayList<>(Arrays.asList(list1.get(currentIndex)));
                    } else if (i == 1) {
                        queryArr[i] = new ArrayList<>(Arrays.asList(list2.get(currentIndex)));
                    } else if (i == 3) {
                        queryArr[i] = new ArrayList<>(Arrays.asList(list4.get(currentIndex)));
                    } else if (i == 4) {
                        queryArr[i] = new ArrayList<>(Arrays.asList(list5.get(currentIndex)));
                    } else if (i == 5) {
                        queryArr[i] = new ArrayList<>(Arrays.asList(list6.get(currentIndex)));
                    }
                }
            }
        }
        if (callback != null) {
            // The second argument is always 0 from this popup.
            callback.onClick(queryArr, 0);
        }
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
     * Sets up a three-column grid for one filter. The area list uses its own item layout, and only
     * the features list is made multi-choice. The index is set to -1 so nothing starts selected,
     * and the adapter is appended to `adapters`, which gives it its slot number.
     */
    private void initArea(View bottomPopupContainer, int resId, ArrayList<String> names, ArrayList<String> values) {
        RecyclerView recyclerView = ((RecyclerView) bottomPopupContainer.findViewById(resId));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        FilterTabListAdapter adapter = new FilterTabListAdapter(context);
        if (resId == R.id.rv_area) {
            adapter = new FilterTabListAdapter(context, R.layout.item_house_filter_tab_area);
        }
        if (resId == R.id.rv_features) {
            adapter.setChooseMulit(true);
        }
        adapter.setData(getFilterList(names,values));
        adapter.setCurrentIndex(-1);
        recyclerView.setAdapter(adapter);
        adapters.add(adapter);
    }

    private void initArea(View bottomPopupContainer, int resId, String[] areaArr, String[] valueArr) {
        RecyclerView recyclerView = ((RecyclerView) bottomPopupContainer.findViewById(resId));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        FilterTabListAdapter adapter = new FilterTabListAdapter(context);
        if (resId == R.id.rv_features) {
            adapter.setChooseMulit(true);
        }
        adapter.setData(getFilterList(areaArr, valueArr));
        adapter.setCurrentIndex(-1);
        recyclerView.setAdapter(adapter);
        adapters.add(adapter);
    }

    private ArrayList<FilterListBean> getFilterList(String[] areaArr1, String[] areaArr2) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < areaArr1.length; i++) {
            list.add(new FilterListBean(areaArr1[i], areaArr2[i]));
        }
        return list;
    }

    /**
     * Pairs names with values by index; `values` must be at least as long as `names`, or `get(i)`
     * throws.
     */
    private ArrayList<FilterListBean> getFilterList(ArrayList<String> names, ArrayList<String> values) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(new FilterListBean(names.get(i), values.get(i)));
        }
        return list;
    }

    private ArrayList<FilterListBean> getFilterList(ArrayList<String> names) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(new FilterListBean(names.get(i)));
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_property_filter;
    }

    /**
     * Receives the six-slot selection array on search and a plain notice on reset.
     */
    public interface Callback {
        void onClick(ArrayList<QueryInfo.QueryInfoBean.SetValueBean>[] queryArr, int arg);

        void onReset();
    }
}
