/*
 * Binds discounted listings into cards, each showing a cover image, a name, the sale price and the
 * monthly rent struck through, and opens the house detail screen on tap. Data comes from
 * HomeListBean.PageListBean rows by position, and the name comes from
 * ActivityHouseUtils.getHouseName. The click handler reads the name back from the bound TextView,
 * so the detail screen receives the same text the card shows.
 */
package com.elremex.pickmelive.TabModule.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.widget.GlideRoundedCornersTransform;
import com.elremex.pickmelive.util.ActivityHouseUtils;

public class HomeSalePriceAdapter extends BaseRecyclerViewAdapter<HomeListBean.PageListBean, HomeSalePriceAdapter.BaseViewHolder> {

    private Context mContext;


    public HomeSalePriceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_sale_price_list, null, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeListBean.PageListBean bean = getDataList().get(position);
        ImageView ivHouse = holder.itemView.findViewById(R.id.iv_house);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        TextView salePrice = holder.itemView.findViewById(R.id.sale_price);
        TextView originalPrice = holder.itemView.findViewById(R.id.original_price);
        // getMonthRent and getMonthSale are used directly as strings, so both must be non-null
        // here. The literal ".00" is stripped, so 1500.00 shows as 1500元/月.
        originalPrice.setText(String.format("%s元/月", bean.getMonthRent().replace(".00","")));
        // The strike-through bit is OR-ed into the existing paint flags, so rebinding a recycled
        // card leaves it set exactly once.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The image is center-cropped first, then rounded at radius 6 on the top corners only,
        // with a building placeholder shown while it loads.
        Glide.with(mContext)
                .load(bean.getMetaUrl())
                .dontAnimate()
                .transform(new CenterCrop(),
                        new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.TOP))
                .placeholder(R.mipmap.icon_placeholder_detail_build)
                .into(ivHouse);
        String name = ActivityHouseUtils.getHouseName(bean);
        // Four hard-coded room ids get a suffix on the displayed name, the same check
        // HomeHouseListAdapter makes.
        if("1275695775823540226".equals(bean.getRoomId())||"1275757298650566658".equals(bean.getRoomId())||"1275758480785788929".equals(bean.getRoomId())||"1275695405521022978".equals(bean.getRoomId())){
            name=name+"（测试数据）";
        }
        tvName.setText(name);
        salePrice.setText(String.format("%s元/月", bean.getMonthSale().replace(".00","")));
        // Only the layout_detail view is clickable. The intent carries roomId, the displayed name
        // and types as activityType, and it starts without the RoomCheckUtils check that the house
        // list runs.
        holder.itemView.findViewById(R.id.layout_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                intent.putExtra("roomId", bean.getRoomId());
                intent.putExtra("name", tvName.getText().toString());
                intent.putExtra("activityType", bean.getTypes());
                mContext.startActivity(intent);
            }
        });
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
