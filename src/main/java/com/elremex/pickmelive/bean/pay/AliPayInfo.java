package com.elremex.pickmelive.bean.pay;

/**
 * Alipay order returned by the pay endpoints: the signed order string handed to the Alipay SDK and
 * the order number.
 */
public class AliPayInfo {

    private String info;
    private String outTradeNo;

    public String getInfo() {
        return info;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
