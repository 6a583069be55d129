package com.velsanix.play.im.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.csy.g888act.R
import com.velsanix.library.base.fragment.BasicFragment
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.helper.impl.ChatRecentHelperImpl
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.im.IMManager
import com.velsanix.play.im.adapter.ChatRecentAdapter
import com.velsanix.play.model.ChatUserInfo
import com.velsanix.play.model.im.MessageTypeEnum
import com.velsanix.play.model.im.RCMessageItem
import com.velsanix.play.model.params.BaseParam
import com.velsanix.play.utils.LogUtils
import app.AppConfig
import app.http.HttpRequests
import org.greenrobot.eventbus.EventBus
import util.ActivityStack
import util.ToastUtils
import io.rong.imlib.model.Conversation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatRecentFragment : BasicFragment() {

    companion object {
        fun newInstance(): ChatRecentFragment {
            val args = Bundle()
            val fragment = ChatRecentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var backImage: ImageView? = null
    private var searchEdit: EditText? = null
    private var recyclerView: RecyclerView? = null

    private val conversations = ArrayList<Conversation>()
    private val chatUsers = ArrayList<ChatUserInfo>()
    private val adapter by lazy { ChatRecentAdapter() }

    override fun preInit(convertView: View?) {
        if (convertView == null) {
            return
        }
        backImage = convertView.findViewById(R.id.imgBack)
        searchEdit = convertView.findViewById(R.id.etSearch)
        recyclerView = convertView.findViewById(R.id.recyclerView)
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_recent
    }


    override fun initViews(convertView: View?, savedInstanceState: Bundle?) {
        IMManager.getInstance().loadConversations(0, 10, onSuccessListener = {
            LogUtils.logError("会话列表->$it")
            if (it != null) {
                conversations.clear()
                conversations.addAll(it)
                loadChatUsers()
            }
        }) {}

        loadUnreadState()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        backImage?.setOnClickListener {
            activity?.finish()
        }
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    filterChatUsers(s.toString())
                }
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            if (!ChatRoomHelperImpl.getInstance().canSendPrivateMessage()) {
                ToastUtils.show(context, "当前禁止发起私聊！")
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position)
            if (item != null) {
                if (!IMManager.getInstance().isConnected()) {
                    ToastUtils.show(context, "聊天服务未连接，请稍后再试")
                    return@setOnItemClickListener
                }
                context?.let { ctx ->
                    SingleChatActivity.start(ctx, item)
                    chatUsers.forEach {
                        if (ChatRoomHelperImpl.getInstance().buildAdminKey(item.userId) ==
                            ChatRoomHelperImpl.getInstance().buildAdminKey(it.userId)
                        ) {
                            it.unreadMessageCount = 0
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msgEntity: RCMessageItem) {
        LogUtils.logError("receiveMessage-->$msgEntity")
        if (msgEntity.conversationType != Conversation.ConversationType.GROUP) {
            return
        }
        if (msgEntity.messageType == MessageTypeEnum.MESSAGE_TYPE_TEXT.type) {
            ChatRecentHelperImpl.getInstance().putGroupContent(
                msgEntity.targetId, msgEntity.parsedContent()
            )
        } else if (msgEntity.messageType == MessageTypeEnum.MESSAGE_TYPE_IMG.type) {
            ChatRecentHelperImpl.getInstance().putGroupContent(
                msgEntity.targetId, "[图片]"
            )
        } else if (msgEntity.messageType == MessageTypeEnum.MESSAGE_TYPE_PRIVATE_RED_ENVELOPE.type) {
            ChatRecentHelperImpl.getInstance().putGroupContent(
                msgEntity.targetId, "[红包]"
            )
        }
        if (ActivityStack.currentActivity().javaClass.name == ChatRecentActivity::class.java.name) {
            chatUsers.forEach {
                if (ChatRoomHelperImpl.getInstance().buildAdminKey(it.userId) == msgEntity.targetId) {
                    it.unreadMessageCount++
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun loadUnreadState() {
        HttpRequests.request(
            AppConfig.getInstance().privateChatStatusApi,
            BaseParam(),
            this,
            object : BaseResultCallback<Boolean>() {
                override fun onSuccess(aBoolean: Boolean?) {
                    aBoolean?.let {
                        ChatRoomHelperImpl.getInstance().updateRoomConfig {
                            it.copy(canSendPrivateMess = aBoolean)
                        }
                    }
                }
            })
    }

    private fun loadChatUsers() {
        HttpRequests.execute(
            AppConfig.getInstance().recentChatUsersApi,
            BaseParam(),
            this,
            object : BaseResultCallback<List<ChatUserInfo>>() {
                override fun onSuccess(list: List<ChatUserInfo>?) {
                    if (list != null) {
                        if (conversations.isNotEmpty()) {
                            for (user in list) {
                                for (conversation in conversations) {
                                    if (ChatRoomHelperImpl.getInstance()
                                            .buildAdminKey(user.userId)
                                        == conversation.targetId
                                    ) {
                                        user.unreadMessageCount =
                                            conversation.unreadMessageCount
                                    }
                                }
                            }
                        }
                        chatUsers.clear()
                        chatUsers.addAll(list)
                        adapter.setNewData(list.toMutableList())
                        list.forEachIndexed { index, user ->
                            ChatRecentHelperImpl.getInstance().loadHistory(user.userId) {
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            })
    }

    private fun filterChatUsers(keyword: String) {
        if (keyword.isEmpty()) {
            adapter.setNewData(chatUsers)
            return
        }
        val filteredUsers = ArrayList<ChatUserInfo>()
        for (user in chatUsers) {
            if (user.nickName?.let {
                    it.contains(
                        keyword
                    )
                } == true) {
                filteredUsers.add(user)
            } else if (user.userName.contains(keyword)) {
                filteredUsers.add(user)
            }
        }
        adapter.setNewData(filteredUsers)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        recyclerView?.itemAnimator = null
    }
}
