/*
 * Shows payment methods as rows of an icon and a name, inflated from item_pay_way. The checkmark
 * appears on the row at position 0 whatever the data is, and nothing in this adapter changes that
 * choice when a row is tapped.
 */
package com.elremex.pickmelive.HouseModule.PayWay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.PayWay.bean.PayWayBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

/**
 * The payment methods offered at checkout; the first one is the chosen one.
 */
public class PayWayListAdapter extends BaseRecyclerViewAdapter<PayWayBean, PayWayListAdapter.BaseViewHolder> {
    public PayWayListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false gives the row its layout params from
        // the RecyclerView, while leaving it to the RecyclerView to add the row.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pay_way, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PayWayBean bean = getDataList().get(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_icon)).setImageResource(bean.getIcon());
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(bean.getName());
        // INVISIBLE rather than GONE keeps the checkmark's space on every row so the rows line up.
        // The visibility is set again on every bind, so recycled rows are reset.
        holder.itemView.findViewById(R.id.iv_choose).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A plain holder; its views are looked up with findViewById on every bind.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
