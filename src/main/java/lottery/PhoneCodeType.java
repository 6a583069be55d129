/*
 * Lists SMS verification purposes, each carrying the code string sent for it.
 */
package lottery;

/**
 * 发送短信验证码的枚举
 */
public enum PhoneCodeType {
    REGISTER("PHONE_REGISTER"),
    LOGIN("PHONE_LOGIN"),
    FORGET_PASSWORD("PHONE_GET_PWD"),
    MODIFY_PASSWORD("PHONE_UPDATE_PWD"),
    BIND("PHONE_BIND"),
    UPDATE_PHONE_OLD("PHONE_CHANGE_ONE"),
    UPDATE_PHONE_NEW("PHONE_CHANGE_TWO"),
    FORGET_WITHDRAW_PASSWORD("PHONE_GET_WITHDRAW_PWD"),
    FORGET_SECURITY_PASSWORD("PHONE_GET_SECURITY"),
    WITHDRAW("PHONE_WITHDRAW")
    ;

    public String code;

    PhoneCodeType(String code) {
        this.code = code;
    }

    /**
     * True for every purpose except REGISTER, LOGIN and FORGET_PASSWORD, and also true for a null
     * type.
     */
    public static boolean withLogin(PhoneCodeType type){
        return !(REGISTER == type || LOGIN == type || FORGET_PASSWORD == type);
    }
}
