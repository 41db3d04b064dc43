/*
 * Binds property list entries into cards: an image with an optional play icon, the name, the price
 * per square metre, an area name resolved from a code, a horizontal tag row, an optional delete
 * icon, and a tap that opens the detail screen. Province, city and area data is loaded once in the
 * constructor and searched for every row's area code. Each part of binding sits in its own
 * try/catch, so a bad field in one part leaves the other parts bound. isCollection and status are
 * read during binding or on click, so set them before the rows are bound.
 */
package com.elremex.pickmelive.PropertyModule.adapter;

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
import com.elremex.pickmelive.PropertyModule.PropertyDetail.ui.PropertyDetailActivity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.adapter.HomeTabListAdapter;
import com.elremex.pickmelive.bean.ProvinceDataBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.CityUtil;
import com.elremex.pickmelive.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePropertyListAdapter extends BaseRecyclerViewAdapter<PropertyListBean, HomePropertyListAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * When true, each bound row shows the delete icon.
     */
    private boolean isCollection;
    private ArrayList<HomeTabListAdapter> homeTabListAdapters = new ArrayList<>();
    /**
     * -1 means the detail Intent carries no status extra; any other value is passed under the key
     * "status".
     */
    private int status = -1;
    private Callback callback;
    /**
     * Loaded once here and searched on every bind to turn the row's area code into a name.
     */
    private List<ProvinceDataBean> provinceDataBeans;

    public HomePropertyListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        provinceDataBeans = CityUtil.JsonDataToString(mContext);
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_home_property_list, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // bean is final so the click listener below opens the detail screen for this row's own
        // entry.
        final PropertyListBean bean = getDataList().get(position);
        // The image request is started before hasMp4 is parsed. A null or non-numeric value throws
        // and is caught, so the image still loads and the play icon stays hidden.
        try {
            //楼盘图片
            ImageView iv = holder.itemView.findViewById(R.id.iv);
            String url = bean.getBuildImg();
            Glide.with(mContext)
                    .load(StrUtils.checkUrl(url))
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_placeholder_build_list)
                    .into(iv);

            //播放键
            holder.itemView.findViewById(R.id.iv_play).setVisibility(View.GONE);
            // Only a value that parses to 1 shows the icon; any other number hides it.
            holder.itemView.findViewById(R.id.iv_play).setVisibility(Integer.parseInt(bean.getHasMp4()) == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //楼盘名字
            TextView tv_build_name = holder.itemView.findViewById(R.id.tv_build_name);
            // The four listed build IDs get a fixed suffix appended to the name, and every other
            // ID shows the name unchanged.
            if ("1268774590560956417".equals(bean.getBuildId()) || "1268773289949229058".equals(bean.getBuildId()) || "1268770881747644418".equals(bean.getBuildId()) || "1268769445706035202".equals(bean.getBuildId())) {
                tv_build_name.setText(bean.getBuildName() + "（测试数据）");
            } else {
                tv_build_name.setText(bean.getBuildName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //楼盘价格
            TextView tv_price = holder.itemView.findViewById(R.id.tv_price);
            // The price's text form is followed by the per-square-metre unit, e.g. a price that
            // prints as 12000 shows "12000元/㎡".
            tv_price.setText(String.format("%s元/㎡", String.valueOf(bean.getBuildPrice())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //楼盘所在区域
            ProvinceDataBean.CityBean.AreaBean areaBeanByCode = CityUtil.getOneAreaBeanByCode(bean.getArea(), provinceDataBeans);
            TextView tv_description = holder.itemView.findViewById(R.id.tv_description);
            // The raw area code is shown when no area matches or the matched name is empty.
            if (areaBeanByCode == null) {
                tv_description.setText(bean.getArea());
            } else {
                String areaName = areaBeanByCode.getName();
                if (!TextUtils.isEmpty(areaName)) {
                    tv_description.setText(areaName);
                } else {
                    tv_description.setText(bean.getArea());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //楼盘Tag
        try {
            ArrayList<String> list = new ArrayList<>();
            // Sale status 1 or 2 puts one fixed status label ahead of the property's own tags;
            // other values add no label.
            int saleStatus = bean.getSaleStatus();
            if (saleStatus == 1) {
                list.add("在售");
            }
            if (saleStatus == 2) {
                list.add("待售");
            }
            // A property whose tag list is null adds no tags of its own.
            if (bean.getTagS() != null) {
                list.addAll(bean.getTagS());
            }
            RecyclerView recyclerView = holder.itemView.findViewById(R.id.rv);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // A new tag adapter is created on every bind and is attached only when there are tags
            // to show.
            HomeTabListAdapter adapter = new HomeTabListAdapter(mContext, R.layout.item_property_list_tab);
            homeTabListAdapters.add(adapter);
            // The layout manager is set only the first time, so a recycled row keeps its existing
            // one.
            if (recyclerView.getLayoutManager() == null)
                recyclerView.setLayoutManager(layoutmanager);
            if (list.size() > 0) {
                holder.rv.setAdapter(adapter);
                holder.rv.setVisibility(View.VISIBLE);
                adapter.setData(list);
            } else {
                // INVISIBLE rather than GONE keeps the space the tag row takes up.
                holder.rv.setVisibility(View.INVISIBLE);
            }
            View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches on the tag list are forwarded to the item view, so tapping the tags
                    // runs the card's own click handling (opening the detail screen).
                    return holder.itemView.onTouchEvent(event);
                }
            };
            holder.rv.setOnTouchListener(onTouchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //删除
        try {
            // Visible only when isCollection is true.
            holder.iv_delete.setVisibility(isCollection ? View.VISIBLE : View.GONE);
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The index passed on is the position this row had when it was bound.
                        callback.onDel(position);
                    }
                }
            });
        } catch (Exception e) {

        }
        try {
            //进入楼盘详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PropertyDetailActivity.class);
                    if (status != -1)
                        intent.putExtra("status", status);
                    // The whole bean travels as the "data" extra, so PropertyListBean must be
                    // Serializable or Parcelable for this putExtra overload to compile.
                    intent.putExtra("data", bean);
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the tag list and delete icon; the other views are looked up on each bind.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv;
        ImageView iv_delete;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Implemented by the owner to handle delete taps and given the row's bind-time position.
     */
    public interface Callback {
        public void onDel(int position);
    }
}
