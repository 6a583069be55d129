/*
 * Runs the chat room screen on the IM client. Once the client is connected and the IM config names
 * a room, joinRoom joins it, and success loads the first history page; pulling down loads the page
 * older than the oldest one shown. Stored messages go through toItem and live ones arrive over
 * EventBus, and both pass through prepare. prepare builds the extension data, tracks the latest
 * notice, routes countdown envelopes to their panel and drops rows it cannot show. Text is built
 * into a message payload and sent through IMManager, and onDestroy quits the room.
 */
package com.velsanix.play.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.FragmentEvent
import com.velsanix.library.base.fragment.BasicFragment
import com.velsanix.play.event.ConnectStatusEvent
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.im.IMManager
import com.velsanix.play.im.adapter.ChatRoomMultiAdapter
import com.velsanix.play.im.chat.ChatRecentActivity
import com.velsanix.play.model.im.ExpertPlanBean
import com.velsanix.play.model.im.MessageTypeEnum
import com.velsanix.play.model.im.RCMessageConvertInfo
import com.velsanix.play.model.im.RCMessageItem
import com.velsanix.play.model.im.RedEnvelopeBean
import com.velsanix.play.model.im.RedEnvelopeTagBean
import com.velsanix.play.model.im.TimeRedEnvelopeBean
import com.velsanix.play.model.im.ext.fromJson
import com.velsanix.play.utils.LogUtils
import com.velsanix.play.widget.chatkeyboard.ChatKeyboard
import com.velsanix.play.widget.chatkeyboard.emotion.ChatFunType
import com.velsanix.play.widget.im.ChatRoomLotteryInfoView
import com.velsanix.play.widget.im.DialogNoticeView
import com.velsanix.play.widget.im.DialogUserSettingView
import com.velsanix.play.widget.im.TimeRedEnvelopeView
import app.LotteryPlayCache
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.JoinChatRoomResponse
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.UUID
import lifecycle.RequestTag
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.PopupDialog
import util.ScreenUtils
import util.ToastUtils

/**
 * The IM chat room: joins the room named by the IM config, pages its history (pull down for
 * older), sends encrypted text and shows what arrives; it quits the room on destroy.
 */
class ChatRoomFragment : BasicFragment() {
    private var backView: ImageView? = null
    private var privateChatView: TextView? = null
    private var settingView: TextView? = null
    private var lotteryInfoView: ChatRoomLotteryInfoView? = null
    private var timeRedView: TimeRedEnvelopeView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var chatKeyboard: ChatKeyboard? = null
    /**
     * This is the adapter's backing list: every insert into it is followed by the matching notify
     * call, with history prepended at 0 and live messages appended.
     */
    private val messages: ArrayList<MultiItemEntity> = arrayListOf()
    private val adapter by lazy { ChatRoomMultiAdapter(messages) }

    /** Set once the room is joined; null means not (yet) in the room. */
    private var roomId: String? = null
    /** Paging cursor: the oldest message shown, -1 before the first page. */
    private var oldestMessageId = -1
    /** True while a join request is pending. */
    private var joining = false
    /** True while a page older than the first is being turned into rows. */
    private var pagingOlder = false
    /** The last notice (message type 4) received, shown by the keyboard's notice button. */
    private var notice: String? = null

    /**
     * Lets the lottery info view tie its requests to this fragment, so they end on DESTROY.
     */
    private val requestTag = object : RequestTag<FragmentEvent> {
        override fun lifecycle(): Observable<FragmentEvent> = this@ChatRoomFragment.lifecycle()
        override fun <T> bindUntilDestroy(): LifecycleTransformer<T> =
            this@ChatRoomFragment.bindUntilEvent(FragmentEvent.DESTROY)
    }

    override fun getLayoutId(): Int {
        return com.csy.g888act.R.layout.fragment_chat_room
    }

    override fun preInit(view: View?) {
        if (view == null) return
        backView = view.findViewById(com.csy.g888act.R.id.imgBack)
        privateChatView = view.findViewById(com.csy.g888act.R.id.tvPrivateChat)
        settingView = view.findViewById(com.csy.g888act.R.id.tvSetting)
        lotteryInfoView = view.findViewById(com.csy.g888act.R.id.lotteryInfoView)
        timeRedView = view.findViewById(com.csy.g888act.R.id.timeRedEnvelopeView)
        refreshLayout = view.findViewById(com.csy.g888act.R.id.refreshLayout)
        recyclerView = view.findViewById(com.csy.g888act.R.id.recyclerview)
        chatKeyboard = view.findViewById(com.csy.g888act.R.id.chatBoard)
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter
        recyclerView?.itemAnimator = null
        // The room sends text only.
        chatKeyboard?.filterMoreFun(ChatFunType.TYPE_IMAGE, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // Only the first enabled play is shown; when there is none, the info view is hidden.
        val lottery = LotteryPlayCache.getInstance().enabledPlays?.firstOrNull()
        if (lottery != null) {
            lotteryInfoView?.bind(lottery, requestTag)
        } else {
            lotteryInfoView?.visibility = View.GONE
        }
        // The guard keeps EventBus from throwing on a second register when initViews runs again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initListeners() {
        // The back arrow first lets the keyboard close its panel, and leaves the screen only when
        // nothing was closed.
        backView?.setOnClickListener { if (!handleBackPressed()) activity?.onBackPressed() }
        privateChatView?.setOnClickListener { context?.let { ChatRecentActivity.start(it) } }
        settingView?.setOnClickListener { showDialog(DialogUserSettingView(requireContext())) }
        refreshLayout?.setOnRefreshListener { loadHistory() }
        chatKeyboard?.setKeyboardOperateListener(object : ChatKeyboard.OperateListener {
            override fun onTextSent(text: String?) {
                sendText(text)
            }

            override fun onMoreFunSelected(type: ChatFunType?) {
                if (type == ChatFunType.TYPE_NOTICE) {
                    showDialog(DialogNoticeView(requireContext()).apply { setData(notice ?: "暂无公告") })
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Joining on every resume does no harm, because joinRoom returns at once when the room is
        // already joined or a join is pending.
        joinRoom()
    }

    private fun showDialog(view: View) {
        // The dialog width is five sixths of the screen: a 1080 px screen gives 1080 / 6 * 5 = 900
        // px, with the integer division done before the multiply.
        PopupDialog(requireContext(), view, ScreenUtils.getScreenWidth() / 6 * 5,
            WindowManager.LayoutParams.WRAP_CONTENT).show()
    }

    /** Joins the room of the IM config once connected; the first history page follows. */
    private fun joinRoom() {
        // Without a connection this returns quietly; onConnectStatus calls it again when the
        // connection comes up.
        if (roomId != null || joining || !IMManager.getInstance().isConnected()) return
        val id = ChatRoomHelperImpl.getInstance().config?.chatRoomId ?: return
        joining = true
        IMManager.getInstance().joinChatRoom(id, object : IRongCoreCallback.ResultCallback<JoinChatRoomResponse>() {
            override fun onSuccess(result: JoinChatRoomResponse?) {
                joining = false
                roomId = id
                loadHistory()
            }

            override fun onError(code: IRongCoreEnum.CoreErrorCode?) {
                // Clearing joining lets the next resume or connect event try again, while roomId
                // stays null, so sending shows the not-connected toast.
                joining = false
                LogUtils.logError("加入聊天室失败-->$code")
                ToastUtils.show(context, "加入聊天室失败，请稍后重试")
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatus(event: ConnectStatusEvent) {
        if (event.connected) joinRoom()
    }

    /** Loads the page of up to 20 messages before the oldest one shown and puts it on top. */
    private fun loadHistory() {
        // Without a room, a pull-down ends at once so the spinner does not keep turning.
        val id = roomId ?: return run { refreshLayout?.isRefreshing = false }
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, id,
            oldestMessageId, 20, object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(list: List<Message>?) {
                    refreshLayout?.isRefreshing = false
                    // An empty or null page leaves the cursor unchanged, so a repeated pull asks
                    // for the same range again.
                    if (list.isNullOrEmpty()) return
                    val firstPage = oldestMessageId == -1
                    // The page comes newest first.
                    oldestMessageId = list.last().messageId
                    // prepare reads pagingOlder, so the flag is set only around the mapping of an
                    // older page; the first page counts as current for the notice and the envelope
                    // panel.
                    pagingOlder = !firstPage
                    // Reversing puts the page oldest first, so rows run top to bottom in time
                    // order. Example: a first page [m100 … m81] sets the cursor to m81's messageId
                    // and becomes [m81 … m100] in the empty list; the next pull then asks for
                    // messages before m81.
                    val items = list.reversed().mapNotNull { toItem(it) }
                    pagingOlder = false
                    messages.addAll(0, items)
                    // mapNotNull drops unreadable messages, so the inserted count is items.size
                    // and not the page size.
                    adapter.notifyItemRangeInserted(0, items.size)
                    // Only the first page scrolls to the newest message; older pages are inserted
                    // without scrolling.
                    if (firstPage) recyclerView?.scrollToPosition(messages.size - 1)
                }

                override fun onError(code: RongIMClient.ErrorCode?) {
                    LogUtils.logError("聊天室历史消息错误-->$code")
                    refreshLayout?.isRefreshing = false
                }
            })
    }

    /** Decrypts a stored message as ReceiveMessageListener does; null when it cannot be read. */
    private fun toItem(message: Message): RCMessageItem? {
        // Non-text content is passed on as an empty string rather than null.
        val str = (message.content as? TextMessage)?.content ?: ""
        val item = fromJson<RCMessageItem>(str, true) ?: return null
        item.conversationType = message.conversationType
        item.targetId = message.targetId
        // contentStr is filled before prepare, which stores it as the notice text.
        item.contentStr = item.parsedContent()
        // The direction picks the side: sent messages go right and received ones go left, and with
        // any other direction both flags stay false.
        item.isRight = message.messageDirection == Message.MessageDirection.SEND
        item.isLeft = message.messageDirection == Message.MessageDirection.RECEIVE
        item.sentTime = message.sentTime
        return prepare(item)
    }

    /**
     * Parses the extension the adapter binds for red envelope, red envelope taken and expert plan
     * rows, keeps the latest notice and hands countdown envelopes to their panel; null when the
     * extension cannot be parsed or the item is no row.
     */
    private fun prepare(item: RCMessageItem): RCMessageItem? {
        try {
            when (item.messageType) {
                MessageTypeEnum.MESSAGE_TYPE_RED_ENVELOPE.type,
                MessageTypeEnum.MESSAGE_TYPE_PRIVATE_RED_ENVELOPE.type ->
                    item.buildExtendBean(RedEnvelopeBean::class.java)
                MessageTypeEnum.MESSAGE_TYPE_RED_ENVELOPE_USED.type ->
                    item.buildExtendBean(RedEnvelopeTagBean::class.java)
                MessageTypeEnum.MESSAGE_TYPE_PREDICT_PLAN.type ->
                    item.buildExtendBean(ExpertPlanBean::class.java)
                // Pages are mapped oldest to newest, so on the first page and for live messages
                // each notice overwrites the last and the newest wins. An older page only fills
                // the notice when none is known yet, so it never replaces a newer one.
                MessageTypeEnum.MESSAGE_TYPE_NOTICE.type -> if (!pagingOlder || notice == null) notice = item.contentStr
                // A countdown envelope shows in the timed envelope panel, not as a row.
                MessageTypeEnum.MESSAGE_TYPE_COUNTDOWN_RED_ENVELOPE.type ->
                    return null.also { if (!pagingOlder) timeRedView?.setData(item.buildExtendBean(TimeRedEnvelopeBean::class.java)) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Rows of item type 2, 3 or 21 are dropped when no extension was built for them.
        if (item.itemType in intArrayOf(2, 3, 21) && item.extendBean == null) return null
        return item
    }

    /** Live messages, received or sent, come from ReceiveMessageListener and SendMessageCallback. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(item: RCMessageItem) {
        if (item.conversationType != Conversation.ConversationType.CHATROOM) return
        // prepare fills the item in place; its result only decides whether the row is added.
        prepare(item) ?: return
        messages.add(item)
        adapter.notifyItemInserted(messages.size - 1)
        recyclerView?.scrollToPosition(messages.size - 1)
    }

    private fun sendText(text: String?) {
        // The room check comes first, so even blank text shows the not-connected toast while no
        // room is joined.
        val id = roomId
        if (id == null) {
            ToastUtils.show(context, "聊天室未连接，请稍后再试")
            return
        }
        if (text.isNullOrBlank()) return
        val user = ChatRoomHelperImpl.getInstance().userInfo
        // Encrypted with the room key by toJson.
        val content = RCMessageConvertInfo(text, null, MessageTypeEnum.MESSAGE_TYPE_TEXT.type.toInt(), id,
            user?.userId, user?.userName ?: "", user?.nickName, user?.icon, null).toJson()
        IMManager.getInstance().sendChatRoomMessage(id, content, UUID.randomUUID().toString())
    }

    /** Closes an open keyboard panel first; true when the back press was used. */
    fun handleBackPressed(): Boolean {
        // With no keyboard view, the press is not used.
        return chatKeyboard?.consumeBackPress() ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first stops live messages and connect events from reaching a fragment that
        // is being torn down. Clearing roomId afterwards makes joinRoom and sendText treat the
        // fragment as out of the room.
        EventBus.getDefault().unregister(this)
        roomId?.let { IMManager.getInstance().quitChatRoom(it) }
        roomId = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChatRoomFragment = ChatRoomFragment()

        fun create(): ChatRoomFragment = newInstance()
    }
}
