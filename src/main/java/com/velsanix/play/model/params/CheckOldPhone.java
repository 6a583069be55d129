/*
 * Request parameters with global, phone and code strings, all set together by the single
 * three-argument constructor.
 */
package com.velsanix.play.model.params;

public class CheckOldPhone extends BaseParam {

    /**
     * phone : xxxxxxxx
     * code : 0000/1qwf
     * global : 0086
     */

    public String global;
    public String phone;
    public String code;

    public CheckOldPhone(String global, String phone, String code) {
        this.global = global;
        this.phone = phone;
        this.code = code;
    }
}
