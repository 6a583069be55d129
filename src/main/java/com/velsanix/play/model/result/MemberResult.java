/*
 * Response fields for the member's profile page. It holds the MemberInfo, the security-question
 * state and answer, the withdrawal-password and bank-card flags, and contact details. withdraw and
 * existBankCard are booleans that default to false when absent. The other text fields stay null
 * unless they are filled.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.MemberInfo;

public class MemberResult {

    public MemberInfo member;  // 会员信息
    public boolean existSecurityQuestion;  // 是否创建了安全问题
    public String securityQuestionId;
    public String securityQuestion;  // 安全问题
    public String securityAnswer;  // 安全问题答案(若已有则加密显示)
    public boolean withdraw;  // 取款密码状态,false:未设置
    public boolean existBankCard;
    public String realName;  // 用户真实姓名(仅作显示用)
    public String email;
    public String weChat;
    public String qq;
    public String sex;
    public String phone;
    public String global;
    public String birthday;
}
