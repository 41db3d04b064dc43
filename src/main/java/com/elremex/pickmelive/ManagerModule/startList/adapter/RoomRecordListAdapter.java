/*
 * Binds room records into RecyclerView rows that show a photo, a line joining building name and
 * room type, an optional distance text, a read count, a tag strip and a monthly rent. The
 * two-argument constructor can switch to a larger row layout, and the read count is filled only
 * when the default layout is in use. Tapping a row first runs RoomCheckUtils.checkRoom on the room
 * id and opens HouseDetailActivity only if that check reports false. Every row shows a delete icon
 * whose clicks pass the row position to the Callback. Most fields are set inside their own try
 * blocks, so one bad field is logged and does not stop the rest of the row.
 */
package com.elremex.pickmelive.ManagerModule.startList.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.RoomCollectionEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.adapter.HomeTabListAdapter;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.KeyUtil;
import com.elremex.pickmelive.util.RoomCheckUtils;
import com.elremex.pickmelive.util.StrUtils;

import java.util.ArrayList;

public class RoomRecordListAdapter extends BaseRecyclerViewAdapter<RoomCollectionEntity.PageListBean.RecordBean, RoomRecordListAdapter.BaseViewHolder> {


    /**
     * Default row layout; it is replaced by the big layout when the two-argument constructor
     * receives true.
     */
    private int layoutId = R.layout.item_rv_home_house_list;
    private Context mContext;
    private boolean isBig;
    private Callback callback;
    private boolean isCollection;

    public RoomRecordListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public RoomRecordListAdapter(Context context, boolean isBig) {
        super(context);
        this.isBig = isBig;
        mContext = context;
        if (isBig)
            layoutId = R.layout.item_rv_home_list_big;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final RoomCollectionEntity.PageListBean.RecordBean bean = getDataList().get(position);
        try {
            // StrUtils.checkUrl prepares the image path, and the placeholder shows while Glide
            // loads it into the cached image view.
            Glide.with(mContext).load(StrUtils.checkUrl(bean.getMetaUrl())).placeholder(R.mipmap.icon_placeholder_room_list).into(holder.iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each part joins the line only when it is non-empty, so the line holds at most these
        // names in order: shop, building, room type.
        String shop_name = "";
        String pl_name = "";
        try {
            pl_name = bean.getBuildName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String room_type = "";
        try {
            // KeyUtil.getStrByKey turns the room type key into display text; if it throws,
            // room_type stays empty and is left out of the line.
            room_type = KeyUtil.getStrByKey(bean.getRoomType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(shop_name)) {
            list.add(shop_name);
        }
        if (!TextUtils.isEmpty(pl_name)) {
            list.add(pl_name);
        }
        if (!TextUtils.isEmpty(room_type)) {
            list.add(room_type);
        }
        // Joins the parts with a middle dot by serialising them to JSON and stripping brackets and
        // quotes: ["Tower A","Studio"] becomes Tower A·Studio, and an empty list gives an empty
        // string.
        String s = BaseApplication.gson.toJson(list).replace("[", "").replace("]", "").replace(",", "·").replace("\"", "");

        holder.tv_shop.setText(s);
        try {
            // A null distance hides the text view; otherwise every backslash and slash is removed
            // before the text is shown.
            if (bean.getDistanceDes() == null) {
                holder.tv_description.setVisibility(View.GONE);
            } else {
                holder.tv_description.setVisibility(View.VISIBLE);
                holder.tv_description.setText(bean.getDistanceDes().replace("\\", "").replace("/", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The read count is looked up only in the default layout; with the big layout this view is
        // never touched.
        if (layoutId == R.layout.item_rv_home_house_list) {
            TextView tv_read_num = holder.itemView.findViewById(R.id.tv_read_num);
            tv_read_num.setText(String.valueOf(bean.getReadNum()));
        }

        ArrayList<String> mList = new ArrayList<>();
        try {
            // Room tags arrive as a JSON-like string. Escaped quotes, brackets and quotes are
            // stripped and the rest is split on commas, so ["a","b"] gives keys a and b, each
            // mapped through KeyUtil. A null tag string throws here, is logged, and leaves the
            // list empty.
            String tags = bean.getRoomTags().replace("\\\"", "").replace("[", "").replace("]", "").replace("\"", "");
            String[] s1 = tags.split(",");

            for (int i = 0; i < s1.length; i++) {
                mList.add(KeyUtil.getStrByKey(s1[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A new layout manager and tag adapter are set on every bind; an empty list hides the
        // strip but keeps its space.
        if (mList.size() > 0) {
            holder.rv.setVisibility(View.VISIBLE);
            holder.rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            HomeTabListAdapter adapter = new HomeTabListAdapter(mContext);
            adapter.setData(mList);
            holder.rv.setAdapter(adapter);
        } else {
            holder.rv.setVisibility(View.INVISIBLE);

        }
        try {
            holder.tv_price.setText(String.valueOf(bean.getMonthRent()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only from the check's callback and only when it reports
                // false; it receives the room id under the extra key roomId.
                RoomCheckUtils.checkRoom(bean.getRoomId(), new RoomCheckUtils.Callback() {
                    @Override
                    public void getResult(boolean result) {
                        if (!result) {
                            Intent intent = new Intent(mContext, HouseDetailActivity.class);
                            intent.putExtra("roomId", bean.getRoomId());
                            mContext.startActivity(intent);
                        }
                    }
                });

            }
        });
        try {
            // Unlike the building list, the delete icon is shown on every row regardless of the
            // collection flag, and clicks pass the position from this bind to onDel.
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback!=null)
                        callback.onDel(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv;
        ImageView iv;
        TextView tv_shop;
        TextView tv_description;
        TextView tv_price;

        /**
         * Looks up the row's views once per holder so every bind reuses them; the read count and
         * delete icon views are instead found on each bind.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv);
            iv = itemView.findViewById(R.id.iv);
            tv_shop = itemView.findViewById(R.id.tv_shop);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_price = itemView.findViewById(R.id.tv_price);

        }
    }

    public interface Callback {
        void onDel(int position);
    }
}
