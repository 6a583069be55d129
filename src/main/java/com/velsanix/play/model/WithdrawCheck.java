/*
 * Result of a withdrawal pre-check: amount limits, turnover, fee, today's count, bound bank cards
 * and per-currency settings. isBind reports whether any payout target is bound.
 */
package com.velsanix.play.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WithdrawCheck implements Serializable {
    public double amount;
    public double minAmount;
    public double maxAmount;
    public double streamAmount;
    public double betsAmount;
    public boolean sysMinAmount;//是否判断免手续费条件 0、否 1、是

    public double fee;
    public int count;//今日提现次数
    public String realName;

    public boolean bank;//是否绑定银行卡
    public List<UserBankInfo> userBankInfo;

    public String remark;


    public boolean withDrawPwd;//是否填写出款密码
    public boolean showUserWater;//判断提款流水充足与否的获取信息的界面用

    public boolean withDrawOrder;

    public boolean currencyBank;//是否绑定虚拟币

    /**
     * Bound to the JSON key currencyDrawSettingDTOList.
     */
    @SerializedName("currencyDrawSettingDTOList")
    public List<UserCurrencyInfo> userCurrencyList;

    /**
     * True when a bank card, a currency address or both are bound. For example, bank false with
     * currencyBank true still counts as bound.
     */
    public boolean isBind() {
        return bank || currencyBank;
    }

    /**
     * One bound bank card, with the card code and id kept as strings.
     */
    public static class UserBankInfo implements Serializable {
        public String bankName;
        public String bankCardCode;
        public String userBankId;
    }
}
