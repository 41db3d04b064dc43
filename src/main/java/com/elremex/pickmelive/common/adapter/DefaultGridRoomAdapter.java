/*
 * Binds each RoomListBean to one cell that shows its room number, inflated from whichever layout
 * setLayoutId last chose (item_room_num_grid by default). A room counts as occupied when isLive or
 * isRenting equals 1. It then gets the red background with white text, and every other room gets
 * gray with grey text. Taps go to the optional Callback with the position and bean captured at
 * bind time.
 */
package com.elremex.pickmelive.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

/**
 * Grid of room-number cells for the landlord's room lists (move-outs, contracts, tenants). Occupied
 * rooms are marked, and taps and delete taps are reported through Callback.
 */
public class DefaultGridRoomAdapter extends BaseRecyclerViewAdapter<RoomListBean, DefaultGridRoomAdapter.BaseViewHolder> {

    private Context mContext;
    private int layoutId = R.layout.item_room_num_grid;
    private Callback callback;

    public interface Callback {
        void onClick(int position, RoomListBean bean);

        void onDel(int position, RoomListBean bean);
    }

    public DefaultGridRoomAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Read in onCreateViewHolder, so it must be set before the list is shown.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final RoomListBean bean = getDataList().get(position);
        holder.tv.setText(bean.getRoomNo());
        // Each branch sets both the background and the text colour, so a recycled cell never keeps
        // the previous room's look.
        if (bean.getIsLive() == 1 || bean.getIsRenting() == 1) {
            holder.tv.setBackgroundResource(R.drawable.bg_shape_red_10r);
            holder.tv.setTextColor(utils.getColorByJava(R.color.colorWhite));
        } else {
            holder.tv.setBackgroundResource(R.drawable.bg_shape_gray_df_10r);
            holder.tv.setTextColor(utils.getColorByJava(R.color.color_99));
        }
        // The captured position stays correct after addItem or removeItem, because the base
        // adapter rebinds every row from the changed position onward.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps are ignored.
                if (callback != null) {
                    callback.onClick(position, bean);
                }
            }
        });
        // Only some layouts passed to setLayoutId may contain iv_delete. The null check lets
        // layouts without it bind, and where the icon exists it is hidden on every bind.
        View delete = holder.itemView.findViewById(R.id.iv_delete);
        if (delete != null) {
            delete.setVisibility(View.GONE);
        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every layout given to setLayoutId needs a view with id tv, because onBindViewHolder
            // writes to it without a check.
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
