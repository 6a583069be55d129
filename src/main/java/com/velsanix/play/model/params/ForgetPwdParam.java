/*
 * Password-reset request holding global, phone, phoneCode, newPassword and confirmPassword as
 * strings.
 */
package com.velsanix.play.model.params;

public class ForgetPwdParam extends BaseParam {

    /**
     * phone : 1234567
     * phoneCode : 1234
     * newPassword : 123456
     * confirmPassword : 123456
     * global : 0086
     */

    public String global;
    public String phone;
    public String phoneCode;
    public String newPassword;
    public String confirmPassword;

    /**
     * Arguments arrive in field order. Nothing here checks that newPassword equals confirmPassword
     * or that any value is non-null.
     */
    public ForgetPwdParam(String global, String phone, String phoneCode, String newPassword, String confirmPassword) {
        this.global = global;
        this.phone = phone;
        this.phoneCode = phoneCode;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
