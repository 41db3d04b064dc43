/*
 * Binds floor-plan entries into cards with an image, a room-type label with its area, and an
 * approximate price. Tapping a card opens a picture viewer over every entry's image URL, starting
 * at the tapped index. While hasMax is true (the default), getItemCount caps the visible rows at
 * three, but the viewer still receives the URLs of the whole data list.
 */
package com.elremex.pickmelive.PropertyModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity.PropertyDetailBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.KeyUtil;
import com.elremex.pickmelive.util.PicUtil;
import com.elremex.pickmelive.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class PropertyHouseTypeAdapter extends BaseRecyclerViewAdapter<PropertyDetailBean.RoomTypeImgsBean, PropertyHouseTypeAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * True by default, which caps the visible rows at three; call setHasMax(false) to show all
     * rows, before the list is bound or notified.
     */
    private boolean hasMax = true;
    private Callback callback;

    public PropertyHouseTypeAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;


    }

    public void setHasMax(boolean hasMax) {
        this.hasMax = hasMax;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_property_house_type, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        PropertyDetailBean.RoomTypeImgsBean bean = getDataList().get(position);
        ImageView imageView = holder.itemView.findViewById(R.id.iv);
        Glide.with(mContext).load(StrUtils.checkUrl(bean.getMateUrl())).placeholder(R.mipmap.icon_placeholder_build_list).into(imageView);

        TextView tv = holder.itemView.findViewById(R.id.tv);
        // The text KeyUtil maps from the room type is followed by the area in square metres, e.g.
        // an area of 89 ends in "89㎡". %d requires an integral area.
        tv.setText(String.format("%s%d㎡", KeyUtil.getStrByKey(bean.getRoomType()), bean.getRoomArea()));
        TextView tv_price = holder.itemView.findViewById(R.id.tv_price);
        // Shown with an "about" prefix and a ten-thousand-yuan unit, e.g. 120 gives "约120万元".
        tv_price.setText(String.format("约%s万元", String.valueOf(bean.getRoomTypePrice())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position indexes the full URL list from parseStrList, which is in data order, so
                // the viewer opens on the tapped image.
                PicUtil.showPic(mContext, null, position, StrUtils.getObjectList(parseStrList()));
            }
        });
    }

    /**
     * Collects each entry's image URL in data order, covering rows hidden by the hasMax cap,
     * without passing them through checkUrl.
     */
    private ArrayList<String> parseStrList() {
        ArrayList<String> temp = new ArrayList<>();
        List<PropertyDetailBean.RoomTypeImgsBean> dataList = getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            temp.add(dataList.get(i).getMateUrl());
        }
        return temp;
    }

    @Override
    public int getItemCount() {

        // Example: with hasMax true, 5 entries give 3 rows and 2 entries give 2.
        if (hasMax) {

            if (getDataList().size() > 3)
                return 3;
            else
                return super.getItemCount();
        }

        return super.getItemCount();
    }

    interface Callback {
        public void onClick();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
