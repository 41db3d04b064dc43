/*
 * Shows one titled row for each non-empty city list in the adapter's data, and each row holds a
 * nested three-column grid of names built from that list. getItemCount and getShownList skip null
 * and empty lists in the same way, so row positions map onto the non-empty lists in order. A tap
 * on a name goes through the outer adapter's callback field, which is read at click time, so
 * setCallback may come before or after binding.
 */
package com.elremex.pickmelive.HouseModule.cityList.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Hot cities section of the city list, or with isHistory the recently picked cities: one row per
 * list, each a three-column grid of city names. Empty lists show no row.
 */
public class CityHostAdapter extends BaseRecyclerViewAdapter<List<CityListInfo.AllCityBean.CityListBean>, CityHostAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * Set once in the constructor; the one-argument constructor leaves it false, so every row then
     * gets the hot-city title.
     */
    private boolean isHistory;
    private Callback callback;

    public CityHostAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public CityHostAdapter(Context context, boolean isHistory) {
        super(context);
        mContext = context;
        this.isHistory = isHistory;
    }

    public interface Callback {

        void onClick(CityListInfo.AllCityBean.CityListBean listBean);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_city_host, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.tvTitle.setText(isHistory ? "历史访问城市" : "热门城市");
        // Each bind gives the inner list a fresh three-column grid and a fresh NameAdapter, so a
        // recycled holder never keeps the previous row's cities.
        holder.rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.rv.setAdapter(new NameAdapter(getShownList(position)));
    }

    @Override
    public int getItemCount() {
        // Must count exactly the lists that getShownList can return, or a position could run past
        // the end and throw.
        int count = 0;
        for (List<CityListInfo.AllCityBean.CityListBean> list : getDataList()) {
            if (list != null && !list.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Maps a row position to the position-th non-empty list. The && stops before index-- on a null
     * or empty list, so such lists use up no position. For data [empty, A, B] and position 1, the
     * empty list is skipped, A compares 1 with 0 and leaves index at 0, and B matches and is
     * returned.
     */
    private List<CityListInfo.AllCityBean.CityListBean> getShownList(int position) {
        int index = position;
        for (List<CityListInfo.AllCityBean.CityListBean> list : getDataList()) {
            if (list != null && !list.isEmpty() && index-- == 0) {
                return list;
            }
        }
        // Only reached when position is not below getItemCount().
        throw new IndexOutOfBoundsException("position " + position);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView rv;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rv = itemView.findViewById(R.id.rv);
        }
    }

    /**
     * The city names of one row.
     */
    class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<CityListInfo.AllCityBean.CityListBean> cities;

        NameAdapter(List<CityListInfo.AllCityBean.CityListBean> cities) {
            this.cities = cities;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_city_host_name, parent, false);
            return new RecyclerView.ViewHolder(inflate) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CityListInfo.AllCityBean.CityListBean bean = cities.get(position);
            TextView tv = holder.itemView.findViewById(R.id.tv);
            tv.setText(bean.getName());
            tv.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClick(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }
    }
}
