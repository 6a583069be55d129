package com.velsanix.play.model;

import java.io.Serializable;

/**
 * 新的Banner 数据协议
 */

public class NewBannerInfo implements Serializable {

    /**
     * 活动类型
     */
    public interface ACTIVITY_ID {
        /**
         * These are plain int constants, since interface fields are implicitly public static
         * final.
         */
        int QHB = 1;                     //红包雨
        int ZJD = 2;                     //砸金蛋
        int RECOMMEND_FRIEND = 3;        //推荐好友
        int SIGN_IN = 4;                 //每日签到
        int USDT_REGISTER = 5;           // usdt充值注册
        int USDT_FUND = 6;               // usdt充值
        int TO_PAY_FIRST_WITHDRAW = 7;
        int OK_PAY_FIRST_WITHDRAW = 8;
    }


    /**
     * 启动轮播界面，页面跳转协议
     */
    public interface ACTION_TYPE {
        int NORMAL = 1;                  //普通轮播图
        int INTERNAL = 2;                //跳转特殊页面
        int INTERNAL_TOKEN = 3;          //跳转特殊页面，带token
        int EXTERNAL = 4;                //跳转网页
        int EXTERNAL_TOKEN = 5;          //跳转网页，带token
    }

    /**
     * activityId and activityType carry the same comment but are separate fields.
     */
    public int activityId;      //活动类型
    public int clientType;      //所属客户端类型
    public String contentImaUrl;//内容主图
    public int positionType;    //显示位置
    public String jumpUrl;      //跳转链接
    public int windowsType;     //跳转样式
    public String webType;      //页面显示方式
    public int sort;            //排序
    public String activityName; //活动名字
    public int activityType;    //活动类型

    /**
     * Declared as Object, so its runtime type depends on what was assigned. Check it before
     * casting.
     */
    public Object imageUrl;     //海报图

    private int withToken = 0;  //是否带 Token 0：不带  1 ：带
    /**
     * Only withToken == 1 means a token is needed. 0, any other value or an unset field give
     * false.
     */
    public boolean needToken() {
        return withToken == 1;
    }
}
