/*
 * Account-binding request filled in one constructor call with global, phone, username and pwd, in
 * that order; all four are plain strings.
 */
package com.velsanix.play.model.params;

public class BindAccountParam extends BaseParam {

    /**
     * phone : 12345678
     * username : 12345678
     * pwd : 12345678
     * global : 0086
     */
    public String global;
    public String phone;
    public String username;
    public String pwd;

    public BindAccountParam(String global, String phone, String username, String pwd) {
        this.global = global;
        this.phone = phone;
        this.username = username;
        this.pwd = pwd;
    }
}
