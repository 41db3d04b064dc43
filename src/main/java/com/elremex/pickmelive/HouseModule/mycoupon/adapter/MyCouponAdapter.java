/*
 * Shows a user's coupons as cards in a RecyclerView. Cards are red and selectable when the adapter
 * is built for usable coupons, and gray with no tap handling otherwise. Each bind reads one
 * CouponListBean from the base adapter's list and fills in scope, amount or discount, minimum
 * spend and validity period. In the selectable mode a tap redraws the previous and the new row, so
 * only the tapped card shows the check mark, then reports the position through CallBack.
 */
package com.elremex.pickmelive.HouseModule.mycoupon.adapter;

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

public class MyCouponAdapter extends BaseRecyclerViewAdapter<CouponListBean, MyCouponAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Set once in the constructor; it decides both the colors and whether rows respond to taps.
     */
    private boolean isAvailable;
    /**
     * Starts at -1, so no item shows the check mark before any tap. The callback fires only on a
     * tap, so the activity's index stays -1 until then, matching what is shown.
     */
    private int currentPosition = -1;
    /**
     * Used only in the selectable mode; a tap before setCallBack has been called throws a
     * NullPointerException.
     */
    private CallBack callBack;

    public MyCouponAdapter(Context context, boolean isAvailable) {
        super(context);
        this.mContext = context;
        this.isAvailable = isAvailable;
    }

    public void setCallBack(CallBack callBack) {this.callBack = callBack;}

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed for layout params but the view is not attached here, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final CouponListBean couponListBean = getDataList().get(position);

        ImageView ivBg = holder.itemView.findViewById(R.id.iv_bg);
        ImageView ivChoose = holder.itemView.findViewById(R.id.iv_choose);
        TextView tvType = holder.itemView.findViewById(R.id.tv_type);
        TextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
        TextView tvThreshold = holder.itemView.findViewById(R.id.tv_threshold);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        TextView tvUseStatue = holder.itemView.findViewById(R.id.tv_use_statue);

        // The status label is hidden on every card in both modes.
        tvUseStatue.setVisibility(View.GONE);

        if (isAvailable) {
            ivBg.setImageResource(R.mipmap.icon_coupon_bg_yellow);
            tvType.setBackgroundResource(R.drawable.bg_shape_coupon_tip_red);
            tvType.setTextColor(Color.RED);
            tvPrice.setTextColor(Color.RED);
            tvThreshold.setTextColor(Color.RED);
            tvPrice.setTextColor(Color.RED);
            tvTime.setTextColor(Color.RED);
            // Worked out again on each bind, so the rebind after a tap clears the mark from the
            // old row and sets it on the new one.
            ivChoose.setVisibility(currentPosition == position ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order matters: updateItem needs the old currentPosition before it is
                    // overwritten. With -1 (no earlier pick) only the new row is redrawn.
                    updateItem(currentPosition, position);
                    currentPosition = position;
                    callBack.getPosition(position);
                }
            });

        } else {
            ivBg.setImageResource(R.mipmap.icon_coupon_bg_gray);
            tvType.setBackgroundResource(R.drawable.bg_shape_coupon_tip_gray);
            tvType.setTextColor(Color.WHITE);
            tvPrice.setTextColor(Color.GRAY);
            tvThreshold.setTextColor(Color.GRAY);
            tvPrice.setTextColor(Color.GRAY);
            tvTime.setTextColor(Color.GRAY);
        }

        // suit_type is parsed in each branch. Non-numeric text throws NumberFormatException, and a
        // value other than 0, 1 or 2 leaves the label text as the view last had it.
        if (Integer.parseInt(couponListBean.getSuit_type()) == 0) {
            tvType.setText("普通房源");
        } else if (Integer.parseInt(couponListBean.getSuit_type()) == 1) {
            tvType.setText("特价房源");
        } else if (Integer.parseInt(couponListBean.getSuit_type()) == 2) {
            tvType.setText("优选房源");
        }

        // Type 0 shows a fixed amount, so text 50.00 becomes ￥50. Type 1 shows the discount times
        // ten with a trailing .0 removed: 0.8 gives 8.0 and then 8折, while 0.75 gives 7.5折.
        if (Integer.parseInt(couponListBean.getType()) == 0) {
            tvPrice.setText(String.format("￥%s", String.valueOf(couponListBean.getReduce_amount()).replace(".00", "")));
        } else if (Integer.parseInt(couponListBean.getType()) == 1) {
            tvPrice.setText(String.format("%s折", couponListBean.getDiscount().doubleValue() * 10).replace(".0", ""));
        }

        // A positive minimum spend printed as 100.00 shows 满100可用; zero or less shows the
        // no-threshold label.
        if (couponListBean.getOrder_amount().doubleValue() > 0) {
            tvThreshold.setText(String.format("满%s可用", couponListBean.getOrder_amount()).replace(".00", ""));
        } else {
            tvThreshold.setText("无门槛");
        }

        // Dashes in both dates become dots, and the start and end are joined with a hyphen.
        tvTime.setText(String.format("%s-%s", couponListBean.getValid_begin_time().replace("-", "."), couponListBean.getValid_end_time().replace("-", ".")));
    }

    /**
     * Redraws both rows so their binds recompute the check mark; the list size is passed as the
     * payload argument.
     */
    private void updateItem(int oldPosition, int newPosition) {
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition, getDataList().size());
        }
        notifyItemChanged(newPosition, getDataList().size());

    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Reports the tapped position to the owner, which the activity stores as its selected index.
     */
    public interface CallBack {
        void getPosition(int position);
    }
}
