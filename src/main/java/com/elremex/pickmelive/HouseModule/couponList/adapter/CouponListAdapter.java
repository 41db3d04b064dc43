/*
 * Shows the current user's coupons in a RecyclerView, one item_coupon_list row per CouponListBean.
 * Each bind parses the bean's numeric-string codes to choose the status label, color scheme,
 * listing-type label and price format, then fills the threshold and validity period. Unused
 * coupons get red styling and a tappable status label that calls the Listener; used or expired
 * ones are gray and not clickable. The isRed field carries the color choice from the state branch
 * to the styling branch within one bind.
 */
package com.elremex.pickmelive.HouseModule.couponList.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

/**
 * Description: 优惠券列表适配器
 */

public class CouponListAdapter extends BaseRecyclerViewAdapter<CouponListBean, CouponListAdapter.BaseHolder> {

    /**
     * Used to inflate rows; same context passed to the base adapter.
     */
    private Context mContext;
    private int layoutId = R.layout.item_coupon_list;
    /**
     * Shared across all rows, so each bind must set it from the coupon state before the styling
     * branch reads it.
     */
    private boolean isRed = true;
    /**
     * Called when an unused coupon's status label is tapped; must be set through setListener
     * before such a tap.
     */
    private Listener listener;

    public CouponListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Views are looked up on every bind, since BaseHolder stores no view references.
        CouponListBean bean = getDataList().get(position);
        ImageView ivBg = holder.itemView.findViewById(R.id.iv_bg);
        TextView tvType = holder.itemView.findViewById(R.id.tv_type);
        TextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
        TextView tvThreshold = holder.itemView.findViewById(R.id.tv_threshold);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        TextView tvUseStatus = holder.itemView.findViewById(R.id.tv_use_statue);


        // coupon_state must be a decimal string; anything else makes parseInt throw
        // NumberFormatException during binding.
        int state = Integer.parseInt(bean.getCoupon_state());

        ivBg.setImageResource(state == 0 ? R.mipmap.icon_coupon_bg_yellow : R.mipmap.icon_coupon_bg_gray);
        // 0 means unused (yellow background, red label, clickable); 1 means used and 2 expired,
        // both gray.
        if (state == 0) {
            tvUseStatus.setText("未使用");
            tvUseStatus.setBackgroundResource(R.drawable.bg_shape_red_empty_180);
            isRed = true;
        } else if (state == 1) {
            tvUseStatus.setText("已使用");
            tvUseStatus.setBackgroundResource(R.drawable.bg_shape_gray_empty_180);
            isRed = false;
        } else if (state == 2) {
            tvUseStatus.setText("已过期");
            tvUseStatus.setBackgroundResource(R.drawable.bg_shape_gray_empty_180);
            isRed = false;
        }
        //颜色样式
        if (isRed) {
            tvType.setTextColor(Color.RED);
            tvType.setBackgroundResource(R.drawable.bg_shape_coupon_tip_red);
            tvPrice.setTextColor(Color.RED);
            tvThreshold.setTextColor(Color.RED);
            tvTime.setTextColor(Color.RED);
            tvUseStatus.setTextColor(Color.RED);
            // A fresh listener is set on each bind, replacing the one left by the row this holder
            // showed before.
            tvUseStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick();
                }
            });
        } else {
            tvType.setTextColor(Color.WHITE);
            tvType.setBackgroundResource(R.drawable.bg_shape_coupon_tip_gray);
            tvPrice.setTextColor(Color.GRAY);
            tvThreshold.setTextColor(Color.GRAY);
            tvTime.setTextColor(Color.GRAY);
            tvUseStatus.setTextColor(Color.GRAY);
            // Clearing the listener keeps a recycled row that once held an unused coupon from
            // staying tappable.
            tvUseStatus.setOnClickListener(null);
        }

        //优惠券应用场景，适用房源类型，0普通房源，1特价房源，2优选房源
        int suitType = Integer.parseInt(bean.getSuit_type());
        // Codes 0, 1 and 2 map to ordinary, special-price and preferred listings, following the
        // comment above.
        if (suitType == 0) {
            tvType.setText("普通房源");
        } else if (suitType == 1) {
            tvType.setText("特价房源");
        } else if (suitType == 2) {
            tvType.setText("优选房源");
        }

        //优惠券类型
        int type = Integer.parseInt(bean.getType());
        if (type == 0) {
            // Type 0 shows a fixed reduction; a reduce_amount of 50.00 prints "50.00", and
            // removing ".00" gives "￥50".
            tvPrice.setText(String.format("￥%s", String.valueOf(bean.getReduce_amount()).replace(".00", "")));
        } else if (type == 1) {
            // Type 1 shows a discount: a stored 0.8 times ten gives 8.0, formatted "8.0折", and
            // removing ".0" leaves "8折"; 0.85 gives "8.5折".
            tvPrice.setText(String.format("%s折", bean.getDiscount().doubleValue() * 10D).replace(".0", ""));
        }

        //使用门槛，满减优惠券
        if (bean.getOrder_amount().doubleValue() > 0) {
            tvThreshold.setText(String.format("满%s可用", bean.getOrder_amount()).replace(".00", ""));
        } else {
            tvThreshold.setText("无门槛");
        }
        //时间
        tvTime.setText(
                String.format(
                        "%s-%s",
                        bean.getValid_begin_time().replace("-", "."),
                        bean.getValid_end_time().replace("-", ".")
                )
        );

    }


    /**
     * Callback with no arguments, so the receiver is not told which coupon was tapped.
     */
    public interface Listener {
        void onClick();
    }
}
