/*
 * Wraps the Rong IM SDK in a single process-wide instance that handles setup, connection,
 * conversation paging, message sending and chat room membership. init must run before connect. A
 * successful connect registers the message and connection-status listeners that the companion
 * object holds, and logout removes those same instances before it logs the client out. Status
 * changes reach the app through EventBus as ConnectStatusEvent or LogoutEvent, built by
 * toConnectStatusEvent. Most calls pass straight through to the SDK and only log the result, while
 * loadConversations gathers group conversations over recursive requests of at most 10 each.
 */
package com.velsanix.play.im

import com.velsanix.play.application.ShishiApplication
import com.velsanix.play.event.ConnectStatusEvent
import com.velsanix.play.event.LogoutEvent
import com.velsanix.play.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus.*
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST
import io.rong.imlib.RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Conversation.ConversationType.CHATROOM
import io.rong.imlib.model.Conversation.ConversationType.GROUP
import io.rong.imlib.model.JoinChatRoomResponse
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.apache.log4j.Logger
import util.ActivityStack
import util.ToastUtils

/**
 * 融云IM相关
 *
 */
class IMManager {

    private val logger = Logger.getLogger(IMManager::class.java)

    /**
     * The companion holds the shared listener instances, so the add calls in addMessageListener
     * and the remove calls in logout always refer to the same objects.
     */
    companion object {

        // The instance is created on the first getInstance call under a lock, and every caller
        // then shares it. JvmName renames the getter generated for the delegated property so that
        // it does not clash on the JVM with getInstance().
        @get:JvmName("lazyInstance") private val instance: IMManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer = { IMManager() })
        fun getInstance() = instance

        // Returns null when nothing should be posted. Network loss, connecting and suspend give a
        // not-connected event carrying the status value and a message. Kick, bad token and blocked
        // user show a toast and post LogoutEvent. Timeout only shows a toast. Unconnected and
        // sign-out are ignored. Any other status, for example CONNECTED, gives a connected event.
        fun toConnectStatusEvent(connectionStatus: ConnectionStatus?): ConnectStatusEvent? =
            when (connectionStatus) {
                null -> null
                NETWORK_UNAVAILABLE -> ConnectStatusEvent(false, connectionStatus.value, "网络不可用")
                CONNECTING -> ConnectStatusEvent(false, connectionStatus.value, "聊天室连接中...")
                UNCONNECTED, SIGN_OUT -> null
                KICKED_OFFLINE_BY_OTHER_CLIENT -> {
                    ToastUtils.show(ActivityStack.currentActivity(), "该账号在其它设备登录")
                    // Each of the three logout cases returns null, so no ConnectStatusEvent
                    // follows the LogoutEvent.
                    EventBus.getDefault().post(LogoutEvent())
                    null
                }
                TOKEN_INCORRECT -> {
                    ToastUtils.show(ActivityStack.currentActivity(), "登录已过期，请重新登录")
                    EventBus.getDefault().post(LogoutEvent())
                    null
                }
                CONN_USER_BLOCKED -> {
                    ToastUtils.show(ActivityStack.currentActivity(), "账号已被禁用")
                    EventBus.getDefault().post(LogoutEvent())
                    null
                }
                SUSPEND -> ConnectStatusEvent(false, connectionStatus.value, "聊天室连接中...")
                // A timeout posts no event of either kind, so subscribers see no status change for
                // it.
                TIMEOUT -> {
                    ToastUtils.show(ActivityStack.currentActivity(), "聊天室连接超时")
                    null
                }
                else -> ConnectStatusEvent(true)
            }


        //消息监听
        private val messageListener = ReceiveMessageListener()
        //IM连接状态监听
        private val connectionStatusListener = ConnectionStatusReceiver()
    }

    /**
     * 初始化
     */
    fun init(appKey: String, source: Int?, domain: String?) {
        LogUtils.logError("rcAppKey： $appKey   domain：$domain")
        // Only a source of exactly 1 switches the navigation server. A null source or any other
        // value keeps the default. The server is set before init runs.
        if (source?.let { it == 1 } == true) {
            RongIMClient.setServerInfo("nav.sg-light-edge.com", null)
        }
        RongIMClient.init(ShishiApplication.getInstance(), appKey)
    }

    /**
     * 是否已连接到融云
     */
    fun isConnected(): Boolean {
        // Reads the core client's current status, so this returns false while the client is
        // connecting or suspended.
        return CONNECTED == RongCoreClient.getInstance().currentConnectionStatus
    }

    /**
     * 获取IM连接状态
     */
    fun getConnectionStatus(): ConnectionStatus {
        return RongCoreClient.getInstance().currentConnectionStatus
    }

    /**
     * 清除指定会话中指定消息发送时间之前所有消息的未读数
     * @param conversationType 会话类型
     * @param targetId 会话id
     * @param sentTime 消息发送时间。指定此消息发送时间之前（包含此消息）的所有未读消息会被清除。为消息的 sentTime 字段
     * */
    fun clearUnreadStatus(conversationType: ConversationType, targetId: String, sentTime: Long) {
        // The outcome is only logged, and callers get no success or failure signal.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, sentTime, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                LogUtils.logError("清除未读计数：${conversationType} -- targetId：$targetId")
            }

            override fun onError(code: RongIMClient.ErrorCode?) {
                logger.error("清除未读计数失败：${conversationType} targetId：$targetId  errorCode: $code")
            }
        })
    }

    /**
     * 获取会话列表
     */
    fun getConversations(sentTime: Long, count: Int, conversationTypes: ConversationType, callback: RongIMClient.ResultCallback<MutableList<Conversation>>) {
        // The SDK takes the callback as its first argument, which is a different order from this
        // method's parameters.
        RongIMClient.getInstance().getConversationListByPage(callback, sentTime, count, conversationTypes)
    }

    /**
     * 获取会话列表
     */
    fun loadConversations(
        sentTime: Long, count: Int, conversationList: MutableList<Conversation>? = null, page: Int = 1, onSuccessListener: (List<Conversation>?) -> Unit,
        onErrorListener: (List<Conversation>?) -> Unit
    ) {
        // Each request asks for at most 10. real is what is still left to fetch on this page. For
        // example, count 25 and page 3 give 25 - 20 = 5. A count of 10 or less is requested as is.
        val realCount = when {
            count > 10 -> {
                val real = count - (page - 1) * 10
                if (real > 10) 10 else real
            }
            else -> count
        }

        // Only GROUP conversations are fetched. Each later page starts from the sentTime of the
        // last conversation returned by the page before it.
        getConversations(sentTime, realCount, GROUP, object : RongIMClient.ResultCallback<MutableList<Conversation>>() {
            override fun onSuccess(p0: MutableList<Conversation>?) {
                // An empty page ends paging. The list gathered so far goes to onSuccessListener,
                // and that list is null when the very first page is empty and no list was passed
                // in.
                if (p0.isNullOrEmpty()) {
                    onSuccessListener(conversationList)
                } else {
                    // A page shorter than requested means the SDK has no more, so paging stops
                    // here. For example, with count 25, page 2 asks for 10 and gets 4, and
                    // appending them to page 1's 10 gives 14.
                    if (p0.size < realCount) {
                        when {
                            conversationList == null || conversationList.isEmpty() -> {
                                onSuccessListener(p0)
                            }
                            else -> {
                                conversationList.addAll(p0)
                                onSuccessListener(conversationList)
                            }
                        }
                    } else {
                        // A null or empty accumulator is replaced by a new list. Otherwise the
                        // list passed in is appended to in place, so a caller-supplied list is
                        // changed.
                        val gatheredList = conversationList?.let {
                            if (it.isNullOrEmpty()) mutableListOf<Conversation>().apply {
                                addAll(p0)
                            } else {
                                it.addAll(p0)
                                it
                            }
                        } ?: run {
                            mutableListOf<Conversation>().apply {
                                addAll(p0)
                            }
                        }
                        // The last page is the one that reaches count. Count 25 gives three pages,
                        // 10 + 10 + 5 conversations.
                        if (page * 10 >= count) {
                            onSuccessListener(gatheredList)
                        } else {
                            // With count 15, page 1 asks for 10, and since 10 < 15 it recurses.
                            // Page 2 asks for 15 - 10 = 5, and a full page ends the paging because
                            // 20 >= 15. A count of 10 or less always stops after the first full
                            // page.
                            loadConversations(p0.last().sentTime, count, gatheredList, page + 1, onSuccessListener, onErrorListener)
                        }
                    }
                }
            }

            // On failure, onErrorListener receives the partial list from earlier pages, or null if
            // the failure is on the first page, so callers can still use what was loaded.
            override fun onError(p0: RongIMClient.ErrorCode?) {
                LogUtils.logError("onError getConversationList: $p0")
                onErrorListener(conversationList)
            }
        })
    }

    /**
     * 删除本地聊天记录
     * @param conversationType 会话类型
     * @param targetId 会话id
     */
    fun deleteMessages(conversationType: ConversationType, targetId: String) {
        // Deletion is only logged, and callers are not told whether it succeeded.
        RongIMClient.getInstance().deleteMessages(conversationType, targetId, object : RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(p0: Boolean?) {
                LogUtils.logError("删除本地聊天记录：${conversationType} -- targetId：$targetId")
            }

            override fun onError(p0: RongIMClient.ErrorCode?) {
                logger.error("删除本地聊天记录失败：${conversationType} errorCode: $p0")
            }
        })
    }

    /**
     * 获取历史消息
     */
    fun getHistoryMessages(targetId: String, oldestMessageId: Int, count: Int, listener: RongIMClient.ResultCallback<MutableList<Message>>) {
        // Always reads GROUP history for targetId, and the SDK delivers the result directly to
        // listener.
        RongIMClient.getInstance().getHistoryMessages(GROUP, targetId, oldestMessageId, count, listener)
    }


    /**
     * 连接
     * @param token 连接用的token
     * @param timeLimit 连接超时，单位为豪秒。该参数建议设为 5000 毫秒。
     * 如果设为 0 表示没有超时限制。
     * @param listener 连接回调
     */
    fun connect(token: String, timeLimit: Int, listener: ConnectListener) {
        // The caller's listener is told first. The shared listeners are registered only after
        // onSuccess, so messages and status changes do not reach this code before a successful
        // connect.
        RongIMClient.connect(token, timeLimit, object : RongIMClient.ConnectCallback() {

            override fun onSuccess(p0: String?) {
                LogUtils.logError("ConnectionSuccess:$p0")
                listener.onSuccess(p0)
                // Each successful connect adds the same two listener instances again. Logout is
                // the only place that removes them.
                addMessageListener()
            }

            override fun onError(p0: RongIMClient.ConnectionErrorCode?) {
                listener.onError(p0)
                // RC_CONNECTION_EXIST still reaches the caller but is not logged as an error. The
                // interface docs describe it as the user already being connected or connecting.
                if (p0 != RC_CONNECTION_EXIST) {
                    logger.error("ConnectionError:$p0")
                }
            }

            // The database open status is only logged and does not change what the caller's
            // listener receives.
            override fun onDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {
                if (DATABASE_OPEN_SUCCESS == p0) {
                    LogUtils.logError("DB打开成功")
                } else {
                    logger.error("ConnectionError: DB打开失败")
                    LogUtils.logError("DB打开失败")
                }
            }

        })
    }


    //添加融云监听
    private fun addMessageListener() {
        //添加消息监听，接收消息
        RongCoreClient.addOnReceiveMessageListener(messageListener)
        //添加连接状态监听，接收连接状态变化
        RongCoreClient.addConnectionStatusListener(connectionStatusListener)
    }


    /**
     * 加入聊天室
     * @param roomId 聊天室id
     * @param listener 回调
     */
    fun joinChatRoom(roomId: String, listener: IRongCoreCallback.ResultCallback<JoinChatRoomResponse>) {
        val rongChatRoomClient = RongChatRoomClient.getInstance()
        // Joins only a room that already exists, and the SDK result goes straight to the caller's
        // listener.
        rongChatRoomClient.joinExistChatRoom(roomId, 20, listener)
    }

    /**
     * 断开与融云服务器的连接，并不再接收 Push 消息
     */
    fun logout() {
        // The listeners are removed before the client logs out, and the companion keeps these
        // instances so a later connect can add them again.
        RongCoreClient.removeOnReceiveMessageListener(messageListener)
        RongCoreClient.removeConnectionStatusListener(connectionStatusListener)
        RongIMClient.getInstance().logout()
    }


    /**
     * 离开聊天室
     * @param roomId 聊天室id
     */
    fun quitChatRoom(roomId: String) {
        // Success is ignored and failure is only logged, so the caller never learns the result.
        RongChatRoomClient.getInstance().quitChatRoom(roomId, object : IRongCoreCallback.OperationCallback() {
            override fun onSuccess() {
            }

            override fun onError(p0: IRongCoreEnum.CoreErrorCode?) {
                logger.error("quitMutRoomError:$p0")
            }
        })
    }

    //群组聊天
    fun sendGroupMessage(roomId: String, msgContent: String, uuid: String) {
        // The SDK-assigned uId is replaced by the caller's uuid, and the same uuid is also given
        // to SendMessageCallback. The log line shows the uId from before the replacement.
        val message = Message.obtain(roomId, ConversationType.GROUP, TextMessage.obtain(msgContent))
        val uid = message.uId
        message.uId = uuid
        LogUtils.logError("uid: $uid   msgId: ${message.messageId}")
        RongIMClient.getInstance().sendMessage(message, null, null, SendMessageCallback(uuid))
    }

    //聊天室聊天
    fun sendChatRoomMessage(roomId: String, msgContent: String, uuid: String) {
        // Unlike sendGroupMessage, this message keeps its own uId, and the uuid is passed only to
        // SendMessageCallback.
        val message = Message.obtain(roomId, CHATROOM, TextMessage.obtain(msgContent))
        RongIMClient.getInstance().sendMessage(message, null, null, SendMessageCallback(uuid))
    }
}
