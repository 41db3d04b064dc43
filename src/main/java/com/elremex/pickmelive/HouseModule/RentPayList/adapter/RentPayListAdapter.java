/*
 * Binds monthly rent records to rows of item_pay_fee_list, one row per RentPayListBean from the
 * base adapter's data list. Each bind derives the row's colours, labels and button visibility from
 * the record's pay state, pay type and overdue flag. It wires the row and its pay button to the
 * Callback set through setCallback. Since rows are recycled, each of these branches sets both
 * states of a view, so nothing carries over from an earlier record.
 */
package com.elremex.pickmelive.HouseModule.RentPayList.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

public class RentPayListAdapter extends BaseRecyclerViewAdapter<RentPayListBean, RentPayListAdapter.BaseViewHolder> {
    private Context mContext;
    private boolean isCollection;

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public RentPayListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Row taps reach onClick (only for records with a non-empty fee) and pay-button taps reach
     * onPlay; both receive the bound record.
     */
    public interface Callback {
        public void onClick(RentPayListBean bean);
        public void onPlay(RentPayListBean bean);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_fee_list, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RentPayListBean bean = getDataList().get(position);

        // Only a pay state of exactly "YES" counts as paid; any other value, null included, gets
        // the red background.
        if ("YES".equals(bean.getPayState())) {
            holder.tv_month.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_yellow_3r));
        } else {
            holder.tv_month.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_red_3r));
        }

        // A fee of "1200" shows as "￥1200", and a month of "3" shows as "3月".
        holder.tv_price.setText(String.format("￥%s", bean.getTotalFee()));
        holder.tv_month.setText(String.format("%s月", bean.getOrderMonth()));
        holder.tv_time.setText(String.format("创建时间：%s-%s", bean.getOrderYear(), bean.getOrderDate()));
        // Only a state of exactly "NO" hides the payment-time line; any other value shows it built
        // from the year and finish date.
        if (bean.getPayState().equals("NO")){
            holder.tv_pay_time.setVisibility(View.GONE);
        }else {
            holder.tv_pay_time.setVisibility(View.VISIBLE);
            holder.tv_pay_time.setText(String.format("缴费时间：%s-%s", bean.getOrderYear(), bean.getFinishDate()));
        }
        // Paid records map the pay type code to a channel label, with an empty label for unknown
        // codes, and swap the pay button for the paid marker; unpaid ones show the unpaid label
        // and the pay button.
        if ("YES".equals(bean.getPayState())) {
            switch (bean.getPayType()) {
                case "WX":
                    holder.tv_statue.setText("微信");
                    break;
                case "ZFB":
                    holder.tv_statue.setText("支付宝");
                    break;
                case "UNION":
                    holder.tv_statue.setText("银行卡");
                    break;
                default:
                    holder.tv_statue.setText("");
                    break;
            }

            holder.tv_play.setVisibility(View.GONE);
            holder.tv_played.setVisibility(View.VISIBLE);
        } else {
            holder.tv_statue.setText("未付款");
            holder.tv_play.setVisibility(View.VISIBLE);
            holder.tv_played.setVisibility(View.GONE);
        }

        // This runs after the payment-time text is set, so an overdue record replaces that text
        // with the overdue label in red; the else branch restores the grey a recycled row may
        // still carry.
        if ("YES".equals(bean.getIsOverTime())) {
            holder.tv_pay_time.setText("已逾期");
            holder.tv_pay_time.setTextColor(utils.getColorByJava(R.color.color_red));
        } else {
            holder.tv_pay_time.setTextColor(utils.getColorByJava(R.color.colorGrayCC));
        }
        if (!TextUtils.isEmpty(bean.getTotalFee())){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null){
                        callback.onClick(bean);
                    }
                }
            });
        } else {
            // Clearing the listener explicitly stops a recycled row from keeping the listener of
            // an earlier record.
            holder.itemView.setOnClickListener(null);
        }
        try {
            // The listener captures this row's record and reads callback at tap time, so a
            // callback set after binding still gets the event.
            holder.tv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null){
                        callback.onPlay(bean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Looks up the row's text views once per inflated row, so each bind only sets their content.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month;
        TextView tv_statue;
        TextView tv_time;
        TextView tv_pay_time;
        TextView tv_price;
        TextView tv_play;
        TextView tv_played;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_statue = itemView.findViewById(R.id.tv_statue);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_pay_time = itemView.findViewById(R.id.tv_pay_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_play = itemView.findViewById(R.id.tv_play);
            tv_played = itemView.findViewById(R.id.tv_played);
        }
    }
}
