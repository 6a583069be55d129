/*
 * Banner list query built from a position type and a web type; clientType stays "1" unless it is
 * reassigned.
 */
package com.velsanix.play.model.params;

public class BannerListParam extends BaseParam {
    public int positionType;
    public int webType;
    public String clientType = "1";
    public BannerListParam(int positionType, int webType) {
        this.positionType = positionType;
        this.webType = webType;
    }
}
