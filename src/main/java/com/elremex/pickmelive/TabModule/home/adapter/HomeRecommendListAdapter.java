/*
 * Shows recommended-service tiles and answers any tap on a tile with a short toast instead of
 * navigation. Each tile carries the name and icon resource of a RecommendServiceBean.
 * onCreateViewHolder inflates the tile layout, and onBindViewHolder fills it by position from the
 * adapter's data list.
 */
package com.elremex.pickmelive.TabModule.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.RecommendServiceBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class HomeRecommendListAdapter extends BaseRecyclerViewAdapter<RecommendServiceBean, HomeRecommendListAdapter.BaseViewHolder> {

    private Context mContext;

    public HomeRecommendListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecommendServiceBean bean = getDataList().get(position);
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(bean.getName());
        ImageView iv = holder.itemView.findViewById(R.id.iv);
        iv.setImageResource(bean.getIcon());
        // The listener covers the whole tile and performs no navigation, so every tap only shows
        // the same message.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is created with null text and gets its message through setText before
                // show.
                Toast toast = Toast.makeText(mContext, null, Toast.LENGTH_SHORT);
                toast.setText("开发中，敬请期待");
                toast.show();
            }
        });
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_recomend_service_list, parent, false);
        return new BaseViewHolder(itemView);
    }

    /**
     * Holds no cached views, so each bind looks up tv and iv again.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
