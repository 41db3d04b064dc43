/*
 * Shows the details of one order, which arrives as a serialized PayListBean under the Intent extra
 * "data". onCreate inflates the layout and looks up every view in initView. It then fills them
 * from the bean in initData, and only after that sets up the status bar and the back button. The
 * numeric order status picks a banner image, and the price rows are shown with a ￥ prefix.
 */
package com.elremex.pickmelive.HouseModule.orderdetail.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.model.entity.OrderListBean;
import com.elremex.pickmelive.R;

/**
 * 订单详情页面
 */
public class OrderDetailActivity extends AppCompatActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private View vTop;
    private ImageView ivOrderState;
    private TextView tv_room_no;
    private TextView tv_order_state;
    private ImageView iv;
    private TextView tvRoomName;
    private TextView tvOrderTime;
    private TextView tvPrice;
    private TextView tv_old_price_value;
    private TextView tv_price_value;
    private TextView tv_discount_value;
    private TextView tv_discount_all_value;
    private TextView tv_discount_price_all_value;
    /**
     * Set only in initData from the "data" extra. The caller must supply it, because a missing
     * extra leaves this null and the first getter call throws.
     */
    private OrderListBean.PayListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // initView must run before initData, because initData writes into the fields it assigns.
        // It must also run before ImmersionBar, which needs vTop as its status bar view.
        initView();
        initData();
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarView(vTop)
                .init();
        tvTitle.setText("订单详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        vTop = findViewById(R.id.v_top);
        ivOrderState = findViewById(R.id.iv_order_state);
        tv_room_no = findViewById(R.id.tv_room_no);
        tv_order_state = findViewById(R.id.tv_order_state);
        iv = findViewById(R.id.iv);
        tvRoomName = findViewById(R.id.tv_room_name);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvPrice = findViewById(R.id.tv_price);
        tv_old_price_value = findViewById(R.id.tv_old_price_value);
        tv_price_value = findViewById(R.id.tv_price_value);
        tv_discount_value = findViewById(R.id.tv_discount_value);
        tv_discount_all_value = findViewById(R.id.tv_discount_all_value);
        tv_discount_price_all_value = findViewById(R.id.tv_discount_price_all_value);
    }

    private void initData() {
        // On this page the status appears only as the banner image, so the list row's number and
        // state labels are hidden.
        tv_room_no.setVisibility(View.GONE);
        tv_order_state.setVisibility(View.GONE);
        bean = (OrderListBean.PayListBean) getIntent().getSerializableExtra("data");
        // parseInt throws on a null or non-numeric status. Values other than 0 to 3 keep the
        // layout's default banner image.
        int orderState = Integer.parseInt(bean.getOrder_status());
        if (orderState == 0) {
            ivOrderState.setImageResource(R.mipmap.bg_ordering_detail_pay_success);
        } else if (orderState == 1) {
            ivOrderState.setImageResource(R.mipmap.bg_ordering_detail_success);
        } else if (orderState == 2) {
            ivOrderState.setImageResource(R.mipmap.bg_ordering_detail_back);
        } else if (orderState == 3) {
            ivOrderState.setImageResource(R.mipmap.bg_ordering_detail_applying);
        }
        tvRoomName.setText(bean.getRoom_name());
        tvOrderTime.setText(String.format("抢单时间：%s", bean.getCreated_time()));
        // For example, an amount of 1500.0 prints as "1500.0", and the regex strips the trailing
        // ".0" to give 1500元/月. An amount of 1500.5 stays "1500.5".
        tvPrice.setText(String.format("首月特价：%s元/月", String.valueOf(bean.getAmount_pay().doubleValue()).replaceAll("\\.0$", "")));
        // The placeholder is shown until the image loads, or if it never does.
        Glide.with(this)
                .load(bean.getMate_url())
                .placeholder(R.mipmap.icon_placeholder_build_list).into(iv);

        tv_old_price_value.setText(String.format("￥%s", bean.getOriginal_cost()));
        tv_price_value.setText(String.format("￥%s", bean.getSale()));
        tv_discount_value.setText(String.format("￥%s", bean.getPlatform_sale()));
        tv_discount_all_value.setText(String.format("￥%s", bean.getSale_total()));
        // The amount here comes from the value's own toString, not the trimmed text used for the
        // first-month price.
        tv_discount_price_all_value.setText(String.format("￥%s", bean.getAmount_pay()));
    }
}
