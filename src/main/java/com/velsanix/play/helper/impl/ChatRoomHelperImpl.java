package com.velsanix.play.helper.impl;

import com.velsanix.play.im.IMManager;
import com.velsanix.play.model.ChatUserInfo;
import com.velsanix.play.model.im.MessageTypeEnum;
import com.velsanix.play.model.im.RCMessageConvertInfo;
import com.velsanix.play.model.im.RoomConfig;
import com.velsanix.play.model.result.ImConfigResult;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * The chat session: the IM config from the server, the IM user id the connect returned (the
 * prefix of private chat keys), the user's chat profile and what the chat allows.
 */
public class ChatRoomHelperImpl {
    public static final ChatRoomHelperImpl instance = new ChatRoomHelperImpl();

    private ImConfigResult config;
    private String prefix;
    private ChatUserInfo userInfo = new ChatUserInfo();
    private RoomConfig roomConfig = new RoomConfig();

    public static ChatRoomHelperImpl getInstance() {
        return instance;
    }

    public ImConfigResult getConfig() {
        return config;
    }

    public void setConfig(ImConfigResult config) {
        this.config = config;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /** The key of the chat messages: the config's _e as received; null before the config arrives. */
    public String getEncryptKey() {
        return config == null ? null : config.get_e();
    }

    /** The group id of the private chat between this user and the given admin. */
    public String buildAdminKey(String adminId) {
        return prefix + "_" + adminId;
    }

    public ChatUserInfo getUserInfo() {
        return userInfo;
    }

    public void updateUserInfo(Function1<ChatUserInfo, ChatUserInfo> update) {
        userInfo = update.invoke(userInfo);
    }

    public void updateRoomConfig(Function1<RoomConfig, RoomConfig> update) {
        roomConfig = update.invoke(roomConfig);
    }

    public boolean canSendPrivateMessage() {
        return roomConfig.getCanSendPrivateMess();
    }

    public boolean canReceiveRed() {
        return roomConfig.getCanReceiveRed();
    }

    public boolean canUpdateNickname() {
        return roomConfig.getCanUpdateNickname();
    }

    public void sendToTarget(String groupId, String text) {
        sendToTarget(groupId, text, MessageTypeEnum.MESSAGE_TYPE_TEXT);
    }

    /** Sends content of this type into the private chat group, encrypted as the room sends it. */
    public void sendToTarget(String groupId, String content, MessageTypeEnum type) {
        String body = new RCMessageConvertInfo(content, null, Integer.valueOf(type.getType()), groupId,
                userInfo.getUserId(), userInfo.getUserName(), userInfo.getNickName(), userInfo.getIcon(),
                null, null, null).toJson();
        IMManager.Companion.getInstance().sendGroupMessage(groupId, body, UUID.randomUUID().toString());
    }
}
