/*
 * Withdrawal settings for one currency, together with the user's bound addresses. Gson fills two
 * alternative address lists from different JSON keys, and getCurrencyInfoList returns whichever
 * one is populated. The object is Serializable and so is its nested address bean, so it can be
 * serialized whole.
 */
package com.velsanix.play.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserCurrencyInfo implements Serializable {
    /**
     * 提现所需流水金额
     **/
    public int streamAmount;

    /**
     * 一种币种同种协议下，只能绑定一个地址
     **/
    @SerializedName("drawInfoDTOS")
    private List<UserCurrencyInfo.CurrencyInfoDTOSBean> currencyInfoList;

    /**
     * Prefers drawInfoDTOS when it has items, then currencyDrawInfoDTOS even if that list is
     * empty, otherwise a new empty list. The result is therefore never null. For example, an empty
     * drawInfoDTOS with a null currencyDrawInfoDTOS returns a fresh ArrayList, and items added to
     * that list are not kept on this object.
     */
    public List<UserCurrencyInfo.CurrencyInfoDTOSBean> getCurrencyInfoList() {
        if (currencyInfoList != null && !currencyInfoList.isEmpty()) {
            return currencyInfoList;
        }
        if (currencyInfoListFromParent != null) {
            return currencyInfoListFromParent;
        }
        return new ArrayList<>();
    }

    /**
     * 一种币种同种协议下，只能绑定一个地址
     **/
    @SerializedName("currencyDrawInfoDTOS")
    private List<UserCurrencyInfo.CurrencyInfoDTOSBean> currencyInfoListFromParent;


    public double maxDrawAmount;
    public double minDrawAmount;
    private int drawTimes;
    private int freeDrawTimes;
    public int drawFee;
    /**
     * 0/1
     */
    public boolean withDrawOrder;


    /**
     * fee	提款手续费
     * freeTimes	免手续费次数
     * maxAmount	提款上限
     * minAmount	提款下限
     * betsAmount	提款所需流水
     * bank	是否绑定银行卡(0、无 1、有)
     */


    public String currencyId;
    /**
     * These are the per-currency withdrawal limits: the required turnover, free withdrawals, upper
     * and lower bounds, the fee, and whether a bank card is bound.
     */
    public int betsAmount;

    public int freeTimes;
    public double maxAmount;
    public double minAmount;
    public int fee;
    public boolean bank;

    /**
     * One bound address, identified by a currency and protocol pair. All ids are strings.
     */
    public static class CurrencyInfoDTOSBean implements Serializable {

        /**
         * 用户币种id
         **/
        public String id;

        /**
         * 币种ID
         **/
        public String currencyId;

        /**
         * 信息ID CUR_A
         **/
        public String currencyAgreementId;

        /**
         * 币种地址
         **/
        public String currencyAddress;

        /**
         * 币种name
         **/
        public String currencyAgreementName;
    }
}
