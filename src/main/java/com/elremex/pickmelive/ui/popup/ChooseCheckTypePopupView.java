/*
 * Shows a drop-down grid of listing status filters and reports one chosen status. areaArr1 holds
 * the labels and valueArr1 the matching status codes at the same index, so grid position i maps to
 * both. initArea builds the single FilterTabListAdapter in onCreate, and taps store their index in
 * record. Search reports the label and code at the adapter's highlighted index, and reset clears
 * both the highlight and record. On dismiss the adapter is restored to record and reloaded with
 * the bean list built in the constructor.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseCheckTypePopupView extends PartShadowPopupView {
    private ArrayList<String[]> arrayList = new ArrayList<>();
    /**
     * Must keep the same length and order as valueArr1; index 0 pairs with an empty code.
     */
    private String[] areaArr1 = new String[]{"全部","审核中","未通过","上架","下架","已出租","草稿"};
    private String[] valueArr1 = new String[]{"","CHECKING","NOPASS","HASPASS","OFF","RENTING","EDITING"};

    private ArrayList<List<FilterListBean>> filterList = new ArrayList<>();
    private ArrayList<FilterTabListAdapter> areaTabListAdapters = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Last tapped grid index, or -1 when none; onDismiss restores the highlight from it.
     */
    private int record = -1;

    Context context;
    private Callback callback;

    public ChooseCheckTypePopupView(@NonNull Context context) {
        super(context);
        this.context = context;

        // The bean list is built once, here, so onDismiss can reload the grid from
        // filterList.get(0).
        List<FilterListBean> filterListBeans = new ArrayList<>();
        for (int i = 0; i < areaArr1.length; i++) {
            filterListBeans.add(new FilterListBean(areaArr1[i]));
        }
        filterList.add(filterListBeans);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    //进行手动修改View属性必须要重写的方法
    protected void onCreate() {
        super.onCreate();
        arrayList.add(areaArr1);

        initArea(attachPopupContainer, R.id.rv, areaArr1, 0);

        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReset();
                }
                record = -1;
                // Index 0 is the only adapter, added by initArea.
                areaTabListAdapters.get(0).setCurrentIndex(-1);
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentIndex = areaTabListAdapters.get(0).getCurrentIndex();
                // With nothing highlighted, no callback fires but the popup still closes. Example:
                // highlighting the fourth label (index 3) and tapping search reports areaArr1[3]
                // together with "HASPASS".
                if (callback != null && currentIndex != -1) {
                    callback.onClick(areaArr1[currentIndex], valueArr1[currentIndex]);
                }
               dismiss();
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
        for (int i = 0; i < areaTabListAdapters.size(); i++) {
            areaTabListAdapters.get(0).setCurrentIndex(record);
            areaTabListAdapters.get(i).setData(filterList.get(i));
        }
    }

    private void initArea(View v, int id, String[] nameList, int index) {
        RecyclerView rv = v.findViewById(id);
        // Four cells per row, so the seven labels fill a row of four and a row of three.
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        FilterTabListAdapter areaTabListAdapter = new FilterTabListAdapter(context, R.layout.item_check_statue_filter_tab);
        // Starts with no highlight, matching record's initial -1.
        areaTabListAdapter.setCurrentIndex(-1);
        setCallback(areaTabListAdapter, index);
        areaTabListAdapters.add(areaTabListAdapter);
        areaTabListAdapter.setData(getFilterList(nameList));
        rv.setAdapter(areaTabListAdapter);
    }

    private void setCallback(FilterTabListAdapter areaTabListAdapter, int index) {
        areaTabListAdapter.setCallback(new FilterTabListAdapter.Callback() {
            @Override
            public void onClick(int i) {
                // Saving the tapped index lets a later dismiss restore the same highlight.
                record = i;
                if (callback != null) {
                }
            }
        });
    }

    /**
     * Wraps each string in a FilterListBean in the given order; a String[] argument is used
     * directly as the varargs array.
     */
    private ArrayList<FilterListBean> getFilterList(String... strings) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            list.add(new FilterListBean(strings[i]));
        }
        return list;
    }

    private ArrayList<FilterListBean> getFilterList(ArrayList<String> strings) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            list.add(new FilterListBean(strings.get(i)));
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_check_type;
    }

    public interface Callback {
        void onClick(String value, String key);
        void onReset();
    }
}
