/*
 * Registration flags for four required contact fields, plus whether captcha and a security
 * question are on.
 */
package com.velsanix.play.model;

public class CheckRegisterDataInfo {
    public boolean REGISTERED_NECESSARY_EMAIL;
    public boolean REGISTERED_NECESSARY_NAME;
    public boolean REGISTERED_NECESSARY_PHONE;
    public boolean REGISTERED_NECESSARY_WECHAT;
    public boolean captchaOpen;
    public boolean securityQuestem;
}
