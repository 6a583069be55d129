/*
 * Login request that sends xtoken and webSide as headers and userName, pwd and code as fields;
 * xtoken starts null.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;

public class LoginParam extends BaseParam {
    /**
     * x-token : xxxxxxxx
     * userName : 1
     * pwd : 111
     * code : 1231
     */

    @APIHeader
    public String  xtoken;
    @APIHeader
    public String webSide ="1"; //1：H5/PAD 20：IOS 21：ANDROID

    public String userName;

    public String pwd;

    public String code;

}
