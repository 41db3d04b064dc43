/*
 * Shows a drop-down list of area names supplied by the caller and reports the highlighted one. The
 * names arrive through setList, which may run before or after onCreate. If it runs before, they
 * are kept in list and loaded when the adapter is built; if after, they go straight into the
 * existing adapter. The search button reports the highlighted name with its index, or an empty
 * name with -1. The reset button calls onReset and clears the highlight, and neither button
 * dismisses the popup.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.util.LogUtils;

import java.util.ArrayList;

public class ChooseCityAreaPopupView extends PartShadowPopupView {
    private ArrayList<String> list;
    private ArrayList<String> listMid = new ArrayList<>();
    private ArrayList<String> listEnd = new ArrayList<>();
    AreaTabListAdapter areaTabListAdapter;

    Context context;
    private Callback callback;

    public ChooseCityAreaPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setList(ArrayList<String> list) {
        // Logs the incoming names as JSON through the app's shared Gson instance.
        LogUtils.i("ChooseCityAreaPopupView", BaseApplication.gson.toJson(list));
        this.list = list;
        // Once the adapter exists, the list passed in must be non-null, because getFilterList
        // reads its size.
        if (areaTabListAdapter != null) {
            areaTabListAdapter.setData(getFilterList(list));
        }
    }

    //进行手动修改View属性必须要重写的方法
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv = findViewById(R.id.rv1);
        rv.setLayoutManager(new LinearLayoutManager(context));
        areaTabListAdapter = new AreaTabListAdapter(context);
        setCallback(areaTabListAdapter, 0);
        // Calling getFilterList with no arguments picks the varargs overload with an empty array,
        // so the list starts with no rows.
        areaTabListAdapter.setData(getFilterList());
        rv.setAdapter(areaTabListAdapter);

        // the list may still be unset here; setList fills the adapter later
        if (list != null) {
            areaTabListAdapter.setData(getFilterList(list));
        }

        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReset();
                }
                areaTabListAdapter.setCurrentIndex(-1);
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlighted index is read from the adapter and used to fetch the row name
                // from the adapter's own data list.
                int currentIndex = areaTabListAdapter.getCurrentIndex();
                if (callback != null) {
                    if (currentIndex != -1) {
                        callback.onClick(areaTabListAdapter.getDataList().get(currentIndex).getName(), currentIndex);
                    } else {
                        // When nothing is highlighted, the callback receives an empty name and
                        // index -1.
                        callback.onClick("", -1);
                    }
                }
            }
        });
    }

    //弹窗显示的时候执行
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    //弹窗消失的时候执行
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    /**
     * Builds another AreaTabListAdapter, starting empty, in the RecyclerView with the given id
     * inside v. It is held only by that RecyclerView, not by the areaTabListAdapter field.
     */
    private void initArea(View v, int id, String[] nameList, int index) {
        RecyclerView rv = v.findViewById(id);
        rv.setLayoutManager(new LinearLayoutManager(context));
        AreaTabListAdapter areaTabListAdapter = new AreaTabListAdapter(context);
        setCallback(areaTabListAdapter, index);
        areaTabListAdapter.setData(getFilterList());
        rv.setAdapter(areaTabListAdapter);
    }

    private void setCallback(AreaTabListAdapter areaTabListAdapter, int index) {
        areaTabListAdapter.setCallback(new AreaTabListAdapter.Callback() {
            @Override
            public void onClick(int i) {
                if (callback != null) {
                }
            }
        });
    }

    private ArrayList<FilterListBean> getFilterList(String... strings) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            list.add(new FilterListBean(strings[i]));
        }
        return list;
    }

    /**
     * Java picks this overload over the varargs one whenever an ArrayList<String> is passed, as in
     * setList and onCreate. It wraps each name in a FilterListBean, in order.
     */
    private ArrayList<FilterListBean> getFilterList(ArrayList<String> strings) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            list.add(new FilterListBean(strings.get(i)));
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_city_area;
    }

    public interface Callback {
        void onClick(String value, int index);
        void onReset();
    }
}
