/*
 * Shows rent-price FilterListBean names as a single-select list, with the row at currentIndex in a
 * highlight colour and the others in black. A tap on an unselected row rebinds the old and new
 * rows, stores the index and reports it. A tap on the selected row clears the selection to -1 and
 * redraws everything without reporting. The listener type is AreaTabListAdapter.Callback, so
 * callers register that interface rather than the one declared here.
 */
package com.elremex.pickmelive.HouseModule.HouseList.adapter;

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
    /**
     * -1 means no price row is highlighted; setCurrentIndex replaces it and redraws the whole
     * list.
     */
    private int currentIndex = -1;

    public RentPriceListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    private AreaTabListAdapter.Callback callback;

    public interface Callback {
        void onClick(int index);
    }

    public void setCallback(AreaTabListAdapter.Callback callback) {
        this.callback = callback;

    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final FilterListBean bean = getDataList().get(position);
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(bean.getName());
        if (position == currentIndex) {
            tv.setTextColor(Color.parseColor("#F99C24"));
        } else {
            tv.setTextColor(Color.parseColor("#000000"));
        }
        final int index = position;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old index reaches updateItem before the field changes, and the rebinds run
                // later, so both rows see the new value. Example: with row 0 selected, tapping 3
                // calls onClick(3); tapping 3 again gives -1 and no call.
                if (currentIndex != index) {
                    updateItem(currentIndex, index);
                    currentIndex = index;
                    if (RentPriceListAdapter.this.callback != null) {
                        RentPriceListAdapter.this.callback.onClick(currentIndex);
                    }
                } else {
                    currentIndex = -1;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, which must contain the TextView with id tv that
        // onBindViewHolder reads.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_rent_price, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private void updateItem(int currentIndex, int index) {
        notifyItemChanged(currentIndex, getDataList().size());
        notifyItemChanged(index, getDataList().size());
    }
}
