/*
 * Flat member profile with contact, address and account-setup fields and no behavior. The three
 * boolean flags default to false until set, and the strings default to null.
 */
package com.velsanix.play.model;

public class MemberInfo {

    public String birthday;
    public String email;
    public String qq;
    public String receiver;
    public String receivingPhone;
    public String sex;
    public String userId;
    public String userName;
    public boolean existWithdrawalPassword;
    public boolean existBankCard;
    public String weChat;
    public String realName;
    public boolean exitSecurityAnswer;
    public String provinceCityDistrict;
    public String street;
    public String phone;
    public String securityQuestion;
}
