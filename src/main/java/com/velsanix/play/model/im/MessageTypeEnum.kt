/*
 * Lists the chat message kinds, each pairing a string code with a description. The codes run from
 * "-1" for text through "0" to "15", and none repeats. No lookup is defined here, so matching a
 * code to an entry is left to callers.
 */
package com.velsanix.play.model.im

/**
 * type is a String, so it must be matched by string equality: "1" matches MESSAGE_TYPE_CHART_PLAN,
 * but "01" or the number 1 matches nothing.
 */
enum class MessageTypeEnum(val type: String,val desc:String) {
     /**文字消息*/
     MESSAGE_TYPE_TEXT("-1","文字类消息"),
     /**聊天室红包*/
     MESSAGE_TYPE_RED_ENVELOPE("0","聊天室红包消息"),
     /**开奖预测*/
     MESSAGE_TYPE_CHART_PLAN("1","开奖预测"),
     /**禁言消息*/
     MESSAGE_TYPE_MUTE("2","禁言消息"),
     /**群播用户个人消息*/
     MESSAGE_TYPE_MULTICAST("3","群播的用户个人消息"),
     /**公告*/
     MESSAGE_TYPE_NOTICE("4","公告"),
     /**私聊红包*/
     MESSAGE_TYPE_PRIVATE_RED_ENVELOPE("5","私聊红包消息"),
     /**红包领取*/
     MESSAGE_TYPE_RED_ENVELOPE_USED("6","聊天室红包领取消息"),
     /**聊天室图片*/
     MESSAGE_TYPE_IMG("7","聊天室图片消息"),
     /**欢迎语*/
     MESSAGE_TYPE_WELCOME("8","欢迎语"),
     /**发言开关*/
     MESSAGE_TYPE_SEND_SWITCH("9","发言开关"),
     /**倒数红包*/
     MESSAGE_TYPE_COUNTDOWN_RED_ENVELOPE("10","倒数红包消息"),
     /**删除*/
     MESSAGE_TYPE_DEL("11","删除消息"),
     /**删除红包*/
     MESSAGE_TYPE_DEL_RED_ENVELOPE("12","删除红包消息"),
    /**开奖结果显示开关*/
    MESSAGE_TYPE_LOTTERY_SWITCH("13","开奖结果显示开关"),
    /**私聊开关*/
    MESSAGE_TYPE_PRIVATE_SWITCH("14","私聊开关"),
    /**专家预测推送*/
            MESSAGE_TYPE_PREDICT_PLAN("15","专家预测推送"),
}
