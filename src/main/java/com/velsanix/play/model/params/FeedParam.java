package com.velsanix.play.model.params;

public class FeedParam extends BaseParam {

    /**
     * title : 登录不了
     * content : 无法正常登录
     */

    public String title;
    /**
     * No constructor; title and content stay null until set.
     */
    public String content;
}
