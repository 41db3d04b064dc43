/*
 * Lists service items, each with a tinted background, a title and a selectable value. Only one row
 * at a time is selected, tracked by currentIndex, where -1 means none. A tap on the value of a row
 * that is not selected redraws the old and new rows, records the new index and reports it to the
 * callback. Tapping the row that is already selected does nothing, so a selection cannot be
 * cleared by tapping.
 */
package com.elremex.pickmelive.HouseModule.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.service.mvp.model.entity.ServiceBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.ViewUtils;

public class ServiceAdapter extends BaseRecyclerViewAdapter<ServiceBean, ServiceAdapter.BaseViewHolder>{

    private Context mContext;
    /**
     * Starts at -1, so no row is highlighted. setCurrentIndex changes only the field and does not
     * redraw any rows.
     */
    private int currentIndex = -1;
    private Callback callback;

    public ServiceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_list, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ServiceBean item = getDataList().get(position);

        ImageView ivBg = holder.itemView.findViewById(R.id.iv_bg);
        // The image is set on every bind because holders are reused for other positions before
        // tinting.
        ivBg.setImageResource(R.drawable.bg_shape_white_180);
        ViewUtils.tintDraw(ivBg, item.getColor());

        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        tvName.setText(item.getTitle());

        TextView tvValue = holder.itemView.findViewById(R.id.tv_value);
        tvValue.setText(item.getName());
        // Only the row whose position equals currentIndex gets the yellow background. For example,
        // with currentIndex 2, only row 2 is yellow.
        tvValue.setBackgroundResource(currentIndex == position
                ? R.drawable.bg_shape_yellow_4r
                : R.drawable.bg_shape_gray_empty_4r);
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound.
                if (currentIndex != position) {
                    updateItem(currentIndex, position);
                    currentIndex = position;

                    if (callback != null) {
                        callback.onClick(currentIndex);
                    }
                }
            }
        });
    }

    private void updateItem(int lastPosition, int position) {
        // The list size is passed as the change payload argument. Both the old and the new row are
        // rebound, so their backgrounds swap.
        notifyItemChanged(lastPosition, getDataList().size());
        notifyItemChanged(position, getDataList().size());
    }

    /**
     * Keeps no view references, so each bind looks up its views with findViewById.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface Callback {
        /**
         * Receives the newly selected index after currentIndex has been updated.
         */
        void onClick(int index);
    }
}
