/*
 * Plain list adapter that shows each FeaturesBean as a row with its name as text and its icon
 * resource as the image, inflated from item_rv_service_list. It sets no click handling, so rows
 * are display only.
 */
package com.elremex.pickmelive.TabModule.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.FeaturesBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class MyServiceListAdapter extends BaseRecyclerViewAdapter<FeaturesBean, MyServiceListAdapter.BaseViewHolder> {
    private Context mContext;

    public MyServiceListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only to resolve layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_service_list, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the item straight from the base adapter's list by position, and looks up both
        // views by id on every bind because the holder caches none.
        FeaturesBean bean = getDataList().get(position);
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(bean.getName());

        ImageView iv = holder.itemView.findViewById(R.id.iv);
        iv.setImageResource(bean.getIcon());
    }
}
