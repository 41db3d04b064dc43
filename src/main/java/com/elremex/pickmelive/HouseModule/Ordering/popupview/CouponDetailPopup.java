/*
 * Shows the price breakdown in an anchored popup with a partial shadow, filling five labels with
 * amounts prefixed by the yuan sign. Values arrive through setData, which may run before or after
 * the content is set up. initView looks up the labels once and then rewrites all of them from the
 * stored array. Tapping the background view dismisses the popup.
 */
package com.elremex.pickmelive.HouseModule.Ordering.popupview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class CouponDetailPopup extends PartShadowPopupView {
    protected TextView tv_old_price_value;
    protected TextView tv_price_value;
    //平台优惠
    protected TextView tv_discount_value;
    protected TextView tv_discount_all_value;
    //到手价
    protected TextView tv_discount_price_all_value;

    private Context mContext;
    private BigDecimal[] data;
    private ArrayList<TextView> textViews;

    public CouponDetailPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.v_bg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initView();
    }

    public void setData(BigDecimal... bigDecimals) {
        this.data = bigDecimals;
        initView();
    }

    private void initView() {
        // A non-null textViews means the labels were already looked up, so later calls only
        // refresh the text.
        if (textViews == null) {
            tv_old_price_value = findViewById(R.id.tv_old_price_value);
            tv_price_value = findViewById(R.id.tv_price_value);
            tv_discount_value = findViewById(R.id.tv_discount_value);
            tv_discount_all_value = findViewById(R.id.tv_discount_all_value);
            tv_discount_price_all_value = findViewById(R.id.tv_discount_price_all_value);
            textViews = new ArrayList<>(Arrays.asList(tv_old_price_value, tv_price_value,
                    tv_discount_value, tv_discount_all_value, tv_discount_price_all_value));
        }
        // Label i shows data[i], so data needs at least five entries in this order: old price,
        // price, platform discount, total discount, final price. A value of 2520.00 shows as
        // ￥2520.00.
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setText(String.format("￥%s", data[i]));
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ordering_detail;
    }
}
