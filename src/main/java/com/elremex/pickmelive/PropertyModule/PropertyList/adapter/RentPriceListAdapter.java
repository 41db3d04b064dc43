/*
 * Lists rent price options from FilterListBean names, drawing the row at currentIndex in the
 * highlight color and the others in black. A tap on a different row moves the selection, rebinds
 * the previous and new rows, and passes the new index to a listener of the HouseModule
 * AreaTabListAdapter.Callback type. setCurrentIndex here only stores the index without notifying,
 * so rows show the new selection when they are next bound, for example after the caller triggers a
 * refresh.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class RentPriceListAdapter extends BaseRecyclerViewAdapter<FilterListBean, RentPriceListAdapter.BaseViewHolder> {

    private Context mContext;
    private int currentIndex;

    public RentPriceListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The stored listener is of the HouseModule AreaTabListAdapter.Callback type, not this class's
     * own Callback, so callers of setCallback must pass that type.
     */
    private com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter.Callback callback;

    public void setCallback(com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter.Callback callback){
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RentPriceListAdapter.BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final FilterListBean item = getDataList().get(position);

        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(item.getName());
        if (position == currentIndex){
            tv.setTextColor(Color.parseColor("#F99C24"));
        }else {
            tv.setTextColor(Color.parseColor("#000000"));
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the selected row are ignored. Example: selection at 0, tap row 3, so
                // lastIndex is 0, rows 0 and 3 rebind, and the listener receives 3.
                if (currentIndex != position){
                    int lastIndex = currentIndex;
                    currentIndex = position;
                    updateItem(lastIndex,currentIndex);
                    if (callback != null)
                        callback.onClick(currentIndex);
                }
            }
        });
    }


    @NonNull
    @Override
    public RentPriceListAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the rent price row layout, which must contain a TextView with id tv.
        View cellView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_rent_price, parent, false);
        return new BaseViewHolder(cellView);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Rebinds only the two given positions, with the list size as the change payload.
     */
    private void updateItem(int left, int right) {
        notifyItemChanged(left, getDataList().size());
        notifyItemChanged(right, getDataList().size());
    }

    /**
     * This interface is not the type that setCallback accepts.
     */
    public interface Callback {
        void onClick(int pos);
    }

}
