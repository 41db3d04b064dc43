/*
 * Binds each PayListBean in the base adapter's data list to an item_order_list row. Each row shows
 * the room number, a status label with its color, the room name, the first-month price, the grab
 * time and an image. A tap on a row passes that row's position to the Listener given through
 * setListener.
 */
package com.elremex.pickmelive.HouseModule.orderlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.model.entity.OrderListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class OrderListAdapter extends BaseRecyclerViewAdapter<OrderListBean.PayListBean, OrderListAdapter.BaseViewHolder> {
    private Context mContext;
    private Listener listener;

    public OrderListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params are applied while RecyclerView does
        // the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final OrderListBean.PayListBean bean = getDataList().get(position);
        // The holder caches no views, so every bind looks them up again with findViewById.
        TextView tvRoomNo = holder.itemView.findViewById(R.id.tv_room_no);
        TextView tvOrderState = holder.itemView.findViewById(R.id.tv_order_state);
        ImageView iv = holder.itemView.findViewById(R.id.iv);
        TextView tvRoomName = holder.itemView.findViewById(R.id.tv_room_name);
        TextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
        TextView tvOrderTime = holder.itemView.findViewById(R.id.tv_order_time);
        tvRoomNo.setText(bean.getRoom_no());
        // Status 0 maps to 付款成功 in yellow, 1 to 抢单成功 in red, 2 to 退款成功 in yellow and 3 to 申请退款中 in
        // gray. Any other value leaves the text and color a recycled row had before.
        int orderState = Integer.parseInt(bean.getOrder_status());
        if (orderState == 0) {
            tvOrderState.setText("付款成功");
            tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
        } else if (orderState == 1) {
            tvOrderState.setText("抢单成功");
            tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_red));
        } else if (orderState == 2) {
            tvOrderState.setText("退款成功");
            tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
        } else if (orderState == 3) {
            tvOrderState.setText("申请退款中");
            tvOrderState.setTextColor(mContext.getResources().getColor(R.color.gray7));
        }

        tvRoomName.setText(bean.getRoom_name());
        // This uses the same trimming as the detail page, so 1500.0 shows as 1500.
        tvPrice.setText(String.format("首月特价：%s元/月", String.valueOf(bean.getAmount_pay().doubleValue()).replaceAll("\\.0$", "")));
        tvOrderTime.setText(String.format("抢单时间：%s", bean.getCreated_time()));
        Glide.with(mContext)
                .load(bean.getMate_url())
                .placeholder(R.mipmap.icon_placeholder_build_list).into(iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is used without a null check, so setListener must be called before any
                // row can be tapped.
                listener.onClick(position);
            }
        });
    }


    /**
     * Receives the index of the tapped row in getDataList.
     */
    public interface Listener {
        void onClick(int position);
    }

    /**
     * A plain holder that keeps no view references.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
