/*
 * Binds building records into RecyclerView rows that show an image, a name, a price per square
 * metre, an area name and a horizontal strip of tags. The constructor loads province data once,
 * and each bind looks up the record's area code in it. The collection flag set through
 * setCollection decides whether each row shows its delete icon. Delete clicks go to the Callback
 * with the row position, and tapping the row opens PropertyDetailActivity for that building. Most
 * binding steps sit in their own try blocks, so a failure in one field only logs its stack trace
 * and the rest of the row is still filled.
 */
package com.elremex.pickmelive.ManagerModule.startList.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.BuildCollectionEntity;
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

public class BuildRecordListAdapter extends BaseRecyclerViewAdapter<BuildCollectionEntity.PageListBean.RecordsBean, BuildRecordListAdapter.BaseViewHolder> {


    private int layoutId = R.layout.item_rv_home_property_list;
    private ArrayList<HomeTabListAdapter> homeTabListAdapters = new ArrayList<>();
    private Context mContext;
    /**
     * Province, city and area tree loaded once in the constructor and read on every bind to turn
     * an area code into a display name.
     */
    private List<ProvinceDataBean> provinceDataBeans;
    private boolean isBig;
    /**
     * Receives delete clicks; while it is null, tapping the delete icon does nothing.
     */
    private Callback callback;
    /**
     * When true, every bound row shows its delete icon; otherwise the icon is GONE.
     */
    private boolean isCollection;

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public BuildRecordListAdapter(Context context) {
        super(context);
        mContext = context;
        provinceDataBeans = CityUtil.JsonDataToString(context);

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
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
        // Row data comes from the base adapter's list, so position must lie inside that list when
        // binding.
        final BuildCollectionEntity.PageListBean.RecordsBean bean = getDataList().get(position);
        try {
            ImageView iv = holder.itemView.findViewById(R.id.iv);
            String buildImg = bean.getBuildImg();
            // StrUtils.checkUrl prepares the stored image path before Glide loads it; the
            // placeholder shows while loading, and dontAnimate skips the fade-in.
            Glide.with(mContext).load(StrUtils.checkUrl(buildImg)).placeholder(R.mipmap.icon_placeholder_room_list).dontAnimate().into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            try {
                TextView tvName = holder.itemView.findViewById(R.id.tv_build_name);
                tvName.setText(bean.getBuildName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TextView tv = holder.itemView.findViewById(R.id.tv_price);
                // The price is shown as a plain number followed by the per-square-metre unit, so
                // 12000 becomes 12000元/㎡.
                tv.setText(String.format("%s元/㎡", String.valueOf(bean.getBuildPrice())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ProvinceDataBean.CityBean.AreaBean area = CityUtil.getOneAreaBeanByCode(bean.getArea(), provinceDataBeans);
                TextView tv_Descr = holder.itemView.findViewById(R.id.tv_description);
                // When the code matches no area, the raw area code itself is shown instead of a
                // name.
                tv_Descr.setText(area != null ? area.getName() : bean.getArea());
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<String> mList = new ArrayList<>();

            // Sale status adds one leading tag: 1 adds 在售, 2 adds 待售, and any other value adds
            // none; the record's own tags come after it.
            int status = bean.getSaleStatus();
            if (status == 1) {
                mList.add("在售");
            } if (status == 2) {
                mList.add("待售");
            }
            // A record whose tag list is null adds no tags of its own.
            if (bean.getTagS() != null) {
                mList.addAll(bean.getTagS());
            }

            RecyclerView rv = holder.itemView.findViewById(R.id.rv);

            HomeTabListAdapter adapter = null;
            try {
                adapter = homeTabListAdapters.get(position);

            } catch (Exception e) {
                e.printStackTrace();
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            adapter = new HomeTabListAdapter(mContext, R.layout.item_property_list_tab);
            homeTabListAdapters.add(adapter);
            // A recycled holder keeps its layout manager, so one is set only the first time this
            // row view is bound.
            if (rv.getLayoutManager() == null) {
                rv.setLayoutManager(layoutManager);
            }
            // With no tags the strip becomes INVISIBLE rather than GONE, so it still takes up its
            // space in the row layout.
            if (mList.size() > 0) {
                holder.rv.setAdapter(adapter);
                holder.rv.setVisibility(View.VISIBLE);

                adapter.setData(mList);
            } else {
                holder.rv.setVisibility(View.INVISIBLE);

            }

            holder.iv_delete.setVisibility(isCollection ? View.VISIBLE : View.GONE);
            // The listener captures the position from this bind, and that is the value onDel
            // receives.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback!=null){
                        callback.onDel(position);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PropertyDetailActivity.class);
                    // The detail screen receives a PropertyListBean that carries only the building
                    // id, under the extra key data.
                    PropertyListBean bean1 = new PropertyListBean();
                    bean1.setBuildId(bean.getBuildId());
                    intent.putExtra("data", bean1);
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Caches only the tag strip and the delete icon; the image and text views are looked up again
     * on each bind.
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

    public interface Callback {
        void onDel(int position);
    }
}
