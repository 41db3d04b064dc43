/*
 * RecyclerView adapter for a title row in the city list. Each item inflates one fixed layout and
 * binds nothing beyond what BaseRecyclerViewAdapter does. The layout defaults to item_city_title
 * and can be replaced through a constructor.
 */
package com.elremex.pickmelive.HouseModule.cityList.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class CityTitleAdapter extends BaseRecyclerViewAdapter<String,CityTitleAdapter.BaseViewHolder> {
    private Context mContext;
    private int layoutId = R.layout.item_city_title;
    private boolean isHistory;

    public CityTitleAdapter(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * The given layout replaces the default for every row this adapter creates from then on.
     */
    public CityTitleAdapter(Context context,int layoutId){
        super(context);
        mContext = context;
        this.layoutId = layoutId;
    }
    public CityTitleAdapter(Context context,boolean isHistory){
        super(context);
        mContext = context;
        this.isHistory = isHistory;
    }

    private Callback callback;
    public interface Callback {

        void onClick(CityListInfo.AllCityBean.CityListBean listBean);
    }
    public void setCallback (Callback callback){
        this.callback = callback;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView attaches the row itself; the
        // context comes from the constructor, not from the parent.
        View inflate = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
    }


    /**
     * Holds only the row's root view, since no child views are looked up or bound.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
