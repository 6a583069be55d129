/*
 * Request fields for updating the user's profile, passwords, security answer and delivery address.
 * x_token is marked APIHeader and is taken from XTokenManager when each instance is created.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class SaveUserParam extends BaseParam {
    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();
    public String global;
    public String phoneCode;
    public String phone;
    public String qq;
    public String weChat;
    public String email;
    public String birthDay;
    /**
     * Besides this trio, password and confirmPwd are separate fields. All stay null unless the
     * caller fills them.
     */
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;
    public String realName;
    public String password;
    public String sex;
    public String answerQuestionId;
    public String answerQuestionValue;
    public String confirmPwd;

    /** 收货人信息 */
    public String receiver;
    public String receivingPhone;
    public String provinceCityDistrict;
    public String street;
}
