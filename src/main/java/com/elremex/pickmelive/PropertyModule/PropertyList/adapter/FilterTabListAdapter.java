/*
 * Renders FilterListBean names as selectable tab chips: the row at currentIndex gets the
 * highlighted background and white text, and other rows get the plain background and dark text. A
 * tap on a different row moves the selection, rebinds only the previous and new rows, and passes
 * the new index to an optional Callback. setCurrentIndex instead rebinds the whole list so the old
 * chip is reset wherever it is. Drawables and colors come from the utils helpers rather than from
 * mContext.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

public class FilterTabListAdapter extends BaseRecyclerViewAdapter<FilterListBean, FilterTabListAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Selected position, 0 until changed, so the first chip starts highlighted.
     */
    private int currentIndex;

    public FilterTabListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    private Callback callback;

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterTabListAdapter.BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final FilterListBean item = getDataList().get(position);

        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(item.getName());
        // Background and text color use the same currentIndex test, so a chip's two styles switch
        // together on every rebind.
        tv.setBackground(utils.getDrawableByJava(currentIndex == position ? R.drawable.bg_shape_yellow_tab_my : R.drawable.bg_shape_white_ff_5_f6));
        if (position == currentIndex){
            tv.setTextColor(utils.getColorByJava(R.color.colorWhite));
        }else {
            tv.setTextColor(utils.getColorByJava(R.color.color_33));
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the one captured when this row was bound, and a tap on the selected
                // chip is ignored. Example: selection at 1, tap row 4, so lastIndex is 1, rows 1
                // and 4 rebind with swapped styles, and the callback receives 4.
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
    public FilterTabListAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the house filter chip layout, which must contain a TextView with id tv for
        // onBindViewHolder.
        View cellView = LayoutInflater.from(mContext).inflate(R.layout.item_house_filter_tab, parent, false);
        return new BaseViewHolder(cellView);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Refreshes only the two given positions, with the list size passed only as the change
     * payload.
     */
    private void updateItem(int left, int right) {
        notifyItemChanged(left, getDataList().size());
        notifyItemChanged(right, getDataList().size());
    }

    public interface Callback {
        void onClick(int pos);
    }

}
