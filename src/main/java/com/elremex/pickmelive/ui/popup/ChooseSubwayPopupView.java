/*
 * Drives a bottom sheet with two linked lists: subway lines on the left and the stations of one
 * line on the right. `setSubwayData` fills the line list and empties the station list. Tapping a
 * line records `firstPosition` and loads that line's station names; tapping a station sends that
 * station's bean through the callback with arg 1. Cancel clears both selections, empties the
 * stations, sends an empty bean with 0 and dismisses. Confirm sends an empty bean with -1. The
 * list setters work before or after `onCreate`: before it they only store the names, after it they
 * also refresh the adapters.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseSubwayPopupView extends BottomPopupView {

    private Callback callback;
    Context context;

    private ArrayList<String[]> arrayList =new ArrayList<>();
    /**
     * Empty arrays, so both lists start with no rows unless line names were stored before
     * creation.
     */
    private String[] areaArr1 = new String[]{};
    private String[] areaArr2 = new String[]{};

    /**
     * Names shown in the line list and in the station list respectively.
     */
    private ArrayList<String> listMid =new ArrayList<>();
    private ArrayList<String> listEnd =new ArrayList<>();
    /**
     * Index 0 is the line adapter and index 1 the station adapter, fixed by the order of the
     * `initArea` calls.
     */
    private ArrayList<AreaTabListAdapter> areaTabListAdapters =new ArrayList<>();

    /**
     * Source data; station taps resolve to a bean here through `firstPosition`.
     */
    private List<SubwayLineBean.SubwayBean.LineBean> line;

    /**
     * Index of the last tapped line; cancel resets it to 0.
     */
    private int firstPosition;

    public ChooseSubwayPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Before `onCreate` no adapters exist, so the names are only stored for `initArea` to use
     * later.
     */
    public void setListMid(ArrayList<String> listMid) {
        this.listMid = listMid;
        if (areaTabListAdapters!=null&&areaTabListAdapters.size()>0) {
            areaTabListAdapters.get(0).setData(getFilterList(listMid));
        }
    }

    public void setListEnd(ArrayList<String> listEnd) {
        this.listEnd = listEnd;
        if (areaTabListAdapters!=null&&areaTabListAdapters.size()>1) {
            areaTabListAdapters.get(1).setData(getFilterList(listEnd));
        }
    }

    /**
     * `line` must be non-null; line names go to the first list, and the station list is emptied
     * because no line is picked yet.
     */
    public void setSubwayData(List<SubwayLineBean.SubwayBean.LineBean> line) {
        this.line = line;
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            list.add(line.get(i).getLineName());
        }
        setListMid(list);
        setListEnd(new ArrayList<String>());
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        arrayList.add(areaArr1);
        arrayList.add(areaArr2);
        // The index argument decides which tap behaviour each adapter gets and its slot in
        // `areaTabListAdapters`.
        initArea(bottomPopupContainer, R.id.rv_subway_line, areaArr1, 0);
        initArea(bottomPopupContainer, R.id.rv_subway_point, areaArr2, 1);

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the remembered line to 0 and clears the highlight in both lists before
                // notifying.
                firstPosition = 0;
                areaTabListAdapters.get(0).setCurrentIndex(-1);
                areaTabListAdapters.get(1).setCurrentIndex(-1);
                setListEnd(new ArrayList<String>());
                if (callback != null) {
                    // An empty station bean with arg 0 signals that the choice was cleared.
                    callback.onClick(new SubwayLineBean.SubwayBean.LineBean.PoisBean(), 0);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // Confirm does not read any selection; it sends an empty bean with arg -1 and
                    // leaves the sheet open.
                    callback.onClick(new SubwayLineBean.SubwayBean.LineBean.PoisBean(), -1);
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
     * The adapter is added to the list before the branch, so when the station list (index 1) is
     * built, slot 0 already exists. At that point the line adapter is refilled from stored names,
     * and the station adapter gets no rows here. Otherwise the adapter is filled from the given
     * array.
     */
    private void initArea(View bottomPopupContainer, int resId, String[] areaArr, int index) {
        RecyclerView recyclerView = ((RecyclerView) bottomPopupContainer.findViewById(resId));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AreaTabListAdapter adapter = new AreaTabListAdapter(context);
        setCallback(adapter,index);
        areaTabListAdapters.add(adapter);
        if(index==1&&listMid.size()!=0){
            areaTabListAdapters.get(0).setData(getFilterList(listMid));
        } else if (index == 2 && listMid.size() != 0) {
            areaTabListAdapters.get(1).setData(getFilterList(listEnd));
        } else {
            adapter.setData(getFilterList(areaArr));
        }
        recyclerView.setAdapter(adapter);
    }

    private void setCallback(AreaTabListAdapter adapter, int index) {
        adapter.setCallback(new AreaTabListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                if (callback != null) {
                    if (index == 0 && line != null) {
                        firstPosition = position;
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < line.get(position).getPois().size(); i++) {
                            list.add(line.get(position).getPois().get(i).getPoiName());
                        }
                        setListEnd(list);
                    } else if (index == 1) {
                        // Relies on `firstPosition` matching the line whose stations are showing;
                        // after a cancel it is 0.
                        callback.onClick(line.get(firstPosition).getPois().get(position), index);
                    }
                }
            }
        });
    }


    /**
     * Builds name-only rows from an array; an empty array gives an empty list.
     */
    private ArrayList<FilterListBean> getFilterList(String... areaArr) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < areaArr.length; i++) {
            list.add(new FilterListBean(areaArr[i]));
        }
        return list;
    }

    /**
     * Name-only rows for the setters; an empty list clears the adapter's rows.
     */
    private ArrayList<FilterListBean> getFilterList(ArrayList<String> areaArr) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < areaArr.size(); i++) {
            list.add(new FilterListBean(areaArr.get(i)));
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_subway;
    }

    /**
     * `arg` is 1 for a picked station, 0 for cancel and -1 for confirm.
     */
    public interface Callback {
        void onClick(SubwayLineBean.SubwayBean.LineBean.PoisBean choosePosition, int arg);
    }
}
