package com.velsanix.play.model.params;

public class CsjPayParam extends BaseParam {

    /**
     * merchno : 商户号
     * amount : 交易金额,元
     * orderId : 订单号
     * payType : 取值:支付宝wi,微信wx,快捷kj,银联YLSM
     * syncUrl : 端内微信不可用,端内同步跳转地址
     * asyncUrl : 异步通知地址
     * reqUrl : 支付网关地址
     * sign : 签名
     * apiVersion : 版本号，1.0
     * requestCurrency : 常量:KWF
     * requestTime : 请求时间，格式为：yyyyMMdd HH:mm:ss
     */

    public String merchno;
    public String amount;
    public String orderId;
    public String payType;
    public String syncUrl;
    public String asyncUrl;
    public String reqUrl;
    /**
     * Carried as given; nothing in this class computes sign or checks it against the other fields.
     */
    public String sign;
    public String apiVersion;
    public String requestCurrency;
    public String requestTime;
}
