/*
 * Shows extra details of one property read from a PropertyDetailBean passed as the serialized
 * "data" extra. The details are delivery date, address, developer name, property years, decoration
 * standard and property type. getTime and getStr turn raw bean values into display text, and the
 * back button closes the screen.
 */
package com.elremex.pickmelive.PropertyModule.MoreDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity.PropertyDetailBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;

public class MoreDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_de)
    TextView tvDe;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.v_top)
    View vTop;
    private PropertyDetailBean bean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_detail);
        Intent intent = getIntent();
        // The caller must supply the bean; without it bean stays null and the first getter call
        // below throws.
        if(intent.hasExtra("data"))
        {
            try {
                bean = (PropertyDetailBean) intent.getSerializableExtra("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ButterKnife.bind(this);
        tvTitle.setText("更多说明");
        tvTime.setText(getTime(bean.getDeliveryTime()));
        tvAddress.setText(bean.getBuildAddr());
        tvShop.setText(bean.getDevName());
        tvYear.setText(bean.getPropertyYear()+"年");
        // String.valueOf lets the comparison work whatever type getDecorateStand returns. A value
        // of 1 selects the first label, and any other value selects the second.
        tvDe.setText("1".equals(String.valueOf(bean.getDecorateStand()))?"毛坯":"非毛坯");
        tvP.setText(getStr(bean.getPropertyType()));
        setBarColor(R.color.colorWhite,true,vTop);
    }

    /**
     * Turns text shaped like A-B-C into A年B月C日. Empty or null input returns the pending label, and
     * so does input with fewer than three dash-separated parts, because the index error is caught
     * and the default kept.
     */
    private String getTime(String deliveryTime) {
        if(TextUtils.isEmpty(deliveryTime))
            return "待定";
        String[] split = deliveryTime.split("-");
        String date = "待定";
        try {
            date = split[0]+"年"+split[1]+"月"+split[2]+"日";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Maps types 1, 2 and 3 to their labels; any other number yields an empty string.
     */
    private String getStr(int propertyType) {
        return propertyType==1?"商用住宅":(propertyType==2?"公寓":(propertyType==3?"别墅":""));
    }
}
