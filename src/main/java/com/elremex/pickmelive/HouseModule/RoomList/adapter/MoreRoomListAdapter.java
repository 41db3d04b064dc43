/*
 * Renders a building's room entries as cards showing a rounded image, a special-price badge, a
 * summary line, a distance note, a horizontal tag strip and the monthly rent. The summary line
 * joins the building name and translated room type with "·". Tapping a card runs
 * RoomCheckUtils.checkRoom and, when it reports false, opens HouseDetailActivity with the room id
 * and summary text. The two-argument constructor picks a larger card layout when isBig is true.
 * Each bind builds a fresh tag adapter for the nested list.
 */
package com.elremex.pickmelive.HouseModule.RoomList.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.model.entity.MoreRoomListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.adapter.HomeTabListAdapter;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.widget.GlideRoundedCornersTransform;
import com.elremex.pickmelive.util.KeyUtil;
import com.elremex.pickmelive.util.RoomCheckUtils;
import com.elremex.pickmelive.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreRoomListAdapter extends BaseRecyclerViewAdapter<MoreRoomListBean, MoreRoomListAdapter.BaseViewHolder> {

    private Context mContext;
    private Callback callback;
    /**
     * Default card layout; the isBig constructor replaces it before any holder is inflated.
     */
    private int layoutId = R.layout.item_rv_home_house_box_list;
    private boolean isCollection;
    private boolean isBig;


    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public MoreRoomListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * isBig only selects the layout here, and it must be fixed at construction because
     * onCreateViewHolder reads layoutId.
     */
    public MoreRoomListAdapter(Context context, boolean isBig) {
        super(context);
        this.isBig = isBig;
        this.mContext = context;
        if (isBig) {
            layoutId = R.layout.item_rv_home_list_big;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final MoreRoomListBean bean = getDataList().get(position);
        //图片
        try {
            // Any exception from the image load or badge lookup is printed and binding continues
            // with the remaining fields.
            Glide.with(mContext)
                    .load(StrUtils.checkUrl(bean.getMetaUrl()))
                    .transform(new CenterCrop(), new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                    .placeholder(R.mipmap.icon_placeholder_room_list)
                    .into(holder.iv);
            //标签
            if(bean.getTypes() == 1){
                //特价
                holder.itemView.findViewById(R.id.iv_sale).setVisibility(View.VISIBLE);
            } else {
                // Types other than 1 hide the badge explicitly, because a recycled view would
                // otherwise keep the visibility set for an earlier entry.
                holder.itemView.findViewById(R.id.iv_sale).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //楼盘名字
        String strList ="";
        try {
            // If the getter throws, the name stays "" and is left out of the summary.
            strList = bean.getBuildName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String zu = "";
        //房源相关信息
        List<String> xinxiList = new ArrayList<>();
        String f = "";
        //自在
        String zizai = "";
        try {
            // The room type code is translated to display text through KeyUtil.
            f = KeyUtil.getStrByKey(bean.getRoomType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(zizai)) {
            xinxiList.add(zizai);
        }
        // Only non-empty parts are added, so a missing part leaves no stray separator.
        if (!TextUtils.isEmpty(strList)) {
            xinxiList.add(strList);
        }
        if (!TextUtils.isEmpty(f)) {
            xinxiList.add(f);
        }
        try {
            // Gson writes the list as a JSON array, and the replaces strip it. For example
            // ["A","B"] loses its brackets to give "A","B", commas become "A"·"B", and dropping
            // quotes gives A·B. A comma or quote inside a name is rewritten the same way.
            zu = BaseApplication.gson.toJson(xinxiList).replace("[", "").replace("]", "").replace(",", "·").replace("\"", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tv_shop.setText(zu);

        try {
            // A null distance hides the view, while any non-null text, even blank, shows it.
            if (bean.getDistanceDes() == null)
                holder.tv_description.setVisibility(View.GONE);
            else {
                holder.tv_description.setVisibility(View.VISIBLE);
                holder.tv_description.setText(bean.getDistanceDes().replace("\\", "").replace("/", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //标签
        List<String> list = new ArrayList<>();
        try {
            // Tags arrive as array-like text, possibly with escaped quotes: [\"x\",\"y\"] reduces
            // to x,y, and each piece is translated by KeyUtil. Null tags throw here, leaving the
            // list empty.
            String[] split = bean.getRoomTags().replace("\\\"", "").replace("[", "").replace("]", "").replace("\"", "").split(",");
            for (int i = 0; i < split.length; i++) {
                list.add(KeyUtil.getStrByKey(split[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Touches on the nested tag list are handed to the card view, so tapping a tag behaves
        // like tapping the card.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return holder.itemView.onTouchEvent(motionEvent);
            }
        };


        holder.rv.setOnTouchListener(onTouchListener);


        if (list.size() > 0) {
            holder.rv.setVisibility(View.VISIBLE);
            // A new layout manager and tag adapter are created on every bind.
            holder.rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            HomeTabListAdapter adapter = new HomeTabListAdapter(mContext);
            adapter.setData(list);
            holder.rv.setAdapter(adapter);
        } else {
            // INVISIBLE rather than GONE keeps the strip's space, so cards without tags keep the
            // same height.
            holder.rv.setVisibility(View.INVISIBLE);
        }

        // Rent is shown as String.valueOf output with no currency or number formatting.
        holder.tv_price.setText(String.valueOf(bean.getMonthRent()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen is opened from inside the check's callback, and only when it
                // delivers false.
                RoomCheckUtils.checkRoom(bean.getRoomId(), new RoomCheckUtils.Callback() {
                    @Override
                    public void getResult(boolean isValid) {
                        if(!isValid){
                            Intent intent = new Intent(mContext,HouseDetailActivity.class);
                            intent.putExtra("roomId",bean.getRoomId());
                            // The name extra copies the summary text that is in tv_shop when the
                            // click happens.
                            intent.putExtra("name",holder.tv_shop.getText().toString());
                            mContext.startActivity(intent);
                        }
                    }
                });

            }
        });
    }

    public interface Callback {
        public void onDel(int position);
    }

    /**
     * Looks up child views once per inflation, so both card layouts must define these ids or the
     * binding above fails on a null view.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv;
        ImageView iv;
        TextView tv_shop;
        TextView tv_description;
        TextView tv_price;
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv);
            iv = itemView.findViewById(R.id.iv);
            tv_shop = itemView.findViewById(R.id.tv_shop);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

}
