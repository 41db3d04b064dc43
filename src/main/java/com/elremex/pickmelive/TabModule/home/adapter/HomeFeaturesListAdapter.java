/*
 * Fills a RecyclerView with feature shortcuts and turns a tap on a shortcut's icon into a screen
 * launch. Each row shows the name and icon resource of a FeaturesBean. onCreateViewHolder inflates
 * the row layout. onBindViewHolder reads the bean at the bound position, writes its name and icon,
 * and attaches a click listener that picks the target activity from the label text now in the row.
 * Every launch goes through the Context passed to the constructor.
 */
package com.elremex.pickmelive.TabModule.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.ui.PropertyHomeActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.FeaturesBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class HomeFeaturesListAdapter extends BaseRecyclerViewAdapter<FeaturesBean, HomeFeaturesListAdapter.BaseViewHolder> {

    private Context mContext;

    public HomeFeaturesListAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the layout's own LayoutParams
        // apply, while RecyclerView still attaches the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_features_list, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FeaturesBean featuresBean = getDataList().get(position);
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(featuresBean.getName());
        ImageView iv = holder.itemView.findViewById(R.id.iv);
        iv.setImageResource(featuresBean.getIcon());
        // The listener sits on the icon only, so taps elsewhere on the row do nothing here.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read back from the TextView at click time, so it is whatever
                // setText stored from getName. An empty name leads to the toast branch instead of
                // a launch.
                if (!TextUtils.isEmpty(tv.getText().toString())) {
                    if ("新房".equals(tv.getText().toString())) {
                        Intent intent = new Intent(mContext, PropertyHomeActivity.class);
                        mContext.startActivity(intent);
                    } else if ("优选".equals(tv.getText().toString())) {
                        Intent intent = new Intent(mContext, HouseListActivity.class);
                        // The "优选" label opens HouseListActivity with the boolean extra isGood
                        // set. The next three labels each pass a different buildType code instead,
                        // for example "小区" passes XQ.
                        intent.putExtra("isGood", true);
                        mContext.startActivity(intent);
                    } else if ("小区".equals(tv.getText().toString())) {
                        Intent intent = new Intent(mContext, HouseListActivity.class);
                        intent.putExtra("buildType", "XQ");
                        mContext.startActivity(intent);
                    } else if ("公寓".equals(tv.getText().toString())) {
                        Intent intent = new Intent(mContext, HouseListActivity.class);
                        intent.putExtra("buildType", "GY");
                        mContext.startActivity(intent);
                    } else if ("城中村".equals(tv.getText().toString())) {
                        Intent intent = new Intent(mContext, HouseListActivity.class);
                        intent.putExtra("buildType", "CZC");
                        mContext.startActivity(intent);
                    } else {
                        // Any other non-empty label opens HouseListActivity with no extras at all.
                        Intent intent = new Intent(mContext, HouseListActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
