/*
 * Renders a single location row from the first element of the adapter's data, if there is one, and
 * routes two taps to the callback. The city text picks that city, and the location text asks to
 * locate again.
 */
package com.elremex.pickmelive.HouseModule.cityList.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

/**
 * Location section of the city list: always one row, showing the located city (tap to pick it)
 * or, before a fix, that locating is under way; "重新定位" locates again.
 */
public class CityLocationAdapter extends BaseRecyclerViewAdapter<CityListInfo.AllCityBean.CityListBean, CityLocationAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * Null until setCallback is called; both taps check it and do nothing without it.
     */
    private Callback callback;

    public CityLocationAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public interface Callback {

        void onClick(CityListInfo.AllCityBean.CityListBean listBean);

        void reLocation();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_city_location, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only element 0 is read. An empty data list yields null, which shows the locating text
        // and turns the city tap into a no-op.
        final CityListInfo.AllCityBean.CityListBean bean = getDataList().isEmpty() ? null : getDataList().get(0);
        holder.tvCity.setText(bean == null ? "定位中..." : bean.getName());
        holder.tvCity.setOnClickListener(v -> {
            if (bean != null && callback != null) {
                callback.onClick(bean);
            }
        });
        // Relocation is offered whether or not a city is known, so it also works while locating is
        // still under way.
        holder.tvLocation.setOnClickListener(v -> {
            if (callback != null) {
                callback.reLocation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the row, with its locating text and relocate button, appears even
        // before any city is set.
        return 1;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        TextView tvLocation;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvLocation = itemView.findViewById(R.id.tv_location);
        }
    }
}
