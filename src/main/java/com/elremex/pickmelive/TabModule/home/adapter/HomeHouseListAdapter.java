/*
 * Binds house listing cards from HomeListBean.PageListBean rows into one of several layouts, and
 * opens the house detail screen when a card passes a room check. The layout id chosen at
 * construction decides which views exist, so onBindViewHolder branches on whether that id equals
 * item_rv_home_house_box_list and wraps lookups that may fail in try blocks. Each bind sets the
 * price, cover image, name, distance text and a nested horizontal tag list built by
 * HomeTabListAdapter. It then installs a click listener that calls RoomCheckUtils.checkRoom before
 * starting HouseDetailActivity. setShowDistance rebinds all rows through notifyDataSetChanged.
 */
package com.elremex.pickmelive.TabModule.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.widget.GlideRoundedCornersTransform;
import com.elremex.pickmelive.util.HouseParesUtils;
import com.elremex.pickmelive.util.KeyUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.RoomCheckUtils;
import com.elremex.pickmelive.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHouseListAdapter extends BaseRecyclerViewAdapter<HomeListBean.PageListBean, HomeHouseListAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Read only by the first distance block in onBindViewHolder. For layouts other than the box
     * list, the later distance block sets the same tv_distance view again by a null check on
     * getDistance, so the flag's effect lasts only on the box layout.
     */
    private boolean showDistance;
    /**
     * Default row layout. The two-argument constructors can replace it, and binding compares it
     * against item_rv_home_house_box_list to decide which views to touch.
     */
    private int layoutId = R.layout.item_rv_home_house_list;
    private boolean isCollection;
    private Callback callback;
    private TouchListener touchListener;
    private boolean isBig;

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
        notifyDataSetChanged();
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public HomeHouseListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public HomeHouseListAdapter(Context context, int layoutId) {
        super(context);
        mContext = context;
        this.layoutId = layoutId;
    }

    /**
     * With isBig true, the big card layout replaces the default. With false, the default layout
     * stays.
     */
    public HomeHouseListAdapter(Context context, boolean isBig) {
        super(context);
        this.isBig = isBig;
        mContext = context;
        if (isBig){
            this.layoutId = R.layout.item_rv_home_list_big;
        }
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeListBean.PageListBean bean = getDataList().get(position);

        // tv_read_num is fetched without a null check, so a layout lacking it throws inside this
        // try and the rest of the bind still runs.
        try {
            TextView distance = holder.itemView.findViewById(R.id.tv_distance);
            if (distance != null) {
                if (showDistance) {
                    distance.setVisibility(View.VISIBLE);
                    distance.setText(String.format("距我%sm", bean.getDistance()));
                } else {
                    distance.setVisibility(View.GONE);
                }
            }
            if (layoutId != R.layout.item_rv_home_house_box_list) {
                TextView tvReadNum = holder.itemView.findViewById(R.id.tv_read_num);
                tvReadNum.setText(String.valueOf(bean.getReadNum()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutId ==R.layout.item_rv_home_house_box_list){
            // A types value of 1 shows the sale price; any other value shows the monthly rent. The
            // literal ".00" is then stripped, so 1200.00 becomes 1200 but 1200.50 is kept as it
            // is.
            if (bean.getTypes()==1) {
                holder.tv_price.setText(String.valueOf(bean.getMonthSale()).replace(".00",""));
            } else {
                holder.tv_price.setText(String.valueOf(bean.getMonthRent()).replace(".00",""));
            }
            // The box layout gets a center crop plus corners of radius 10 rounded on all sides.
            // Other layouts load the image with only the placeholder.
            Glide.with(mContext).load(StrUtils.checkUrl(bean.getMetaUrl()))
                    .dontAnimate()
                    .transform(new CenterCrop(),
                            new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL))
                    .placeholder(R.mipmap.icon_placeholder_room_list)
                    .into(holder.iv);
        }else {
            Glide.with(mContext).load(StrUtils.checkUrl(bean.getMetaUrl())).dontAnimate().placeholder(R.mipmap.icon_placeholder_room_list).into(holder.iv);
        }
        try {
            // A getHasMp4 of 0 hides the video marker, and any other value shows it. The sale
            // marker shows only when types is 1. Layouts without these views throw into the catch
            // and leave both markers untouched.
            holder.itemView.findViewById(R.id.iv_video).setVisibility(bean.getHasMp4() == 0 ? View.GONE : View.VISIBLE);
            if (bean.getTypes() == 1) {
                holder.itemView.findViewById(R.id.iv_sale).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.iv_sale).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name = HouseParesUtils.getHouseName(bean);
        // Four hard-coded room ids get a suffix appended to the displayed name.
        // HomeSalePriceAdapter makes the same check.
        if ("1275695775823540226".equals(bean.getRoomId()) || "1275757298650566658".equals(bean.getRoomId()) || "1275758480785788929".equals(bean.getRoomId()) || "1275695405521022978".equals(bean.getRoomId())) {
            name = name + "（测试数据）";
        }
        holder.tv_shop.setText(name);
        // A null description hides the view. Otherwise backslashes and forward slashes are
        // stripped before display.
        if (bean.getDistanceDes() == null) {
            holder.tv_description.setVisibility(View.GONE);
        } else {
            holder.tv_description.setVisibility(View.VISIBLE);
            try {
                holder.tv_description.setText(bean.getDistanceDes().replace("\\", "").replace("/", ""));
            } catch (Exception e) {
                e.printStackTrace();
                holder.tv_description.setText("");
            }
        }
        List<String> tags = new ArrayList<>();
        try {
            // A roomTags value such as ["a","b"] loses its escaped quotes, brackets and quotes,
            // becomes a,b and splits into two keys. Each key is then mapped through
            // KeyUtil.getStrByKey. A null roomTags throws here and leaves the tag list empty.
            String roomTags = bean.getRoomTags().replace("\\\"", "")
                    .replace("[", "")
                    .replace("]", "")
                    .replace("\"", "");
            String[] split = roomTags.split(",");
            for (int i = 0; i < split.length; i++) {
                tags.add(KeyUtil.getStrByKey(split[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hand touches on the tag list over to the item view so the item stays clickable
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event){
                return  holder.itemView.onTouchEvent(event);
            }
        };
        holder.rv.setOnTouchListener(listener);

        // Each bind creates a fresh layout manager and HomeTabListAdapter for the nested list, and
        // that adapter shows at most three tags by default. INVISIBLE rather than GONE keeps the
        // list's space in the row when there are no tags.
        if (tags.size() > 0) {
            holder.rv.setVisibility(View.VISIBLE);
            holder.rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            HomeTabListAdapter adapter = new HomeTabListAdapter(mContext);
            adapter.setData(tags);
            holder.rv.setAdapter(adapter);
        } else {
            holder.rv.setVisibility(View.INVISIBLE);
        }


        if (layoutId != R.layout.item_rv_home_house_box_list) {
            TextView tvOldPrice = holder.itemView.findViewById(R.id.tv_old_price);
            // The strike-through bit is OR-ed into the existing flags, so rebinding a recycled row
            // keeps it set exactly once.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView tvDistance = holder.itemView.findViewById(R.id.tv_distance);
            TextView tvDian = holder.itemView.findViewById(R.id.dian);
            // For types 1 the sale price is the main figure and the monthly rent shows struck
            // through beside it. For example, a sale price of 1000.00 and a rent of 1500.00 show
            // 1000 and 1500元/月.
            if (bean.getTypes() == 1) {
                tvOldPrice.setVisibility(View.VISIBLE);
                holder.tv_price.setText(String.valueOf(bean.getMonthSale()).replace(".00",""));
                tvOldPrice.setText(String.format("%s元/月", String.valueOf(bean.getMonthRent()).replace(".00","")));
            } else {
                tvOldPrice.setVisibility(View.GONE);
                holder.tv_price.setText(String.valueOf(bean.getMonthRent()).replace(".00",""));
            }
            if (bean.getDistance() == null) {
                tvDistance.setVisibility(View.GONE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(String.format("距我%sm", bean.getDistance()));
            }
            // The dot separator appears only when both distance and monthSale are non-null.
            if (bean.getDistance() != null && bean.getMonthSale() != null) {
                tvDian.setVisibility(View.VISIBLE);
            } else {
                tvDian.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // roomId must parse as a long for checkRoom. The detail screen opens only when the
                // callback reports canNotToDetail as false, and it receives roomId plus types as
                // activityType.
                RoomCheckUtils.checkRoom(Long.parseLong(bean.getRoomId()), new RoomCheckUtils.Callback() {
                    @Override
                    public void getResult(boolean canNotToDetail) {
                        LogUtils.d("HomeHouseListAdapter","canNotToDetail "+canNotToDetail);
                        if (!canNotToDetail) {
                            Intent intent = new Intent(mContext, HouseDetailActivity.class);
                            intent.putExtra("roomId", bean.getRoomId());
                            intent.putExtra("activityType", bean.getTypes());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    public interface Callback {
        public void onDel(int pos);
    }


    /**
     * Caches the views that onBindViewHolder uses on every layout. Each field is null if the
     * inflated layout lacks that id.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_shop;
        TextView tv_description;
        TextView tv_price;
        RecyclerView rv;
        ImageView iv;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_shop = itemView.findViewById(R.id.tv_shop);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Forwards touches to the holder's item view, in the same way as the inline listener created
     * in onBindViewHolder.
     */
    class TouchListener implements View.OnTouchListener {
        private BaseViewHolder holder;

        public TouchListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return holder.itemView.onTouchEvent(event);
        }
    }


}
