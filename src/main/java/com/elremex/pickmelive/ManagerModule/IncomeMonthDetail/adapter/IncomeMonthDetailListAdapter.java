/*
 * Shows one row per room income entry from the base adapter's data list, inflating
 * item_income_month_detail for each row and filling its room number, rent date and fee text.
 * Binding calls the base adapter's onBindViewHolder first, then reads the row at the given
 * position, logs it as JSON and sets three TextViews found by id.
 */
package com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model.entity.IncomeMonthDetailBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.LogUtils;

import java.math.BigDecimal;

public class IncomeMonthDetailListAdapter extends BaseRecyclerViewAdapter<IncomeMonthDetailBean.ListBean, IncomeMonthDetailListAdapter.BaseViewHolder> {
    private Context mContext;
    private int clickIndex=-1;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public IncomeMonthDetailListAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_income_month_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder,position);
        // Any exception while binding, such as a position outside the data list, is only printed,
        // so a recycled row keeps the text it showed before.
        try {

            // The fee shows as "+ " followed by the double from getTotalFee turned into a string
            // and then into a BigDecimal, so a null fee shows "+ 0.0" and 1200 shows "+ 1200.0".
            IncomeMonthDetailBean.ListBean listBean=getDataList().get(position);
            LogUtils.i("IncomeMonthDetailListAdapter", BaseApplication.gson.toJson(listBean));
            ((TextView)holder.itemView.findViewById(R.id.tv)).setText(listBean.getRoomNo());
            ((TextView)holder.itemView.findViewById(R.id.tv_time)).setText(listBean.getRentDate());
            ((TextView)holder.itemView.findViewById(R.id.tv_value)).setText(String.format("+ %s",new BigDecimal(listBean.getTotalFee()+"")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the adapter position of a clicked row.
     */
    public interface Callback{
        void onClick(int position);
    }

    /**
     * Holds only the item view, and each bind looks its TextViews up by id.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
