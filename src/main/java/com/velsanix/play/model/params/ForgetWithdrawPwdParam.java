/*
 * Request holding a real name, two password strings and phone verification fields.
 */
package com.velsanix.play.model.params;

public class ForgetWithdrawPwdParam extends BaseParam {

    /**
     * realName : 测试
     * password : 123456
     * confirmPwd : 123456
     * phone : 1234567
     * phoneCode : 0000
     * global : 0086
     */

    public String realName;
    public String password;
    public String confirmPwd;
    public String global;
    public String phone;
    public String phoneCode;

    /**
     * Unlike ForgetPwdParam, realName and the two password values come before global, phone and
     * phoneCode. Swapped strings still compile, because all six arguments are Strings.
     */
    public ForgetWithdrawPwdParam(String realName, String password, String confirmPwd, String global, String phone, String phoneCode) {
        this.realName = realName;
        this.password = password;
        this.confirmPwd = confirmPwd;
        this.global = global;
        this.phone = phone;
        this.phoneCode = phoneCode;
    }
}
