/*
 * Receives incoming IM messages, turns their text payloads into RCMessageItem objects and posts
 * them on EventBus. onReceivedMessage routes by conversation type: chat room messages take a
 * synchronized path, group messages go straight to the decoder, system messages go to a separate
 * handler unless they are offline, and other types are dropped. Decoding runs the text through
 * CipherUtils with the chat room helper's key, decompresses the result and parses it as JSON, and
 * a failure at any step leaves the message unposted. Each branch logs its exceptions instead of
 * letting them reach the SDK.
 */
package com.velsanix.play.im

import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.model.im.RCMessageItem
import com.velsanix.play.model.im.ext.decompressInfo
import com.velsanix.play.utils.GsonProvider
import com.velsanix.play.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation.ConversationType.CHATROOM
import io.rong.imlib.model.Conversation.ConversationType.GROUP
import io.rong.imlib.model.Conversation.ConversationType.SYSTEM
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.TextMessage
import org.apache.log4j.Logger
import cipher.CipherUtils

/**
 * 接收消息
 */
class ReceiveMessageListener : OnReceiveMessageWrapperListener() {

    private val logger = Logger.getLogger(ReceiveMessageListener::class.java)

    //处理消息
    private fun handleMessage(message: Message, isSync: Boolean) {
        val messageContent = message.content
        // Non-text content is read as an empty string and goes through the same steps rather than
        // being skipped.
        val content = (messageContent as? TextMessage)?.content ?: ""

        var item: RCMessageItem? = null
        try {
            LogUtils.logError("Decompress消息Before： $content")
            // The order is fixed: decrypt with the key, then decompress, then parse, with each
            // step taking the output of the one before it.
            val decodedContent = CipherUtils.decode(content, ChatRoomHelperImpl.getInstance().getEncryptKey())
            val base64ToJsonStr = decompressInfo(decodedContent)
            LogUtils.logError("Decompress消息After： $base64ToJsonStr")
            item = GsonProvider.getGson().fromJson(base64ToJsonStr, RCMessageItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (item == null) return
        // These fields come from the SDK message and overwrite whatever the payload carried, while
        // contentStr is derived from the parsed item itself.
        item.conversationType = message.conversationType
        item.targetId = message.targetId
        item.contentStr = item.parsedContent()
        // A message whose direction is neither SEND nor RECEIVE gets both flags set to false.
        item.isRight = message.messageDirection == Message.MessageDirection.SEND
        item.isLeft = message.messageDirection == Message.MessageDirection.RECEIVE
        item.sentTime = message.sentTime
        LogUtils.logDebugTagged("RCReceiveMessageListener", "processMessage->$item")
        // Subscribers receive the RCMessageItem itself, posted from the thread that called
        // handleMessage.
        EventBus.getDefault().post(item)
    }

    //处理消息(同步处理)
    @Synchronized
    private fun handleMessageSync(message: Message, isSync: Boolean, left: Int) {
        // The @Synchronized lock on this listener serializes chat room messages with one another,
        // while group messages sent through dispatchMessage do not take it.
        handleMessage(message, isSync)
    }

    /**
     * This is the group path, and it forwards to handleMessage without taking the lock.
     */
    private fun dispatchMessage(message: Message, isSync: Boolean, offLine: Boolean) {
        handleMessage(message, isSync)
    }

    /**
     * 离线消息同步完成
     */
    override fun onOfflineMessageSyncCompleted() {
        super.onOfflineMessageSyncCompleted()
    }

    override fun onReceived(p0: Message?, p1: Int, p2: Boolean, p3: Boolean): Boolean {
        return super.onReceived(p0, p1, p2, p3)
    }

    override fun onReceivedMessage(message: Message?, profile: ReceivedProfile?) {
        // profile may be null, so each of its fields is read with a safe call, and a default is
        // used where one is needed.
        LogUtils.logError("onReceivedMessage: $message left: ${profile?.left}  hasPackage: ${profile?.hasPackage()}  :: profile: ${profile?.isOffline}")
        message ?: return
        when (message.conversationType) {
            //聊天室消息
            CHATROOM -> {
                try {
                    // Catching here keeps one bad chat room message from escaping into the SDK
                    // callback.
                    handleMessageSync(message, false, profile?.left ?: 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    logger.error("RC聊天室消息", e)
                }
            }
            //系统消息
            SYSTEM -> {
                // Offline system messages are dropped before any handling.
                if (profile?.isOffline == true) return
                try {
                    handleSystemMessage(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    logger.error("RC系统消息", e)
                }
            }
            //私聊 / 群组：这里屏蔽私聊
            GROUP -> {
                try {
                    // A null profile is treated as online.
                    dispatchMessage(message, false, profile?.isOffline ?: false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    logger.error("RC私聊消息", e)
                }
            }
            else -> {}
        }

    }

    //处理系统消息
    private fun handleSystemMessage(message: Message?) {

    }

}
