package com.velsanix.play.model;

import java.io.Serializable;

/**
 * 充值渠道
 */
public class RechargeChannel implements Serializable {


    /**
     * These are the values payType takes.
     */
    public interface PAY_TYPE { /* 存款方式: 1 - 银行卡支付 2 - 扫码入账 3 - USDT支付*/
        int BANK = 1;      // 银行卡支付
        int SCAN_CODE = 2; // 扫码入账
        int USDT = 3;      // USDT支付
    }
    

    public interface PLATFORM_TYPE_ID {
        int HAO_FU = 1;
        int MJ_SYT = 2;
        int MJ_KJ = 3;
        int MJ_WY = 4;

        int MJ_YSF = 5;
        int MJ_SM = 6;

        int MJ_H5 = 7;
        int MJ_DF = 8;
        int TJ_SM = 11;

        //通道id范围
        int CSJ_START = 22;
        int CSJ_END = 34;
    }



    /**
     * String fields with no default stay null, and the numeric fields start at 0.
     */
    public String imageUrl; //图片地址

    public double maxAmount;

    public int inApp;

    public double minAmount;

    public String cardOwner;

    public String memberFee;

    public String id;

    public String receiptName;

    public String interfaceType;

    public int online; //如果为 0 为关闭 1为 开放充值渠道

    public String bankCode;

    public String merchantId; // 商户号

    public String receiptType; // 充值方式

    public String platformTypeCodeId; //平台类型Code id

    public String platformTypeId; //平台类型 id

    public String payName; //支付渠道名称

    public long payId; //充值渠道id

    public String bankNum;

    public String bankName;

    public int payType; // 1 银行卡充值 2 扫码充值 3 USDT充值

    public double maxTransNum; // 网上交易支持数

    public double minTransNum; // 最小支付数量

    public String bankAddress;

    public String bankPostscript;

    public String numberAdd; //公式

    public double numberRate; //计算费率

    /**
     * Declared as Object, so its runtime type is whatever was assigned. Check it before casting.
     */
    public Object qrcodeByte; // 二维码数据

    // 用户手动选择存款类型
    public boolean isDeductionFee = true;// 点卡手续费标识
    /**
     * isDeductionFee above starts true and this field starts as "", and both hold until set.
     */
    public String deductionFee = "";//点卡手续费
	/**
	 * Starts true, with remark empty, until changed.
	 */
	public boolean isRemark = true;// 是否有备注标识
	public String remark = "";//充值备注
}
