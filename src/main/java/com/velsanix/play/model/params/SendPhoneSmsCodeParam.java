/*
 * Request fields for sending an SMS code to a phone for a given scene.
 */
package com.velsanix.play.model.params;

public class SendPhoneSmsCodeParam extends BaseParam {

    /**
     * Leaves global, phone and phoneScene null so the caller can assign them one by one.
     */
    public SendPhoneSmsCodeParam(){

    }

    public SendPhoneSmsCodeParam(String global, String phone, String phoneScene){
        this.global = global;
        this.phone = phone;
        this.phoneScene = phoneScene;
    }

    public String global;
    public String phone;  // 手机号（原样）
    public String phoneScene;  // 场景：REGISTER(注册)，MODIFY(修改密码)，PHONE（手机认证）
}
