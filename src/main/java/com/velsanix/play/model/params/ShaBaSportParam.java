/*
 * Request fields naming a platform. x_token is marked APIHeader and is taken from XTokenManager at
 * construction.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class ShaBaSportParam extends BaseParam {
    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();
    public String platform;  // BBIN OG AG
}
