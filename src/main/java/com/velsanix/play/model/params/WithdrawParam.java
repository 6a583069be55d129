/*
 * Request fields for a withdrawal to a bank. It implements JsonParam and holds the amount, bankId,
 * password and phone verification code. x_token is marked APIHeader and is taken from
 * XTokenManager at construction.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.JsonParam;
import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class WithdrawParam extends BaseParam implements JsonParam {
    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();

    public String amount;
    public String bankId;
    public String global;
    public String password;
    public String phone;
    public String phoneCode;
}
