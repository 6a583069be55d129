/*
 * Request parameters carrying one account string plus the inherited header.
 */
package com.velsanix.play.model.params;

public class CheckAccountParam extends BaseParam {

    /**
     * account : 12345678
     */
    public String account;

}
