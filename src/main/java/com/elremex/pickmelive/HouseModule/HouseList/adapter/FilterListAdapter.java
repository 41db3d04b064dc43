/*
 * Supplies rows for a RecyclerView of FilterListBean items, inflating the shared tab-row layout
 * for each one. Row content is left entirely to BaseRecyclerViewAdapter's binding, and an optional
 * Callback can be stored through setCallback.
 */
package com.elremex.pickmelive.HouseModule.HouseList.adapter;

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
    private boolean isEdit;
    private ArrayList<FilterTabListAdapter> adapters = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;

    /**
     * Five mipmap resources in a fixed order, so any index into this array must stay within 0 to
     * 4.
     */
    private int[] icons = new int[]{
            R.mipmap.icon_circle1,
            R.mipmap.icon_circle2,
            R.mipmap.icon_circle3,
            R.mipmap.icon_circle4,
            R.mipmap.icon_circle5,
    };

    public FilterListAdapter(Context context) {
        super(context);
        mContext = context;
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
        // Only the base class binds here, so whatever it sets on the row is all that appears; this
        // adapter adds no text, colour or listeners.
        super.onBindViewHolder(holder, position);
    }



    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is fixed, unlike AreaTabListAdapter, which can take another one through its
        // constructor.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_tab_list1, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Notifies the two positions one at a time, so a change of selection rebinds just those rows.
     */
    private void updateItem(int currentIndex, int index) {
        notifyItemChanged(currentIndex, getDataList().size());
        notifyItemChanged(index, getDataList().size());
    }
}
