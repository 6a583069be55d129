/*
 * Keeps a one-line preview of the newest message of each private chat, keyed by group id, for the
 * recent chat list. loadHistory fills it from the IM history, and getGroupContent reads it. The
 * group id comes from ChatRoomHelperImpl.buildAdminKey, so that helper's prefix has to be set
 * before loading.
 */
package com.velsanix.play.helper.impl

import com.velsanix.play.im.IMManager
import com.velsanix.play.model.im.MessageTypeEnum
import com.velsanix.play.model.im.RCMessageItem
import com.velsanix.play.model.im.ext.fromJson
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.concurrent.ConcurrentHashMap

/**
 * The last message of each private chat, by group id, as the recent chat list shows it.
 */
class ChatRecentHelperImpl private constructor() {

    companion object {
        @JvmField
        val instance = ChatRecentHelperImpl()

        @JvmStatic
        fun getInstance() = instance
    }

    private val contents = ConcurrentHashMap<String, String>()

    fun putGroupContent(groupId: String, content: String) {
        contents[groupId] = content
    }

    fun getGroupContent(groupId: String): String? = contents[groupId]

    /** Reads the newest message of the private chat with this admin; onLoaded runs once it is stored. */
    fun loadHistory(adminId: String, onLoaded: () -> Unit) {
        val groupId = ChatRoomHelperImpl.getInstance().buildAdminKey(adminId)
        // Only one message is requested, and it is the only one the preview needs.
        IMManager.getInstance().getHistoryMessages(groupId, -1, 1, object : RongIMClient.ResultCallback<MutableList<Message>>() {
            override fun onSuccess(list: MutableList<Message>?) {
                // Empty lists, non-text IM messages and unparsable bodies return early without
                // calling onLoaded, so any stored preview stays as it was.
                val text = (list?.firstOrNull()?.content as? TextMessage)?.content ?: return
                val item = fromJson<RCMessageItem>(text, true) ?: return
                // Images and red envelopes show a fixed label. Any other message type returns
                // without storing anything.
                val content = when (item.messageType) {
                    MessageTypeEnum.MESSAGE_TYPE_TEXT.type -> item.parsedContent()
                    MessageTypeEnum.MESSAGE_TYPE_IMG.type -> "[图片]"
                    MessageTypeEnum.MESSAGE_TYPE_PRIVATE_RED_ENVELOPE.type -> "[红包]"
                    else -> return
                }
                putGroupContent(groupId, content)
                onLoaded()
            }

            // Errors are ignored, and onLoaded is not called.
            override fun onError(code: RongIMClient.ErrorCode?) {
            }
        })
    }
}
