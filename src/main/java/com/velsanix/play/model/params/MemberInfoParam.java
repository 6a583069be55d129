/*
 * Request parameters carrying one account string, set by the constructor.
 */
package com.velsanix.play.model.params;

public class MemberInfoParam extends BaseParam {
    public String account;

    public MemberInfoParam(String account) {
        this.account = account;
    }

}
