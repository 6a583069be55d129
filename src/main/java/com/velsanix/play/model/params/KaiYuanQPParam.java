/*
 * Request carrying one gameCode plus an x_token header value taken from XTokenManager whenever an
 * instance is created.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class KaiYuanQPParam extends BaseParam {
    /**
     * gameCode : 0
     */

    public String gameCode;


    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();
}
