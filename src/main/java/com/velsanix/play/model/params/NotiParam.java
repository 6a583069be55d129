/*
 * Request that adds a webSide header, set to "1" by default.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;

public class NotiParam extends BaseParam {

    @APIHeader
    public String webSide = "1";
}
