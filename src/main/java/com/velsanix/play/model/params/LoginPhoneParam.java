/*
 * Phone login request with global, phone, phoneScene and code as strings.
 */
package com.velsanix.play.model.params;

public class LoginPhoneParam extends BaseParam {

    /**
     * phone : xxxxxxxx
     * global : 0086
     * phoneScene : LOGIN
     * code : 0000/1qwf
     */

    public String global;
    public String phone;
    public String phoneScene;
    public String code;

    /**
     * The constructor takes code before phoneScene, the reverse of the field order, so callers
     * must pass the arguments in that order.
     */
    public LoginPhoneParam(String global, String phone, String code, String phoneScene) {
        this.global = global;
        this.phone = phone;
        this.phoneScene = phoneScene;
        this.code = code;
    }
}
