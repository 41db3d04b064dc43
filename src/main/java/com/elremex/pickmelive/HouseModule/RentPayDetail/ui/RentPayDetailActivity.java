/*
 * Shows one month's rent bill. It reads a bill id, a room id, a pay flag or a whole edit record
 * from the launching Intent, asks the presenter for the bill, and fills the fee and meter rows
 * when the view callbacks return. When a bill arrives it keeps the contact's phone and chat id,
 * then requests the building's unit prices as a second step using buildingId from the bill and
 * roomId from the Intent. Tapping pay asks the presenter for a signed order, runs Alipay's PayTask
 * on a worker thread and gets the result back on the main thread through mHandler, which reloads
 * the bill on success.
 */
package com.elremex.pickmelive.HouseModule.RentPayDetail.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.PayWay.bean.AuthResult;
import com.elremex.pickmelive.HouseModule.PayWay.bean.PayResult;
import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.contract.RentPayDetailContract;
import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.model.RentPayDetailModel;
import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.model.entity.MonthRentInfo;
import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.presenter.RentPayDetailPresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.util.PhoneUtil;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Runs in one of two modes chosen in initView. In the tenant view, keyed by a "logId" extra, the
 * pay bar shows when "canPay" is true. In the edit view, keyed by a serialized "data" record, the
 * pay bar is hidden, the edit bar is shown and the title carries the room number.
 */
public class RentPayDetailActivity extends BaseMvpActivity<RentPayDetailPresenter> implements RentPayDetailContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv_price4)
    TextView tvPrice4;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv_price5)
    TextView tvPrice5;
    @BindView(R.id.cl5)
    ConstraintLayout cl5;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.cl_to_contract)
    ConstraintLayout clToContract;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.cl_bottom_edit)
    ConstraintLayout clBottomEdit;
    @BindView(R.id.iv1s)
    ImageView iv1s;
    @BindView(R.id.tv_price1s)
    TextView tvPrice1s;
    @BindView(R.id.cl1s)
    ConstraintLayout cl1s;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.v_top)
    View vTop;


    /**
     * Trade number of the latest Alipay order, taken from the presenter's reply in
     * getDataSuccess(AliPayInfo).
     */
    private String orderNo = "";//订单号


    /**
     * Non-null only in edit mode; loadData checks it to choose getMonthRentInfoHM over
     * getMonthRentInfo, and the bar logic in initView depends on the same mode.
     */
    private RentStatueListBean bean;//编辑时传过来的数据
    /**
     * Built once in initPop; basePopupView wraps it so the call button only has to show it.
     */
    private MyConfirmPopupView popupView;
    /**
     * phone and userId come from the first link man of the latest bill and stay null until a bill
     * has loaded.
     */
    private String phone;
    private String userId;
    private BasePopupView basePopupView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_rent_pay_detail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views; the pay thread posts the map returned by payV2 here under SDK_PAY_FLAG.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()   {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // Reloads the bill so getDataSuccess sees the new pay state and hides the
                        // pay bar.
                        loadData();
                    } else {
                        //支付失败

                        showToast("支付失败");

                    }
                    break;
                }
                // Both outcomes open an alert that appends the auth result to the success or
                // failure text.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // resultStatus 为9000且 resultCode 为200 代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(mContext, getString(R.string.auth_success) + authResult);
                    } else {
                        showAlert(mContext, getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Activity reference handed to PayTask and showAlert from inside the handler and the pay
     * runnable.
     */
    private Activity mContext = this;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initPop();
        // The presenter is built here, so any loadData call must come after this line.
        mPresenter = new RentPayDetailPresenter(new RentPayDetailModel(new RepositoryManager()), this);
        tvTitle.setText("房租费用明细");

        setBarColor(R.color.colorWhite, true, vTop);
        Intent intent = getIntent();
        // canPay stays false when the extra is absent, which keeps the pay bar hidden.
        if (intent.hasExtra("canPay")) {
            canPay = intent.getBooleanExtra("canPay", false);
        }
        clBottom.setVisibility(canPay ? View.VISIBLE : View.GONE);
        if (intent.hasExtra("logId")) {
            logId = intent.getStringExtra("logId");
            loadData();
        }
        if (intent.hasExtra("roomId")) {
            roomId = intent.getStringExtra("roomId");
        }

        // Edit mode overrides the bars set above: the pay bar is hidden whatever canPay says and
        // the edit bar is shown; with a null record the method stops here and no bill is loaded.
        if (intent.hasExtra("data")) {
            //编辑~~~

            bean = (RentStatueListBean) intent.getSerializableExtra("data");
            try {
                clBottom.setVisibility(View.GONE);
                clBottomEdit.setVisibility(View.VISIBLE);
                if (bean == null) {
                    return;
                }
                // Ids from the record replace any taken from separate extras, so loadData can run
                // a second time here if a "logId" extra was also present.
                logId = bean.getLogId();
                roomId = bean.getRoomId();
                tvTitle.setText(String.format("%s房间账单", bean.getRoomNo()));
                loadData();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Prepares the call confirmation once; confirming dials the phone value current at that
     * moment, so a later reload that changes the contact is picked up.
     */
    private void initPop() {
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("拨打电话", "是否要拨打电话", "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    PhoneUtil.checkPermissionsAndCallPhone(RentPayDetailActivity.this, phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(this)
                .asCustom(popupView);
    }

    /**
     * Picks the request by mode. A null or non-numeric logId makes Long.parseLong throw; the
     * exception is caught and printed, so no request goes out and the fields stay empty.
     */
    private void loadData() {
        try {
            if (bean == null) {
                mPresenter.getMonthRentInfo(Long.parseLong(logId));
            } else {
                mPresenter.getMonthRentInfoHM(Long.parseLong(logId));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String logId;
    private String roomId;
    private boolean canPay;

    @Override
    protected void initData() {
        getIntent();

    }


    /**
     * Receives taps forwarded by the view binding for the six listed ids.
     */
    @OnClick({R.id.iv_back, R.id.cl_to_contract, R.id.tv_pay, R.id.ll_edit, R.id.ll_call, R.id.ll_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_to_contract:
                // Opens the contract screen for the room id held at this point, from the "roomId"
                // extra or the edit record.
                Intent intent = new Intent(this, ContractDetailActivity.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);

                break;
            case R.id.tv_pay:

                // Requests a signed order for this bill; the reply arrives in
                // getDataSuccess(AliPayInfo), which starts the Alipay flow.
                mPresenter.aliPay(Long.parseLong(logId));

                break;
            case R.id.ll_call:
                basePopupView.show();
                break;
            case R.id.ll_msg:
                //聊天
                try {
                    // Opens a one-to-one chat with the contact from the last loaded bill; any
                    // exception from the chat kit is caught and printed.
                    NimUIKit.startP2PSession(this, userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private String buildingId;

    /**
     * Works in two independent try blocks, so a missing contact list or a bad id in the first does
     * not stop the fee rows in the second from filling.
     */
    @Override
    public void getDataSuccess(MonthRentInfo monthRentInfo) {
        try {
            //获取管理员信息
            MonthRentInfo.LinkMansBean linkMansBean = monthRentInfo.getLinkMans().get(0);
            phone = linkMansBean.getPhone();
            userId = linkMansBean.getUserId();
            buildingId = monthRentInfo.getInfo().getBuildId();
            boolean isPaid = monthRentInfo.getInfo().getPayState().equals("YES");
            // The pay bar is visible only when the bill is unpaid, canPay is true and no edit
            // record was passed. For example, payState "NO" with canPay true in tenant mode gives
            // VISIBLE, and after a successful payment the reload returns "YES", which gives GONE.
            clBottom.setVisibility(isPaid || !canPay || getIntent().hasExtra("data") ? View.GONE : View.VISIBLE);
            LogUtil.i(TAG, UserInfoParse.getUserID());
            LogUtil.i(TAG, userId);
            // Fetches the unit prices for this building and room, delivered to getRentDetail; it
            // is skipped if anything above threw, such as an empty link-man list.
            mPresenter.getRentDetail(Long.parseLong(buildingId), Long.parseLong(roomId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MonthRentInfo.InfoBean info1 = monthRentInfo.getInfo();
            try {
                // The deposit row stays hidden unless the pledge amount is non-zero; its own try
                // keeps a failure here from stopping the meter and fee rows.
                if (info1.getPledgeMoney() != 0){
                    cl1s.setVisibility(View.VISIBLE);
                    tvPrice1s.setText(String.format("￥%s",info1.getPledgeMoney()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            tvUpWater.setText(String.format("%s（方）", info1.getLastTon()));
            tvWater.setText(String.format("%s（方）", info1.getThisTon()));
            tvWaterUse.setText(String.format("%s（方）", info1.getUseTon()));
            tvUpElectric.setText(String.format("%s（度）", info1.getLastEnergy()));
            tvElectric.setText(String.format("%s（度）", info1.getThisEnergy()));
            tvElectricUse.setText(String.format("%s（度）", info1.getUseEnergy()));

            // Rent and total are printed from a BigDecimal built from the value's string form, so
            // the shown digits follow that string rather than a fixed scale.
            tvPrice1.setText(String.format("￥%s", new BigDecimal(info1.getMonthRent() + "")));
            tvPrice2.setText(String.format("￥%s", info1.getPropertyFee()));
            tvPrice3.setText(String.format("￥%s", info1.getWaterFee()));
            tvPrice4.setText(String.format("￥%s", info1.getEnergyFee()));
            tvPrice5.setText(String.format("￥%s", info1.getOtherFee()));
            tvPrice.setText(String.format("￥%s", new BigDecimal(info1.getTotalFee() + "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens MainActivity on top without finishing this screen.
     */
    @Override
    public void paySuccess() {
        toastUtils.showSingleToast("支付成功");
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * payV2 blocks until the user finishes or leaves the Alipay page, so it runs on a new thread;
     * its result map is posted to mHandler as SDK_PAY_FLAG.
     */
    @Override
    public void getDataSuccess(AliPayInfo info) {
        final String orderInfo = info.getInfo();
        orderNo = info.getOutTradeNo();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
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
     * The parameter shadows the edit-record field bean, which this method leaves untouched; it
     * fills only the two unit-price rows.
     */
    @Override
    public void getRentDetail(MakeBillDetailBean bean) {
        tvWaterPrice.setText(String.format("%s（元/方）",bean.getTonPerFee()));
        tvElectricPrice.setText(String.format("%s（元/度）",bean.getEnergyPerFee()));
    }


    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * One positive button that just closes the dialog; onDismiss may be null.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.sure,
                null).setOnDismissListener(onDismiss).show();
    }

    /**
     * Meter rows: readings are filled in getDataSuccess and unit prices in getRentDetail.
     */
    @BindView(R.id.tv_up_water)
    TextView tvUpWater;
    @BindView(R.id.tv_water)
    TextView tvWater;
    @BindView(R.id.tv_water_use)
    TextView tvWaterUse;
    @BindView(R.id.tv_water_price)
    TextView tvWaterPrice;
    @BindView(R.id.tv_up_electric)
    TextView tvUpElectric;
    @BindView(R.id.tv_electric)
    TextView tvElectric;
    @BindView(R.id.tv_electric_use)
    TextView tvElectricUse;
    @BindView(R.id.tv_electric_price)
    TextView tvElectricPrice;
}
