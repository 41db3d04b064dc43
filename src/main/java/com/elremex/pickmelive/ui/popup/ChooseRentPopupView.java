/*
 * A drop-down of rent ranges built from the "rentRange" query data, with one adapter row per range
 * in the same order. The list index and the adapter position therefore mean the same range.
 * recordIndex holds the last confirmed choice: search stores the adapter's mark into it, reset
 * clears it, and closing the popup puts the adapter's mark back to it.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.RentPriceListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 租金. Drop-down list of the rent ranges from the "rentRange" query data. A tap only
 * marks a range; search closes the popup and reports it, or null when none is marked.
 */
public class ChooseRentPopupView extends PartShadowPopupView {
    private List<QueryInfo.QueryInfoBean.SetValueBean> list;
    private RentPriceListAdapter adapter;
    private Callback callback;
    /**
     * The range confirmed by the last search, -1 for none. Dismissing puts the list back to it.
     */
    private int recordIndex = -1;

    public ChooseRentPopupView(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // filterList is built in the same order, so list.get(recordIndex) below is the range of
        // the marked row.
        list = SPUtils.getQueryDataByKey("rentRange");
        ArrayList<FilterListBean> filterList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            filterList.add(new FilterListBean(list.get(i).getName(), list.get(i).getValue()));
        }
        RecyclerView rv = findViewById(R.id.rv_rent);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RentPriceListAdapter(getContext());
        adapter.setData(filterList);
        rv.setAdapter(adapter);

        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both the confirmed and the marked range and tells the callback, but
                // leaves the popup open.
                recordIndex = -1;
                if (callback != null) callback.onReset();
                adapter.setCurrentIndex(-1);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before dismiss, so that onDismiss restores the new choice rather than the
                // previous one.
                recordIndex = adapter.getCurrentIndex();
                dismiss();
                if (callback != null) {
                    // -1 means nothing is marked, so the callback gets a null range together with
                    // position -1.
                    callback.onClick(recordIndex == -1 ? null : list.get(recordIndex), recordIndex);
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Closing without search, for example by tapping outside, drops any unconfirmed mark.
        adapter.setCurrentIndex(recordIndex);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_rent;
    }

    public interface Callback {
        void onClick(QueryInfo.QueryInfoBean.SetValueBean bean, int position);

        void onReset();
    }
}
