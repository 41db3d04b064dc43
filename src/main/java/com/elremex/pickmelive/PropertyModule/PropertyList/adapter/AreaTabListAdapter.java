/*
 * Shows FilterListBean names as a single-choice tab list, where the row whose position equals
 * currentIndex is drawn in the highlight color and all others in black. A tap on a different row
 * moves the selection, rebinds only the old and new rows through updateItem, and passes the new
 * index to an optional Callback. setCurrentIndex is the outside entry point and redraws every row.
 * Because currentIndex starts at 0, the first row is highlighted before any call.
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

public class AreaTabListAdapter extends BaseRecyclerViewAdapter<FilterListBean, AreaTabListAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Selected row position, compared with each bound position and with the tapped position; a
     * value outside the list leaves no row highlighted.
     */
    private int currentIndex;

    public AreaTabListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // A full rebind is needed here because the previously highlighted row, wherever it is,
        // must lose its color too.
        notifyDataSetChanged();
    }

    private Callback callback;

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull AreaTabListAdapter.BaseViewHolder holder, final int position) {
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
                // The listener uses the position captured at bind time, and tapping the already
                // selected row does nothing, so the callback fires only on a real change. Example:
                // selection at 0, tap row 2, so lastIndex is 0, rows 0 and 2 rebind, and the
                // callback gets 2.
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
    public AreaTabListAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_tab_list1, parent, false);
        return new BaseViewHolder(cellView);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Rebinds just the two given positions instead of the whole list; the list size is only passed
     * as the change payload.
     */
    private void updateItem(int left, int right) {
        notifyItemChanged(left, getDataList().size());
        notifyItemChanged(right, getDataList().size());
    }

    public interface Callback {
        void onClick(int pos);
    }

}
