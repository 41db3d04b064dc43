/*
 * Shows the room-type images of a property in a three-column grid. The list arrives as a
 * serialized extra named "data", and the back button closes the screen.
 */
package com.elremex.pickmelive.PropertyModule.HouseTypeList;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity.PropertyDetailBean;
import com.elremex.pickmelive.PropertyModule.adapter.PropertyHouseTypeAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;

import java.util.List;

public class HouseTypeListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    private List<PropertyDetailBean.RoomTypeImgsBean> list;
    private PropertyHouseTypeAdapter propertyHouseTypeAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_type_list);
        Intent intent = getIntent();
        // If the extra is missing or the cast fails, list stays null and that null is what gets
        // passed to setData below.
        if(intent.hasExtra("data"))
        {
            try {
                list= (List<PropertyDetailBean.RoomTypeImgsBean>) intent.getSerializableExtra("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Must run after setContentView so the bound views exist, and before any of those fields
        // are used.
        ButterKnife.bind(this);
        tvTitle.setText("户型");
        rv.setLayoutManager(new GridLayoutManager(this,3));
        propertyHouseTypeAdapter = new PropertyHouseTypeAdapter(this);
        propertyHouseTypeAdapter.setHasMax(false);
        rv.setAdapter(propertyHouseTypeAdapter);
        // The data is set after the adapter is attached to the RecyclerView.
        propertyHouseTypeAdapter.setData(list);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
