/*
 * Shows a drop-down filter panel with four option grids: rv_sort, rv_features, rv_towards and
 * rv_deposit. Each grid is filled in onCreate from a bean list loaded by key. The features grid
 * allows several checked items, and the other three keep one selected index each. Pressing search
 * copies the live selections into recordArr and mult, dismisses the panel, and builds queryArr for
 * the callback. onDismiss writes recordArr and mult back into the adapters, so picks made without
 * pressing search or reset are dropped when the panel closes.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 筛选
 */
public class ChooseFilterPopupView extends PartShadowPopupView {

    Context context;
    private String TAG = getClass().getSimpleName();


    public ChooseFilterPopupView(@NonNull Context context) {

        super(context);
        this.context = context;
    }

    private List<QueryInfo.QueryInfoBean.SetValueBean> list;
    private List<QueryInfo.QueryInfoBean.SetValueBean> list2;
    private List<QueryInfo.QueryInfoBean.SetValueBean> list3;
    private List<QueryInfo.QueryInfoBean.SetValueBean> list4;

    /**
     * 记录当前筛选的选项
     */
    private int[] recordArr = {-1,-1,-1,-1};

    /**
     * Saved checked state of the features grid, by position. It has five slots, and the reset,
     * search and dismiss loops index the features adapter's data list with them.
     */
    private boolean[] mult = new boolean[5];

    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> names2 = new ArrayList<>();
    private ArrayList<String> names3 = new ArrayList<>();
    private ArrayList<String> names4 = new ArrayList<>();
    private ArrayList<String> values = new ArrayList<>();
    private ArrayList<String> values2 = new ArrayList<>();
    private ArrayList<String> values3 = new ArrayList<>();
    private ArrayList<String> values4 = new ArrayList<>();
    /**
     * Result handed to the callback. Slot i holds the chosen beans of grid i: at most one bean in
     * slots 0, 2 and 3, and any number in slot 1.
     */
    private ArrayList<QueryInfo.QueryInfoBean.SetValueBean>[] queryArr = new ArrayList[4];
    /**
     * Filled by initArea in call order, so adapter i serves grid i and lines up with recordArr[i]
     * and queryArr[i].
     */
    private ArrayList<FilterTabListAdapter> adapters = new ArrayList<>();
    private ChooseFilterPopupView.Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e("tag", "CustomPartShadowPopupView onCreate");
        list = SPUtils.getQueryDataByKey("roomOrderBy");
        list2 = SPUtils.getQueryDataByKey("roomTags");
        list3 = SPUtils.getQueryDataByKey("directType");
        list4 = SPUtils.getQueryDataByKey("cashType");

        // Each loop splits a bean list into parallel name and value lists, so index k in names,
        // values and the bean list all refer to the same option.
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getName());
            values.add(list.get(i).getValue());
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
        // The last argument is the grid's index; it must match the adapter's position in adapters,
        // and 1 turns on multiple choice.
        initArea(attachPopupContainer, R.id.rv_sort, names, values, 0);
        initArea(attachPopupContainer, R.id.rv_features, names2, values2, 1);
        initArea(attachPopupContainer, R.id.rv_towards, names3, values3, 2);
        initArea(attachPopupContainer, R.id.rv_deposit, names4, values4, 3);
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the live checks in the features adapter and the saved flags, so the
                // next dismiss restores nothing checked.
                for (int i = 0; i < mult.length; i++) {
                    //筛选的复选框结果
                    adapters.get(1).getDataList().get(i).setChoose(false);
                    mult[i] = false;
                    LogUtils.i("ChooseFilterPopupView mult"+mult[i]);

                }
                // -1 means no option, and it is set in both the saved record and the adapter.
                for (int i = 0; i < adapters.size(); i++) {
                    //筛选项的单选结果
                    recordArr[i] = -1;
                    adapters.get(i).setCurrentIndex(-1);
                    LogUtils.i("ChooseFilterPopupView index"+adapters.get(i).getCurrentIndex());
                    LogUtils.i("ChooseFilterPopupView recordArr"+recordArr[i]);
                }
                if (callback != null) callback.onReset();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the live selection before dismissing, because onDismiss restores the
                // adapters from recordArr.
                for (int i = 0; i < adapters.size(); i++) {
                    recordArr[i] = adapters.get(i).getCurrentIndex();
                    LogUtils.i("ChooseFilterPopupView recordArr"+recordArr[i]);
                }
                FilterTabListAdapter adapter = adapters.get(1);
                adapter.notifyDataSetChanged();
                List<FilterListBean> dataList = adapter.getDataList();

                // Saves the features checks by position for the same restore in onDismiss.
                for (int i = 0; i < mult.length; i++) {
                    mult[i] = dataList.get(i).isChoose();
                    LogUtils.i("ChooseFilterPopupView mult"+mult[i]);

                }

                // search reads the adapters' current state, which after the saving above matches
                // recordArr and mult.
                dismiss();
                search();
            }
        });

    }


    /**
     * Builds queryArr from the adapters and hands it to the callback with position 0. Example:
     * with the third sort option chosen, features 0 and 2 checked and nothing else, queryArr
     * becomes [[list[2]], [list2[0], list2[2]], [], []].
     */
    private void search() {
        for (int i = 0; i < adapters.size(); i++) {
            FilterTabListAdapter adapter = adapters.get(i);
            List<FilterListBean> dataList;
            int currentIndex = -1;
            // Single-choice grids map the adapter index back to the bean list the grid was built
            // from; -1 gives an empty list.
            if (i != 1) {
                currentIndex = adapter.getCurrentIndex();
                LogUtils.i(TAG,"currentIndex" + i + " - " + currentIndex);
                if (i ==0) {
                    if (currentIndex != -1) {
                        queryArr[i] = new ArrayList<>(Arrays.asList(list.get(currentIndex)));
                    } else {
                        queryArr[i] = new ArrayList<>();
                    }
                } else if(i==2){
                    if (currentIndex != -1) {
                        queryArr[i] = new ArrayList<>(Arrays.asList(list3.get(currentIndex)));
                    } else {
                        queryArr[i] = new ArrayList<>();
                    }
                }else if(i==3){
                    if (currentIndex != -1) {
                        queryArr[i] = new ArrayList<>(Arrays.asList(list4.get(currentIndex)));
                    } else {
                        queryArr[i] = new ArrayList<>();
                    }
                }
            } else {
                // The features grid collects every checked position k, relying on its items being
                // in the same order as list2.
                dataList = adapter.getDataList();
                ArrayList<QueryInfo.QueryInfoBean.SetValueBean> listTemp = new ArrayList<>();
                for (int k = 0; k < dataList.size(); k++) {
                    if (dataList.get(k).isChoose()) {
                        listTemp.add(list2.get(k));
                    }
                }
                queryArr[i] = listTemp;
            }
            LogUtils.i(TAG, BaseApplication.gson.toJson(queryArr));
        }
        if (callback != null)
            callback.onClick(queryArr, 0);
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
        // Puts back the last confirmed state, so choices made since the last search or reset are
        // discarded each time the panel closes.
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).setCurrentIndex(recordArr[i]);
        }
        FilterTabListAdapter adapter = adapters.get(1);
        List<FilterListBean> dataList = adapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChoose(mult[i]);

        }
        adapter.notifyDataSetChanged();
    }




    /**
     * 初始化recycler
     *
     * @param itemType
     */
    private void initArea(View v, int res, ArrayList<String> names, ArrayList<String> values, int itemType) {
        RecyclerView recyclerView = v.findViewById(res);
        // Three options per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        FilterTabListAdapter adapter = new FilterTabListAdapter(context);
        // -1 starts the grid with nothing selected.
        adapter.setCurrentIndex(-1);
        if(itemType==1){
            //特色手动多选的
            adapter.setChooseMulit(true);
        }
        adapters.add(adapter);
        adapter.setData(getFilterList(names, values));

        adapter.setCallback(position -> {

        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * Wraps each label in a FilterListBean through the one-argument constructor.
     */
    private ArrayList<FilterListBean> getFilterList(String... strings) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            list.add(new FilterListBean(strings[i]));
        }
        return list;
    }

    /**
     * Pairs names and values by index; onCreate fills both lists together, so their sizes match.
     */
    private ArrayList<FilterListBean> getFilterList(ArrayList<String> names, ArrayList<String> values) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(new FilterListBean(names.get(i), values.get(i)));
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_filter;
    }


    public interface Callback {
        /**
         * position is always 0 from this popup, and queryArr has the four slots in grid order.
         */
        void onClick(ArrayList[] queryArr, int position);

        void onReset();
    }

}
