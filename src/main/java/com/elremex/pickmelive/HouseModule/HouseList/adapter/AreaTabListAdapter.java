/*
 * Shows FilterListBean names as single-select tabs, with the row at currentIndex drawn in a
 * highlight colour and all others in black. A tap on a different row rebinds the old and new rows,
 * records the new index and then reports it through the optional Callback. Tapping the highlighted
 * row again changes nothing. setCurrentIndex lets the owner pick a row from code and redraws the
 * whole list.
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

public class AreaTabListAdapter extends BaseRecyclerViewAdapter<FilterListBean, AreaTabListAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * -1 means no row is highlighted, since no bound position can equal it.
     */
    private int currentIndex = -1;
    /**
     * Inflated for every row and replaced by the two-argument constructor; any layout used must
     * contain a TextView with id tv.
     */
    private int layoutId = R.layout.item_rv_tab_list1;

    public AreaTabListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public AreaTabListAdapter(Context context, int resource) {
        super(context);
        mContext = context;
        layoutId = resource;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    private Callback callback;

    public interface Callback {
        void onClick(int index);
    }

    public void setCallback(Callback callback) {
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
                // updateItem gets the old index before the field is overwritten, and the rebinds
                // it asks for run on a later layout pass, so both rows see the new value. Example:
                // selection 1, tap 4 redraws rows 1 and 4, highlights 4 and calls onClick(4).
                if (currentIndex != index) {
                    updateItem(currentIndex, index);
                    currentIndex = index;
                    if (AreaTabListAdapter.this.callback != null) {
                        AreaTabListAdapter.this.callback.onClick(currentIndex);
                    }
                }
            }
        });
    }



    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Each position is notified on its own, so a change of selection rebinds only those two rows.
     */
    private void updateItem(int currentIndex, int index) {
        notifyItemChanged(currentIndex, getDataList().size());
        notifyItemChanged(index, getDataList().size());
    }
}
