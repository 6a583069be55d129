/*
 * Request fields for account registration. It carries the password, phone and optional profile
 * data.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;

public class RegisterParam extends BaseParam {

    /**
     * Unlike most params here, xtoken has no initializer. It stays null unless the caller sets it
     * before sending.
     */
    @APIHeader
    public String xtoken;
    public String passwd;
    public String repeatPasswd;
    public String global;
    public String phone;
    public String code;
    public String handicap;
    public String account;
    public String realName;
    public String weChat;
    public String email;

    /** 邀请码 */
    public String invitationCode;

}
