/*
 * Handles send results from the Rong IM client. For chat-room and group conversations, it rebuilds
 * the sent text message as an RCMessageItem and posts it on the default EventBus. Success and
 * error both go through processMessage, and the error flag becomes the item's sentSucceed value.
 * The text content is decoded with CipherUtils using the chat-room helper's encryptKey, then
 * decompressed, then parsed from JSON. A failure anywhere in that chain drops the event. Other
 * conversation types are only logged.
 */
package com.velsanix.play.im

import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.model.im.RCMessageItem
import com.velsanix.play.model.im.ext.decompressInfo
import com.velsanix.play.utils.GsonProvider
import com.velsanix.play.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.apache.log4j.Logger
import cipher.CipherUtils

class SendMessageCallback(uuid: String) : IRongCallback.ISendMessageCallback {

    private val logger = Logger.getLogger(SendMessageCallback::class.java)

    override fun onAttached(message: Message?) {
        LogUtils.logError("SendMsgAttached: $message")
    }

    /**
     * 消息发送成功。
     *
     * @param message 发送成功的消息。
     */
    override fun onSuccess(message: Message?) {
        // A null message returns early, so neither an event nor the success log below is produced.
        if (message == null) return
        when (message.conversationType) {
            Conversation.ConversationType.CHATROOM -> processChatRoomMessage(
                message,
                false,
                null
            )
            Conversation.ConversationType.GROUP -> processGroupMessage(message, false)
            else -> {}
        }
        LogUtils.logError("SendMsgSuccess: $message")
    }

    /**
     * 消息发送时出错。
     *
     * @param errorCode 发送失败的错误码，具体定义见io.rong.imlib.RongIMClient.ErrorCode。
     */
    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
        LogUtils.logError("SendMsgError: $message  errorCode:$errorCode")
        // The log4j entry also records IMManager's connection status at the moment the send
        // failed.
        logger.error("SendMsgError Message:$message :: errorCode:$errorCode    connectStatus: ${IMManager.getInstance().getConnectionStatus()}")
        // The null check comes after logging, so the failure is recorded even without a message.
        if (message == null) return
        when (message.conversationType) {
            Conversation.ConversationType.CHATROOM -> processChatRoomMessage(
                message,
                true,
                errorCode
            )
            Conversation.ConversationType.GROUP -> processGroupMessage(message, true)
            else -> {}
        }
    }

    private fun processChatRoomMessage(
        message: Message,
        isError: Boolean,
        errorCode: RongIMClient.ErrorCode?
    ) {
        processMessage(message, isError)
    }

    private fun processGroupMessage(message: Message, isError: Boolean) {
        processMessage(message, isError)
    }

    /**
     * 解密并解压文本消息内容，转换为 RCMessageItem 后发送事件。
     */
    private fun processMessage(message: Message, isError: Boolean) {
        var rcMessage: RCMessageItem? = null
        try {
            val txtMsgContent =
                (message.content as? TextMessage)?.content ?: ""
            LogUtils.logError("Decompress消息Before： $txtMsgContent")
            val decodeMsgContent = CipherUtils.decode(
                txtMsgContent, ChatRoomHelperImpl.instance.encryptKey
            )
            val expandMsg = decompressInfo(decodeMsgContent)
            LogUtils.logError("Decompress消息After： $expandMsg")
            rcMessage = GsonProvider.getGson().fromJson(
                expandMsg,
                RCMessageItem::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Gson returns null for empty JSON input, which also ends the method here.
        if (rcMessage == null) return
        // Envelope fields from the SDK message overwrite whatever the decoded payload carried, so
        // conversation, target and time match the SDK.
        rcMessage.conversationType = message.conversationType
        rcMessage.targetId = message.targetId
        rcMessage.contentStr = rcMessage.parsedContent()
        // Both side flags derive from the same direction value, so at most one of them is true.
        rcMessage.isRight = (message.messageDirection == Message.MessageDirection.SEND)
        rcMessage.isLeft = (message.messageDirection == Message.MessageDirection.RECEIVE)
        rcMessage.sentTime = message.sentTime
        // The success path passes false and the error path passes true, so subscribers can tell
        // failed sends apart.
        rcMessage.sentSucceed = !isError
        LogUtils.logDebugTagged("RCSendMessageListener", "processMessage->${rcMessage}")
        EventBus.getDefault().post(rcMessage)
    }
}
