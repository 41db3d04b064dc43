/*
 * Shows a list of area names and keeps one row highlighted by its index, drawing that row in
 * color_yellow and every other row in color_33. Tapping a name redraws the old and new highlighted
 * rows, moves the index to the tapped row and passes the tapped area bean to the callback, if one
 * is set. The index starts at 0, so the first row shows as selected before any tap. Setting the
 * index from outside does not redraw any row.
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.ProvinceDataBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;

public class AreaListAdapter extends BaseRecyclerViewAdapter<ProvinceDataBean.CityBean.AreaBean, AreaListAdapter.BaseViewHolder> {
    private Context mContext;

    private ArrayList<FilterTabListAdapter> adapters = new ArrayList<>();
    private Callback callback;
    private boolean isEdit;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Highlighted row position, shared by binding and click handling; it defaults to 0.
     */
    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Only stores the value, so visible rows keep their old colours until something rebinds them.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    private int[] icons = {
            R.mipmap.icon_circle1,
            R.mipmap.icon_circle2,
            R.mipmap.icon_circle3,
            R.mipmap.icon_circle4,
            R.mipmap.icon_circle5,

    };

    public AreaListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Each bind installs a new listener that captures this bind's position and bean, while
     * currentIndex is read only when the tap happens.
     */
    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ProvinceDataBean.CityBean.AreaBean areaBean = getDataList().get(position);
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv);
        tv.setText(areaBean.getName());
        tv.setTextColor(utils.getColorByJava(currentIndex == position ? R.color.color_yellow : R.color.color_33));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old index is passed before it is overwritten. Example: going from row 2 to
                // row 5 redraws both rows, and by the time they rebind currentIndex is 5, so row 2
                // turns color_33 and row 5 turns yellow.
                updateItem(currentIndex, position);
                currentIndex = position;
                if (callback != null) {
                    callback.onClick(areaBean);
                }
            }
        });
    }

    /**
     * Requests a rebind of both positions; the list size is sent as a change payload, not as a
     * count of items.
     */
    private void updateItem(int item1, int item2) {
        notifyItemChanged(item1, getDataList().size());
        notifyItemChanged(item2, getDataList().size());
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_tab_list1, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Called after the highlight has already moved to the tapped row.
     */
    public interface Callback {
        void onClick(ProvinceDataBean.CityBean.AreaBean bean);
    }
}
