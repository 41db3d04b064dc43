/*
 * Binds each CityBean of the adapter's data to one row that shows its city text, and reports the
 * tapped bean through an optional callback set with setCallback.
 */
package com.elremex.pickmelive.HouseModule.cityList.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.cityChoose.model.CityBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

/**
 * All cities, one name per row (also the search results); a tap reports the city.
 */
public class CityItemListAdapter extends BaseRecyclerViewAdapter<CityBean, CityItemListAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * Stays null until setCallback is called; taps before then do nothing.
     */
    private Callback callback;

    public CityItemListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public interface Callback {

        void onClick(CityBean cityBean);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final CityBean bean = getDataList().get(position);
        holder.tvCity.setText(bean.getCity());
        // Set anew on each bind because holders are recycled. The lambda captures this position's
        // bean, so a reused row reports the city it now shows. The callback field is read at tap
        // time, and a null callback makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(bean);
            }
        });
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city);
        }
    }
}
