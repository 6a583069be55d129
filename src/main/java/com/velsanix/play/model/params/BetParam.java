/*
 * Bet request whose x_token header value is supplied by the caller through the constructor.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;

public class BetParam extends BaseParam {

    @APIHeader
    public String x_token;

    public BetParam(String x_token) {
        this.x_token = x_token;
    }
}
