package com.velsanix.play.model;

/**
 * 总代轮询地址
 */

public class PresidentUrlInfo {
    /**
     * All addresses stay null until assigned, so check them before use.
     */
    public String agentJoin;//代理加盟地址
    public String appDownWeb;//app下载地址
    public String appUrl;//app地址
    public String chatUrl;//聊天数据URL
    public String kai163;//road163 走势图
    public String service168cly;//服务器地址
    public String dwhLive; // 斗娃
    public String dwhUrl;  // 斗娃地址
    public String hotfixResUrl;//热修复轮询地址
}
