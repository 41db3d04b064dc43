/*
 * A bottom sheet that shows shop names as one adapter row per name, in list order, so an adapter
 * position is an index into the list. setList can come before or after onCreate. Cancel only
 * closes, and sure passes the marked position to the callback without closing.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;

import java.util.ArrayList;

/**
 * Bottom popup listing shop names. Sure hands the position of the chosen name to the callback,
 * which closes the popup.
 */
public class ChooseShopPopupView extends BottomPopupView {
    /**
     * Starts empty, so an onCreate that runs before setList shows an empty list instead of
     * failing.
     */
    private ArrayList<String> list = new ArrayList<>();
    private AreaTabListAdapter adapter;
    private Callback callback;

    public ChooseShopPopupView(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * May run before or after onCreate; the adapter is only refreshed once it exists.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
        if (adapter != null) {
            // The old mark is cleared because its position may not exist, or may name another
            // shop, in the new list.
            adapter.setCurrentIndex(-1);
            adapter.setData(getFilterList(list));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv = findViewById(R.id.rv_shop);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AreaTabListAdapter(getContext());
        // Uses whatever list is current: the one from an earlier setList, or the empty default.
        adapter.setData(getFilterList(list));
        rv.setAdapter(adapter);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Does nothing until a name has been picked.
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the adapter's value for no marked row.
                int currentIndex = adapter.getCurrentIndex();
                if (currentIndex != -1 && callback != null) {
                    // The popup stays open here; closing it is up to the callback.
                    callback.onSure(currentIndex);
                }
            }
        });
    }

    /**
     * One bean per name, in order, so bean positions equal indexes in names.
     */
    private ArrayList<FilterListBean> getFilterList(ArrayList<String> names) {
        ArrayList<FilterListBean> filterList = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            filterList.add(new FilterListBean(names.get(i)));
        }
        return filterList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choose_shop;
    }

    public interface Callback {
        void onSure(int position);
    }
}
