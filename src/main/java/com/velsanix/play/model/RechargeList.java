/*
 * Holds one recharge channel: its name, icon and bank fields, a type code and a list of
 * RechargeInfo entries. getTypeImg turns a type code into a fallback icon constant, using the
 * codes in the nested interface.
 */
package com.velsanix.play.model;

import com.csy.g888act.R;

import java.io.Serializable;
import java.util.List;

public class RechargeList implements Serializable {

    public String name;
    /**
     * 图标
     */
    public String imageAdd;
    /**
     * 存款银行名称
     */
    public String studyName;
    /**
     * 存款银行地址
     */
    public String studyAdd;
    public int type;
    public List<RechargeInfo> rechargeList;
    public int isOwnImg;//1显示自己的，0显示默认
    public String ownImg;

    /**
     * True only for 1. Any other value, such as 2, counts the same as 0.
     */
    public boolean ownImg() {
        return isOwnImg == 1;
    }

    /**
     * Codes 1, 2 and 3 each return their own R.mipmap constant. Any other code, such as 0 or 4,
     * falls out of the switch and gets ic_default_pay.
     */
    public static int getTypeImg(int type) {
        switch (type) {
            case RECHARGE_TYPE.BANK:
                return R.mipmap.ic_syt_pay;
            case RECHARGE_TYPE.USDT:
                return R.mipmap.ic_usdt_pay;
            case RECHARGE_TYPE.ONLINE:
                return R.mipmap.ic_wy_pay;
        }
        return R.mipmap.ic_default_pay;
    }

    /**
     * These values are compared with the int type field, and getTypeImg switches on exactly these
     * three.
     */
    public interface RECHARGE_TYPE {
        /**
         * 银行
         */
        int BANK = 1;
        int USDT = 2;
        int ONLINE = 3;
    }


}
