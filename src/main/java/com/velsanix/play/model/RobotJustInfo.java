package com.velsanix.play.model;

/**
 * 机器人试玩账号信息
 */
public class RobotJustInfo {

    /**
     * 平台
     */
    public String platformCode;
    /**
     * 机器人试玩账号的密码
     */
    public String sign;
    /**
     * 时间戳
     */
    public Long timeStamp;
    /**
     * 需要打开的链接
     */
    public String url;
    /**
     * 机器人试玩账号的用户名
     */
    public String username;


}
