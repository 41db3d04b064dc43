/*
 * Shows a list of IncomeProportionBean entries, one row per bean. Each row shows the bean's name,
 * its value formatted at scale 2, and a marker image tinted with the bean's color. The base
 * adapter holds the list. onBindViewHolder reads the bean at the row's position from getDataList
 * and fills the holder's three views, which are looked up only once, when the row is created.
 */
package com.elremex.pickmelive.ManagerModule.IncomeDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity.IncomeProportionBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.NumUtil;
import com.elremex.pickmelive.util.ViewUtils;

import java.math.BigDecimal;

public class IncomeProportionListAdapter extends BaseRecyclerViewAdapter<IncomeProportionBean, IncomeProportionListAdapter.BaseViewHolder> {

    private Context mContext;
    private Callback callback;
    private int clickIndex = -1;

    public IncomeProportionListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row layout params from
        // the RecyclerView, which then attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_income_proportion_list, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // The base binding runs first, and then this method overwrites the row's views.
        super.onBindViewHolder(holder, position);
        IncomeProportionBean itemBean = getDataList().get(position);
        holder.tv_name.setText(itemBean.getName());
        double a = itemBean.getValue();

        // Going through String.valueOf uses the double's shortest decimal text, so 12.5 becomes
        // BigDecimal 12.5. The BigDecimal(double) constructor would give the full binary expansion
        // instead. The next line turns it back into a double and passes scale 2 to
        // NumUtil.roundByScale.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(a));


        holder.tv_price.setText(NumUtil.roundByScale(bigDecimal.doubleValue(), 2));


        // The gray shape is set first. The next line then replaces it with the drawable that
        // ViewUtils.tintDraw returns for this view and the item's color id.
        holder.v.setImageResource(R.drawable.bg_shape_gray_180);
        holder.v.setImageDrawable(ViewUtils.tintDraw(holder.v,itemBean.getColorId()));
    }

    public interface Callback {
        void onClick(int position);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_price;
        ImageView v;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            v = itemView.findViewById(R.id.v);
        }
    }
}
