/*
 * Shows a drop-down list of time choices, either the last five years or the months of the current
 * year, in one of two RecyclerViews, and reports taps through a Callback. The constructors that
 * take onlyYear call initData, which builds dataList from the current date. onCreate uses isStart
 * to pick which RecyclerView is shown, hides the other, and fills it through initArea. initArea
 * wraps each string in a FilterListBean and links the adapter's tap to the popup Callback.
 * setDataList stores its list, reruns initData and rebinds the list the same way, and the get*Bean
 * methods read the same dataList.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChooseTimePopupView extends PartShadowPopupView {

    private ArrayList<String[]> arrayList = new ArrayList<>();
    private String[] areaArr1 = new String[0];
    Context context;
    private Callback callback;
    /**
     * Each call to initArea adds its adapter here, so calling setDataList after onCreate leaves
     * both the earlier adapter and the new one in this list.
     */
    private ArrayList<AreaTabListAdapter> areaTabListAdapters = new ArrayList<>();
    /**
     * Holds the position of the last tapped row, but it is only updated when a popup Callback is
     * set.
     */
    private int firstPosition;
    List<String> dataList = new ArrayList<>();
    private boolean hasData = true;//是否显示具体数据，false则为数据空状态
    private boolean onlyYear;//只显示年时间
    private boolean isStart;//是否开始时间


    /**
     * This constructor skips initData, so dataList stays empty until setDataList is called.
     */
    public ChooseTimePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ChooseTimePopupView(@NonNull Context context, boolean onlyYear) {
        super(context);
        this.context = context;
        this.onlyYear = onlyYear;
        initData();
    }

    public ChooseTimePopupView(@NonNull Context context, boolean onlyYear , boolean isStart) {
        super(context);
        this.context = context;
        this.onlyYear = onlyYear;
        this.isStart = isStart;
        initData();
    }

    public ChooseTimePopupView(@NonNull Context context, boolean onlyYear, boolean isStart , boolean hasData) {
        super(context);
        this.context = context;
        this.onlyYear = onlyYear;
        this.isStart = isStart;
        this.hasData = hasData;
        initData();
    }

    /**
     * initData runs after the list is stored, so when hasData is true the list passed in is
     * replaced by the generated years or months; the supplied list only survives when hasData is
     * false.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        initData();
        if (isStart){
            findViewById(R.id.rv_choose_time_start).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_choose_time).setVisibility(GONE);
            initArea(attachPopupContainer, R.id.rv_choose_time_start, dataList, 0);
        }else {
            findViewById(R.id.rv_choose_time_start).setVisibility(GONE);
            findViewById(R.id.rv_choose_time).setVisibility(View.VISIBLE);
            initArea(attachPopupContainer, R.id.rv_choose_time, dataList, 0);
        }
    }

    public String getFirstBean() {
        if (dataList != null && dataList.size() > 0)
            return dataList.get(0);
        return null;
    }

    /**
     * If the list has exactly one element, this falls back to that element; an empty list gives
     * null through getFirstBean.
     */
    public String getSecondBean() {
        if (dataList != null) {
            if (dataList.size() > 1)
                return dataList.get(1);
            else
                return getFirstBean();
        }
        return null;
    }

    public String getLastBean() {
        String bean = null;
        if (dataList != null && dataList.size() > 0)
            bean = dataList.get(dataList.size() - 1);
        return bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_time;
    }

    //设置回调
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * When hasData is false, nothing is generated and dataList keeps whatever it already holds.
     */
    private void initData() {
        if (hasData){
            String formatTime;
            if (onlyYear){
                formatTime = TimeUtil.getFormatTime(new Date(), TimeUtil.format_Y);
                dataList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    // If the formatted year parses to N, i = 0 adds N-4 and i = 4 adds N, so the
                    // years run from oldest to newest.
                    dataList.add("" + (Integer.parseInt(formatTime) - (4 - i)));
                }
            }else {
                formatTime = TimeUtil.getFormatTime(new Date(), TimeUtil.format_Y_M);
                // The code expects the formatted text to be year, then '-', then month; split[1]
                // is the current month number and sets how many entries the loop makes.
                String[] split = formatTime.split("-");
                dataList = new ArrayList<>();
                for (int i = 0; i < Integer.parseInt(split[1]); i++) {
                    // Months below ten get a zero in front, so if the current month is 3 the loop
                    // builds "-01", "-02" and "-03" after the year.
                    if (i<9)
                        dataList.add(split[0] + "-0" + (i + 1));
                    else
                        dataList.add(split[0] + "-" + (i + 1));
                }
                // The order is reversed so the current month comes first and January comes last.
                Collections.reverse(dataList);
            }
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        if (isStart){
            findViewById(R.id.rv_choose_time_start).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_choose_time).setVisibility(GONE);
            initArea(attachPopupContainer, R.id.rv_choose_time_start, dataList, 0);
        }else {
            findViewById(R.id.rv_choose_time_start).setVisibility(GONE);
            findViewById(R.id.rv_choose_time).setVisibility(View.VISIBLE);
            initArea(attachPopupContainer, R.id.rv_choose_time, dataList, 0);
        }

        // A tap on the top area closes the popup without calling the callback.
        findViewById(R.id.cl_pop_time_top).setOnClickListener(view -> {
            dismiss();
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

    //初始化area列表
    private void initArea(View view, int id, List<String> list, int index) {
        RecyclerView recyclerView = view.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AreaTabListAdapter areaTabListAdapter = new AreaTabListAdapter(context, R.layout.item_rv_tab_list2);
        setCallback(areaTabListAdapter, index);
        areaTabListAdapters.add(areaTabListAdapter);
        areaTabListAdapter.setData(getFilterList(list));
        recyclerView.setAdapter(areaTabListAdapter);
    }

    private void initArea(View view, int id, String[] strings, int index) {
        RecyclerView recyclerView = view.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AreaTabListAdapter areaTabListAdapter = new AreaTabListAdapter(context, R.layout.item_rv_tab_list2);
        setCallback(areaTabListAdapter, index);
        areaTabListAdapters.add(areaTabListAdapter);
        areaTabListAdapter.setData(getFilterList(strings));
        recyclerView.setAdapter(areaTabListAdapter);
    }

    private void setCallback(AreaTabListAdapter areaTabListAdapter, int index) {
        areaTabListAdapter.setCallback(new AreaTabListAdapter.Callback() {
            @Override
            public void onClick(int i) {
                if (callback != null) {
                    firstPosition = i;
                    // The tapped position i is looked up in the adapter's own data, so the name
                    // passed on is the text that row shows.
                    callback.onClick(areaTabListAdapter.getDataList().get(i).getName(), index, i);
                }
            }
        });
    }

    public interface Callback {
        void onClick(String s, int index, int position);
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
    private ArrayList<FilterListBean> getFilterList(List<String> list) {
        ArrayList<FilterListBean> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(new FilterListBean(list.get(i)));
        }
        return list2;
    }
}
