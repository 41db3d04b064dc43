/*
 * Lists the tenant's monthly rent bills, reloading them on every onResume and again after a
 * payment is recorded. Tapping a bill opens its detail screen, which is told whether the bill is
 * still unpaid. The pay action asks the presenter for an Alipay order, which comes back in
 * getDataSuccess. The order string goes to the Alipay SDK on a worker thread, and the result
 * returns through mHandler on the main thread. Only a resultStatus of 9000 leads to payMonthRent,
 * which records the payment and ends in paySuccess.
 */
package com.elremex.pickmelive.HouseModule.RentPayList.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elremex.pickmelive.HouseModule.PayWay.bean.PayResult;
import com.elremex.pickmelive.HouseModule.RentPayDetail.ui.RentPayDetailActivity;
import com.elremex.pickmelive.HouseModule.RentPayList.adapter.RentPayListAdapter;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.contract.RentPayListContract;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.RentPayListModel;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.presenter.RentPayListPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

import java.util.List;
import java.util.Map;

/**
 * 房租缴费: the tenant's monthly bills; a bill opens its detail, an unpaid one can be paid with
 * Alipay here.
 */
public class RentPayListActivity extends BaseMvpActivity<RentPayListPresenter> implements RentPayListContract.View {
    private static final int SDK_PAY_FLAG = 1;
    private RentPayListAdapter adapter;
    private TextView tvEmpty;
    /**
     * logId and orderNo carry a single payment from onPlay and getDataSuccess through to the
     * handler. Starting a second payment before the first returns overwrites both values.
     */
    private String logId;
    private String orderNo;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // The bill id, parsed back to a long, and the order number saved in
                    // getDataSuccess tie the recorded payment to the Alipay trade.
                    mPresenter.payMonthRent(Long.parseLong(logId), orderNo, "ZFB");
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_rent_pay_list;
    }

    @Override
    protected void initView() {
        mPresenter = new RentPayListPresenter(new RentPayListModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("房租缴费");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RentPayListAdapter(this);
        adapter.setCallback(new RentPayListAdapter.Callback() {
            @Override
            public void onClick(RentPayListBean bean) {
                Intent intent = new Intent(RentPayListActivity.this, RentPayDetailActivity.class);
                intent.putExtra("logId", bean.getLogId());
                intent.putExtra("roomId", bean.getRoomId());
                // canPay is true only when payState is exactly "NO"; null or any other value gives
                // false.
                intent.putExtra("canPay", "NO".equals(bean.getPayState()));
                startActivity(intent);
            }

            @Override
            public void onPlay(RentPayListBean bean) {
                logId = bean.getLogId();
                // logId is stored before the request because the handler still needs it after the
                // payment returns.
                mPresenter.aliPay(Long.parseLong(logId));
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Empty because loading is left to onResume, which also runs when the screen first starts.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUserMonthRentLogs();
    }

    @Override
    public void getListSuccess(List<RentPayListBean> list) {
        adapter.setData(list);
        // Uses the adapter's count rather than list.size(), so the empty text follows what the
        // adapter actually holds.
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void paySuccess() {
        showToast("支付成功");
        mPresenter.getUserMonthRentLogs();
    }

    @Override
    public void getDataSuccess(AliPayInfo bean) {
        // The trade number is saved for the handler, which sends it to payMonthRent once Alipay
        // reports success.
        orderNo = bean.getOutTradeNo();
        String orderInfo = bean.getInfo();
        // payV2 blocks until the Alipay screen closes, so it runs on its own thread and hands its
        // result map to mHandler.
        new Thread(() -> {
            Map<String, String> result = new PayTask(RentPayListActivity.this).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }).start();
    }
}
