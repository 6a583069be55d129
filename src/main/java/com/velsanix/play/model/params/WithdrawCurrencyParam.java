/*
 * Request fields for a withdrawal paid out as a currency. It implements JsonParam and holds the
 * amount, phone verification, currency choice, target address id and drawPwd. x_token is marked
 * APIHeader and is filled from XTokenManager when each instance is built.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.JsonParam;
import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class WithdrawCurrencyParam extends BaseParam implements JsonParam {
    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();
    public String amount;
    public String global;
    public String phone;
    public String phoneCode;
    public String currencyId;  // 兑换币种（原样：BTC,USDT,ETH）
    public String currencyAgreementId;  // 兑换币种协议id
    public String userCurrencyBankId;  // 用户个人中心的币站地址id
    public String drawPwd;  // 取现单个币种兑换所需密码
}
