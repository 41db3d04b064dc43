/*
 * Turns a list of room beans into tappable tiles inflated from item_rent_list, one tile per room.
 * For each position, onBindViewHolder hides a bean that reports isEmpty. Otherwise it colours the
 * tile by rental state and shows the room number. Taps are passed to an optional Callback
 * registered through setCallback, and while no callback is set a tap does nothing.
 */
package com.elremex.pickmelive.HouseModule.RentDetailList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

/**
 * @Description: 房源管理  - 详情列表
 */
public class RentDetailListAdapter extends BaseRecyclerViewAdapter<RoomListBean, RentDetailListAdapter.BaseViewHolder> {


    private Context mContext;
    /**
     * Receives the tapped room. It may be null, and the click handler checks for null before using
     * it.
     */
    private Callback callback;
    //是否收藏  默认--未收藏
    private boolean isCollection;

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host screen to react when a room tile is tapped.
     */
    public interface Callback {
        void onClick(RoomListBean bean);
    }

    public RentDetailListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rent_list, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final RoomListBean bean = getDataList().get(position);
        // An empty bean keeps its slot in the list, but its tile takes no space because GONE
        // collapses the view.
        if (bean.isEmpty()) {
            holder.item.setVisibility(View.GONE);
        } else {
            holder.item.setVisibility(View.VISIBLE);

            // Only getIsRenting() == 1 counts as rented, which gives a yellow tile with white
            // text. Any other value, such as 0 or 2, gives a gray tile with black text.
            if (bean.getIsRenting() == 1){

                //已出租
                holder.item.setBackgroundResource(R.drawable.bg_shape_yellow_3r);
                holder.tv_num.setTextColor(utils.getColorByJava(R.color.colorWhite));
            }else{
                //无出租
                holder.item.setBackgroundResource(R.drawable.bg_shape_gray_3r);
                holder.tv_num.setTextColor(utils.getColorByJava(R.color.colorBlack));
            }
            holder.tv_num.setText(bean.getRoomNo());


            //item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null){
                        callback.onClick(getDataList().get(position));
                    }
                }
            });
        }
    }

    /**
     * Caches the tile root and the number text view so that each bind avoids repeated findViewById
     * lookups.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        View item;
        TextView    tv_num;		//编号

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            item        = itemView.findViewById(R.id.item);
            tv_num      = (TextView)itemView.findViewById(R.id.tv_num);
        }
    }



}
