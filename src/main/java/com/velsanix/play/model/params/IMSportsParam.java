/*
 * Request with ProductWallet and GameCode; like AddBankParam, it fetches an x_token header value
 * from XTokenManager each time an instance is built.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class IMSportsParam extends BaseParam  {

    /**
     * ProductWallet : 11
     * GameCode : ISB
     */

    public int ProductWallet;
    public String GameCode;

    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();
}
