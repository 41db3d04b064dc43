/*
 * Supplies rows inflated from item_rv_tab_list1 for a list of FilterListBean items, and leaves the
 * data list and all row binding to BaseRecyclerViewAdapter, since onBindViewHolder only calls the
 * base method. It also holds a touch helper, an edit flag, a table of circle icons, a list of
 * filter tab adapters and an optional Callback.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class FilterListAdapter extends BaseRecyclerViewAdapter<FilterListBean, FilterListAdapter.BaseViewHolder> {

    private Context mContext;
    private ItemTouchHelper itemTouchHelper;
    private boolean isEdit;
    /**
     * Five circle icon resource ids, valid for indexes 0 to 4.
     */
    private int icons[] = {R.mipmap.icon_circle1, R.mipmap.icon_circle2, R.mipmap.icon_circle3, R.mipmap.icon_circle4, R.mipmap.icon_circle5};

    /**
     * Starts empty and holds adapters of the HouseModule FilterTabListAdapter type.
     */
    private ArrayList<com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter> adapters = new ArrayList<>();

    public FilterListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;

    }

    private Callback callback;

    /**
     * A null callback is allowed.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterListAdapter.BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
    }


    @NonNull
    @Override
    public FilterListAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View cellView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_tab_list1, parent, false);
        return new BaseViewHolder(cellView);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Rebinds the two given positions, with the list size passed only as the change payload.
     */
    private void updateItem(int left, int right) {
        notifyItemChanged(left, getDataList().size());
        notifyItemChanged(right, getDataList().size());
    }

    public interface Callback {
        void onClick(int pos);
    }

}
