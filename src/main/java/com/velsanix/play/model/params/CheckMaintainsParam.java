/*
 * Request parameters carrying a tenant ID, which the only constructor requires.
 */
package com.velsanix.play.model.params;

public class CheckMaintainsParam extends BaseParam {

    /**
     * tenantId : 1
     */


    public int tenantId;

    public CheckMaintainsParam(int tenantId) {
        this.tenantId = tenantId;
    }
}
