/*
 * Holds global, phone and phoneCode, which the constructor sets from its arguments in that same
 * order.
 */
package com.velsanix.play.model.params;

public class BindNewPhone extends BaseParam {

    /**
     * phone : 12345678
     * phoneCode : 0000/1qwf
     * global : 0086
     */
    public String global;
    public String phone;
    public String phoneCode;

    public BindNewPhone(String global, String phone, String phoneCode) {
        this.global = global;
        this.phone = phone;
        this.phoneCode = phoneCode;
    }
}
