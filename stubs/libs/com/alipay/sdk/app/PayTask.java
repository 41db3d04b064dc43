/*
 * Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android), which pays through the Alipay app
 * or Alipay's servers. Paying is billing and no payment can be made here, so payV2 always answers
 * unpaid: resultStatus 4000, the order was not paid. Only a test can make it answer paid (9000),
 * through the package-private answerPaid; no class of the app is in this package, and the test code
 * that sets it lives under src/test.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by tests only. */
    static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid && !TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单支付失败");
        }
        return result;
    }
}
