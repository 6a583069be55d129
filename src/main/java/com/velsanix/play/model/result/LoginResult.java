/*
 * Response fields after login: the account identity, phone binding, reset-password flag and a
 * token.
 */
package com.velsanix.play.model.result;

public class LoginResult {

    /** 0-会员登录 1-代理登录*/
    public int type;
    public String userId;
    public String global;
    public String phone;
    public String account;
    public String phoneScene;  // 场景：REGISTER(注册)，MODIFY(修改密码)，PHONE（手机认证）、LOGIN(登录)
    /**
     * Kept as a string, so compare it with "0" or "1" and not as a number.
     */
    public String phoneBind;  // 手机绑定状态 0未绑定 1绑定
    public boolean isResetPwd;

    public String token;  // 验证码登录后的token
}
