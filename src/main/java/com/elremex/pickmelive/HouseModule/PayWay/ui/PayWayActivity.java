/*
 * Shows the amount from the "allPrice" extra and a one-row list of payment methods. Tapping pay
 * sends the "map" extra to the server's Alipay signing request and passes the returned order
 * string to the Alipay SDK. The SDK call blocks, so it runs on a new thread, and its result map
 * comes back to the main thread through mHandler. On a resultStatus of "9000" a success toast is
 * shown and MainActivity is opened; any other status shows a failure toast.
 */
package com.elremex.pickmelive.HouseModule.PayWay.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elremex.pickmelive.HouseModule.PayWay.adapter.PayWayListAdapter;
import com.elremex.pickmelive.HouseModule.PayWay.bean.PayResult;
import com.elremex.pickmelive.HouseModule.PayWay.bean.PayWayBean;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.base.BaseActivity;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays the first payment of a lease (extras "allPrice" and the signing "map") with Alipay; once
 * paid the lease is signed.
 */
public class PayWayActivity extends BaseActivity {
    /**
     * Tags the message sent from the payment thread so that the handler reacts only to that
     * message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The request body for the signing call, taken unchanged from the "map" extra.
     */
    private HashMap<String, Object> map;
    private ToastUtils toastUtils;

    /**
     * The no-argument Handler binds to the thread that creates it, which is the main thread during
     * activity construction, so handleMessage can show toasts and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    toastUtils.showSingleToast("签约成功");
                    startActivity(new Intent(PayWayActivity.this, MainActivity.class));
                } else {
                    toastUtils.showSingleToast("支付失败");
                }
            }
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        toastUtils = new ToastUtils(this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("支付方式");
        // The cast is unchecked, and a missing extra leaves map null, which is then passed on as
        // it is.
        map = (HashMap<String, Object>) getIntent().getSerializableExtra("map");
        ((TextView) findViewById(R.id.tv_price)).setText(String.format("￥%s", getIntent().getStringExtra("allPrice")));

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        PayWayListAdapter adapter = new PayWayListAdapter(this);
        rv.setAdapter(adapter);
        ArrayList<PayWayBean> list = new ArrayList<>();
        list.add(new PayWayBean(R.mipmap.icon_pay_way1, "支付宝"));
        // Only Alipay is offered, so the adapter's first-row checkmark always falls on it.
        adapter.setData(list);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_pay).setOnClickListener(v -> aliPay());
    }

    @SuppressLint("CheckResult")
    private void aliPay() {
        // The response goes through the shared result and scheduler transformers before pay
        // receives the signed AliPayInfo. Only ApiException failures reach the user, as a toast;
        // other errors show nothing.
        NetWorkManager.getRequest().aliPaySign(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(this::pay, throwable -> {
                    if (throwable instanceof ApiException) {
                        toastUtils.showSingleToast(((ApiException) throwable).getDisplayMessage());
                    }
                });
    }

    private void pay(AliPayInfo info) {
        // PayTask.payV2 blocks until the Alipay screen returns, so it must run off the main
        // thread. Passing true asks the SDK to show its loading indicator.
        new Thread(() -> {
            Map<String, String> result = new PayTask(PayWayActivity.this).payV2(info.getInfo(), true);
            // The raw result map travels as msg.obj, and the handler casts it back and wraps it in
            // a PayResult.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }).start();
    }
}
