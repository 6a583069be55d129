/*
 * Recharge channel response split into two lists: RechargeChannel entries and online entries. Each
 * online entry carries amount limits, fee text and its own bank list.
 */
package com.velsanix.play.model;

import java.util.List;

public class RechargeChannelResult {

    public List<RechargeChannel> rechargeListDTOList;

    public List<OnlineRechargeDTOListBean> onlineRechargeDTOList;

    public static class OnlineRechargeDTOListBean {
        public String icon;
        public double maxRecharge;
        public double minRecharge;
        public long merchantId;
        /**
         * Fee and remark strings start empty rather than null, and isDeductionFee and isRemark
         * start true. An entry whose payload lacks those keys therefore reads as empty text with
         * both flags true.
         */
        public String memberFee = "";
        public String deductionFee = "";
        public String platformTypeName;
        public String platformTypeId;
        public List<BankListBean> bankList;

        public boolean isDeductionFee = true;// 点卡手续费标识
        public String remark = "";// 充值备注
        public boolean isRemark = true;// 是否有备注标识

        public static class BankListBean {

            public String bankName; // 银行名称或者钱包名称
            public String icon;
            public String platformTypeCodeId; // 银行卡id

        }
    }
}
