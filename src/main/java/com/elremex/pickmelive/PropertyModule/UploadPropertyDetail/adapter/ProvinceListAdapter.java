/*
 * Shows a list of provinces as text labels, drawing the row at currentIndex in yellow and the
 * other rows in another color. Rows are inflated from one layout and bound from the base adapter's
 * data list. Tapping a label redraws the old and new selected rows, moves currentIndex to the
 * tapped row, and passes that province's city list and name to the registered Callback.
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
import java.util.List;

public class ProvinceListAdapter extends BaseRecyclerViewAdapter<ProvinceDataBean, ProvinceListAdapter.BaseViewHolder> {
    private int[] icons = new int[]{R.mipmap.icon_circle1, R.mipmap.icon_circle2, R.mipmap.icon_circle3, R.mipmap.icon_circle4, R.mipmap.icon_circle5};
    private Context mContext;
    private boolean isEdit;
    private ArrayList<FilterTabListAdapter> adapters = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until the user taps another one.
     */
    private int currentIndex;
    private ItemTouchHelper itemTouchHelper;
    public ProvinceListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;

    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * May stay null; a tap then only moves the highlight and reports nothing.
     */
    private Callback callback;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onClick(List<ProvinceDataBean.CityBean> cityBeans, String name);
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        ProvinceDataBean bean = getDataList().get(position);
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(bean.getName());
        // The highlight is chosen on every bind, so a row changes color only when it is bound
        // again.
        tv.setTextColor(utils.getColorByJava(currentIndex == position ? R.color.color_yellow : R.color.color_33));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before currentIndex is reassigned so that both the old and the new row are
                // rebound. For example, with currentIndex 0 and a tap on row 2, rows 0 and 2 are
                // refreshed and then currentIndex becomes 2.
                updateItem(currentIndex,position);
                currentIndex = position;
                // Passes the city list as the bean returns it, so the receiver gets the same list
                // object.
                List<ProvinceDataBean.CityBean> cityBeans = bean.getCity();
                if (callback != null){
                    callback.onClick(cityBeans,bean.getName());
                }
            }
        });
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_tab_list1, parent, false);
        return new BaseViewHolder(view);
    }

    private void updateItem(int pastIndex,int index){
        // The second argument goes to notifyItemChanged as the change payload, which here is the
        // current list size.
        notifyItemChanged(pastIndex,getDataList().size());
        notifyItemChanged(index,getDataList().size());
    }
}
