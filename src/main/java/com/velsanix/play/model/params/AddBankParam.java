/*
 * Bank-card fields for a JSON request. Besides the inherited Authorization field, each instance
 * takes an x_token header value from XTokenManager when it is created.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.JsonParam;
import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class AddBankParam extends BaseParam implements JsonParam {

    public String bankCardCode;//banknum

    public String bankId;

    public String bankAddress;

    public String bankAccount;

    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();
}
