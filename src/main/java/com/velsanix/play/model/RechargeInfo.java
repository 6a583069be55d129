/*
 * Recharge channel record with many boxed Integer, Double and Boolean fields that are null when
 * absent and must be null-checked before unboxing. openFixedAmount is private and read only
 * through isOpenFixedAmount, while isFixedAmount starts true.
 */
package com.velsanix.play.model;

import java.io.Serializable;
import java.util.List;

/**
 * 充值渠道
 */

public class RechargeInfo implements Serializable {

    public Integer online; //充值渠道开关
    public Integer payType; // 1 为卡充值 2 为二维码充值
    public String payId;
    public String icon;
    public String merchantId; // 商户号

    public String alisaName; //别名

    public String receiptType; // 充值方式

    public String bankName; // 银行名或用户昵称

    public Double maxAmount;
    public Double minAmount;
    public Double memberFee; //手续费 一个订单的

    public String bankNum; // 卡号
    public String platformTypeCodeId; // 银卡id / 微信，支付宝账号id
    public String bankPostscript; // 银行信息 / 开户帐号
    public String payName; // 充值渠道名
    public String drawName;

    public Double numberRate; // 额度转换比例
    public Integer maxTransNum; // 网上交易支持数
    public Integer minTransNum;

    public String receiptName;
    public String bankCode;
    public String cardOwner; // 收款人姓名 / 开户名称
    public String bankAddress;
    public Double maxAmountX; // 最大转账金额
    public Integer platformTypeId;
    public Double minAmountX; // 最小转帐金额
    public Double memberFeeX; // 手续费
    public String numberAdd; // 额度公式 /
    public Double numberRateX;
    public String remark;
    public String platformTypeName;// 提现方式名称
    public String studyAdd;
    public String studyName;
    public Double withdrawalFee;

    public Double maxRecharge; //最高
    public Double minRecharge; //最低
    public Integer inApp;
    public Boolean isRemark; //是否可以填写备注

    public Boolean isDeductionFee;
    public Double deductionFee;   // 扣除手续费
    public List<BankListDTO> bankList;

    private int openFixedAmount; // 是否开启固额充值
    public boolean isFixedAmount = true; // 是否选中固额充值

    /**
     * These two are primitives, so they read 0 when absent, and 0 equals
     * State.INTEGRAL_MULTIPLE_CLOSE.
     */
    public int isIntergalMultiple; //是否开启存款倍数
    public int intergalMultiple; //存款倍数

    //是否开启固额充值
    public boolean isOpenFixedAmount() {
        // Only 1, the value of State.INTEGRAL_MULTIPLE_ENABLE, counts as open; 0, 2 or any other
        // number reads as closed.
        return openFixedAmount == State.INTEGRAL_MULTIPLE_ENABLE;
    }

    public String fixedAmount; //点卡充值固额

    /**
     * Bank entry for a channel; the enclosing bankList stays null until set.
     */
    public static class BankListDTO implements Serializable {

        public String bankNameX;
        public String icon;
        public String platformTypeCodeId;

    }

    /**
     * Status codes 0, 1 and 2. isOpenFixedAmount is the only member here that compares against
     * them, reading openFixedAmount.
     */
    public interface State {
        int INTEGRAL_MULTIPLE_CLOSE = 0;    // 存款倍数未开启或者非一对一代理充值
        int INTEGRAL_MULTIPLE_ENABLE = 1;   // 存款倍数开启
        int INTEGRAL_MULTIPLE_DISABLE = 2;  // 存款倍数禁用
    }

}
