/*
 * Runs the order-and-pay screen for one room: it shows the room from the launch intent, lets the
 * user pick a coupon, computes the price breakdown and pays the amount through Alipay. The chosen
 * coupon comes back through onNewIntent, and setPopData then recomputes the five amounts used by
 * the price label, the breakdown popup and the payment request. Tapping pay sends these amounts to
 * the presenter. The returned order string is paid on a worker thread, and the outcome is posted
 * to mHandler on the main thread, which either opens the result screen or shows a failure toast.
 */
package com.elremex.pickmelive.HouseModule.Ordering.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.Ordering.mvp.contract.OrderingContract;
import com.elremex.pickmelive.HouseModule.Ordering.mvp.model.OrderingModel;
import com.elremex.pickmelive.HouseModule.Ordering.mvp.presenter.OrderingPresenter;
import com.elremex.pickmelive.HouseModule.Ordering.popupview.CouponDetailPopup;
import com.elremex.pickmelive.HouseModule.PayWay.adapter.PayWayListAdapter;
import com.elremex.pickmelive.HouseModule.PayWay.bean.AuthResult;
import com.elremex.pickmelive.HouseModule.PayWay.bean.PayResult;
import com.elremex.pickmelive.HouseModule.PayWay.bean.PayWayBean;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.HouseModule.mycoupon.ui.MyCouponActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SignModule.FirstSign.adapter.RoomTagsAdapter;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.TipPopupView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderingActivity extends BaseMvpActivity<OrderingPresenter>
        implements OrderingContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_tab)
    androidx.recyclerview.widget.RecyclerView rvTab;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cl_coupon_detail)
    ConstraintLayout clCouponDetail;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.iv_ordering_more)
    ImageView ivOrderingMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cl_rule)
    ConstraintLayout clRule;
    private PayWayListAdapter adapter;
    private CouponDetailPopup couponDetailPopup;
    /**
     * This is the coupon the user picked, or null when none is picked. setPopData treats null as a
     * zero discount, and clickConfirm then leaves out couponId and platformSale.
     */
    CouponListBean bean;
    private TipPopupView tipPopupView;
    /**
     * Room details from the launch intent, set in initData and read by every price calculation and
     * by the pay request.
     */
    private HouseDetailEntity entity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Creates the presenter with a new model and a new repository each time the view is set
        // up.
        mPresenter = new OrderingPresenter(new OrderingModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("抢单");
        initRv();
        initPop();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The launch intent's "data" extra must hold a HouseDetailEntity. A coupon sent later
        // under the same key arrives through onNewIntent and does not replace getIntent().
        entity = (HouseDetailEntity) intent.getSerializableExtra("data");
        tvNum.setText(entity.getRoomInfo().getRoomNo());
        tvShop.setText(intent.getStringExtra("name"));
        tvLine.setText(entity.getBuildInfo().getMetroLine().replace("/", ""));
        tvCode.setText(String.format("房屋编码：%s", entity.getRoomInfo().getRoomFlagNo()));
        tvPrice.setText(String.format("￥%s", entity.getRoomInfo().getMonthSale()));
        rvTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Room tags come as a comma-separated list of codes, and each known code becomes a Chinese
        // label. Unknown codes are dropped, so "METRO,BUS,X" gives two tags.
        String[] split = entity.getRoomInfo().getRoomTags().split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            switch (split[i]) {
                case "HOUSEMECHO":
                    list.add("有家电");
                    break;
                case "METRO":
                    list.add("近地铁");
                    break;
                case "BUS":
                    list.add("近公交");
                    break;
                case "ELEVATOR":
                    list.add("有电梯");
                    break;
            }
        }
        RoomTagsAdapter roomTagsAdapter = new RoomTagsAdapter(this, list);
        rvTab.setAdapter(roomTagsAdapter);
        // Computes the first breakdown with no coupon, so the price label shows the amount to pay
        // instead of the raw sale price.
        setPopData();
    }

    private void initRv() {
        // Alipay is the only method listed, and the request body sends payType 1 whatever this
        // list shows.
        rv.setLayoutManager(new LinearLayoutManager(OrderingActivity.this));
        adapter = new PayWayListAdapter(OrderingActivity.this);
        rv.setAdapter(adapter);
        ArrayList<PayWayBean> mList = new ArrayList<>();
        mList.add(new PayWayBean(R.mipmap.icon_pay_way1, "支付宝"));
        adapter.setData(mList);
    }

    private void initPop() {
        // The breakdown popup opens above the bottom bar. The arrow icon turns to 180 degrees
        // while the popup is visible and back to 0 when it closes.
        couponDetailPopup = (CouponDetailPopup) new XPopup.Builder(this)
                .atView(clBottom)
                .popupPosition(PopupPosition.Top)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                        ivOrderingMore.setRotation(180);
                    }

                    @Override
                    public void onDismiss() {
                        ivOrderingMore.setRotation(0);

                    }
                })
                .asCustom(new CouponDetailPopup(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry "data" change the coupon; any other relaunch keeps the current
        // selection.
        if (intent.hasExtra("data")) {
            bean = (CouponListBean) intent.getSerializableExtra("data");
            tvCouponName.setText(bean.getCoupon_name());
            setPopData();
        }
    }

    @OnClick({R.id.iv_back, R.id.cl_coupon, R.id.tv_pay, R.id.cl_coupon_detail, R.id.cl_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_coupon:
                Intent intent = new Intent(this, MyCouponActivity.class);
                // Passes the sale price to the coupon list as a double, parsed from its string
                // form, together with couponType 1.
                intent.putExtra("price", Double.valueOf(String.valueOf(entity.getRoomInfo().getMonthSale())));
                intent.putExtra("couponType", 1);
                startActivity(intent);
                break;
            case R.id.tv_pay:
                clickConfirm();
                break;
            case R.id.cl_coupon_detail:
                // Recomputes before toggling, so the popup never shows amounts from before the
                // current coupon.
                setPopData();
                couponDetailPopup.toggle();
                break;
            case R.id.cl_rule:
                mPresenter.agreement();
                break;
            default:
        }
    }

    private void clickConfirm() {
        // Refreshes coupons first, so the request carries the amounts for the current coupon.
        setPopData();
        // The indices follow setPopData's array: originalCost is the monthly rent, sale is the
        // sale price, saleTotal is the total discount and amountPay is the amount due. roomId is
        // parsed from a string, and Long.parseLong throws if that string is not a number.
        Map<String, Object> body = new MapEntity
                .Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("payType", 1)
                .putData("roomId", Long.parseLong(entity.getRoomInfo().getId()))
                .putData("originalCost", coupons[0])
                .putData("sale", coupons[1])
                .putData("saleTotal", coupons[3])
                .putData("amountPay", coupons[4])
                .putData("phone", UserInfoParse.getUserPhone())
                .putData("roomName", tvShop.getText().toString())
                .putData("roomNo", tvNum.getText().toString())
                .build()
                .getMap();
        // Coupon fields are sent only when a coupon is selected, and platformSale is its discount,
        // coupons[2].
        if (bean != null) {
            body.put("couponId", bean.getCoupon_id());
            body.put("platformSale", coupons[2]);
        }
        mPresenter.activityAliPay(body);
    }

    /**
     * These hold the results of the last setPopData call. coupons bundles them with the coupon
     * discount for the popup and for the request.
     */
    BigDecimal oldPrice = new BigDecimal(0);
    BigDecimal salePrice = new BigDecimal(0);
    BigDecimal couponTotal = new BigDecimal(0);
    BigDecimal payTotal = new BigDecimal(0);

    private BigDecimal[] coupons;

    // coupons: original rent, actual rent, coupon discount, total discount, amount to pay
    private void setPopData() {
        // This is the coupon discount, which stays zero when no coupon is picked. Type 0 is a
        // fixed reduction, and any other type is a rate. For example, discount 0.9 on a sale price
        // of 2800 gives 2800 × 0.1 = 280.00, rounded half up to two places.
        BigDecimal bigDecimal = new BigDecimal(0);
        if (bean != null) {
            if (Integer.parseInt(bean.getType()) == 0) {
                bigDecimal = bean.getReduce_amount();
            } else {
                BigDecimal multiply = BigDecimal.ONE.subtract(bean.getDiscount());
                bigDecimal = entity.getRoomInfo().getMonthSale().multiply(multiply).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
        }
        // The monthly rent arrives as a string and is parsed to a double before it becomes a
        // BigDecimal, while the sale price is already a BigDecimal.
        oldPrice = BigDecimal.valueOf(Double.parseDouble(entity.getRoomInfo().getMonthRent()));
        salePrice = entity.getRoomInfo().getMonthSale();

        // With rent 3000, sale 2800 and the 280 coupon above, couponTotal is 3000 − 2800 + 280 =
        // 480 and payTotal is 2800 − 280 = 2520.
        couponTotal = oldPrice.subtract(salePrice).add(bigDecimal);//原价-实际房租+优惠券
        payTotal = salePrice.subtract(bigDecimal);//实际支付 实际房租-优惠券

        coupons = new BigDecimal[]{oldPrice, salePrice, bigDecimal, couponTotal, payTotal};
        // The popup is only updated once it has been built.
        if (couponDetailPopup != null) {
            couponDetailPopup.setData(coupons);
        }

        tvPrice.setText(String.format("￥%s", payTotal));
    }

    @Override
    public void getDataSuccess(AgreementInfo agreementInfo) {
        // The tip popup is built once, with the first agreement text received, and later successes
        // show that same popup again.
        if (tipPopupView == null) {
            tipPopupView = (TipPopupView) new XPopup.Builder(OrderingActivity.this)
                    .autoOpenSoftInput(false)
                    .asCustom(new TipPopupView(OrderingActivity.this, agreementInfo.getAgreement().getContent()));
        }
        tipPopupView.show();
    }


    @Override
    public void getPaySuccess(AliPayInfo aliPayInfo) {
        String orderInfo = aliPayInfo.getInfo();
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result map
        // is passed to mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderingActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * These are the message codes for mHandler: one for a payment result and one for an
     * authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the result screen opens with orderingPaySuccess set to true,
                        // and this screen stays open beneath it. Any other status shows the
                        // failure toast.
                        Intent intent = new Intent(OrderingActivity.this, ResultActivity.class);
                        intent.putExtra("orderingPaySuccess", true);
                        startActivity(intent);
                    } else {
                        toastUtils.showSingleToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(OrderingActivity.this, getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(OrderingActivity.this, getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ordering;
    }

    /**
     * Shows the message in a dialog that has a single confirm button and no dismiss callback.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.sure, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
