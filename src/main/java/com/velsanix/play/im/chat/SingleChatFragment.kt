/*
 * Runs one private chat screen backed by an IM conversation of type GROUP. initViews builds the
 * conversation id from the ChatUserInfo passed under "data" and asks the server to create the
 * private chat. On success it loads history from IMManager, decrypts, decompresses and parses each
 * message into an RCMessageItem, then feeds each one through receiveMessage. After history is
 * handled, the fragment registers on EventBus so that live RCMessageItem events reach the same
 * receiveMessage path. The messages list, the adapter and unreadCount are shared between history
 * loading, live events, the scroll listener and the clear action, while outgoing text and uploaded
 * images leave through ChatRoomHelperImpl.sendToTarget.
 */
package com.velsanix.play.im.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velsanix.library.base.fragment.BasicFragment
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.im.IMManager
import com.velsanix.play.im.adapter.ChatRoomMultiAdapter
import com.velsanix.play.model.ChatUserInfo
import com.velsanix.play.model.im.MessageTypeEnum
import com.velsanix.play.model.im.RCMessageItem
import com.velsanix.play.model.im.RedEnvelopeBean
import com.velsanix.play.model.im.ext.decompressInfo
import com.velsanix.play.model.params.ChatGroupCreateParam
import com.velsanix.play.model.params.ChatRoomUploadImgParam
import com.velsanix.play.model.params.PrivateDefaultMessage
import com.velsanix.play.utils.CommonUtils
import com.velsanix.play.utils.GsonProvider
import com.velsanix.play.utils.LogUtils
import com.velsanix.play.utils.SettingsOpener
import com.velsanix.play.utils.compressImg
import com.velsanix.play.utils.copyUriToFile
import com.velsanix.play.widget.chatkeyboard.ChatKeyboard
import com.velsanix.play.widget.chatkeyboard.emotion.ChatFunType
import app.AppConfig
import app.error.ApiException
import app.http.HttpRequests
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ActivityStack
import cipher.CipherUtils
import util.ToastUtils
import permission.PermissionChecker

class SingleChatFragment : BasicFragment() {
    private var backView: ImageView? = null
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var chatKeyboard: ChatKeyboard? = null
    private var goBottomLayout: LinearLayout? = null
    private var unreadNumView: TextView? = null
    private var clearLayout: LinearLayout? = null
    /**
     * Backing list that the adapter holds directly, so every add or clear here must be followed by
     * the matching notify call at the same index.
     */
    private val messages: ArrayList<MultiItemEntity> = arrayListOf()
    /**
     * Assigned only in initViews when the "data" argument is present; sending, clearing, history
     * and unread clearing all read it, so they require that argument.
     */
    private lateinit var mGroupId: String
    private val adapter by lazy {
        ChatRoomMultiAdapter(
            messages
        )
    }
    /**
     * Cancelled in onDestroyView; registerEventBus also checks it to tell whether the view is
     * still alive.
     */
    private lateinit var mFragmentJob: Job
    private lateinit var mFragmentScope: CoroutineScope
    /**
     * Counts messages that arrive while the jump-to-bottom bar is showing; the badge shows it
     * capped as "99+".
     */
    private var unreadCount: Int = 0

    override fun getLayoutId(): Int {
        return com.csy.g888act.R.layout.fragment_chat_single
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        mFragmentJob = Job()
        // The Main dispatcher keeps upload coroutines and their callbacks on the UI thread, and
        // the job ties them to the view's lifetime.
        mFragmentScope = CoroutineScope(Dispatchers.Main + mFragmentJob)
        if (arguments != null) {
            val userData = arguments?.getParcelable<ChatUserInfo>("data")
            if (userData != null) {
                //创建群
                mGroupId = ChatRoomHelperImpl.getInstance().buildAdminKey(userData.userId)
                createGroup(userData.userId, userData.userName)

            }
        }
    }

    private fun createGroup(groupId: String, groupName: String) {
        val groupCreateParam = ChatGroupCreateParam(groupId, groupName)
        HttpRequests.request(
            AppConfig.getInstance().createPrivateChatUrl,
            groupCreateParam,
            this,
            object : BaseResultCallback<Boolean>() {
                override fun onFail(exception: ApiException?) {
                    // Without a created chat nothing else can work, so the host activity is
                    // closed.
                    ToastUtils.showToast(context, "私聊初始化失败，请稍后重试")
                    activity?.finish()
                }

                override fun onSuccess(data: Boolean?) {
                    // let only tests for null, so a body of false still triggers history loading;
                    // a null body loads nothing and never registers for live events.
                    data?.let {
                        loadHistory(groupId)
                    }
                }
            })
    }

    private fun loadHistory(groupId: String) {
        IMManager.getInstance()
            .getHistoryMessages(mGroupId, -1, 20, object : RongIMClient.ResultCallback<MutableList<Message>>() {
                override fun onSuccess(list: MutableList<Message>?) {
                    LogUtils.logDebug("历史消息成功-->${list}")
                    list?.let {
                        // The list is walked in reverse order of what the client returned, and
                        // each item is appended at the end, so the last one processed ends up at
                        // the bottom of the screen.
                        for (message in list.reversed()) {
                            // Non-text content becomes an empty string and goes through the same
                            // decode path; any exception there turns the whole expression into
                            // null.
                            val str: String = (message.content as? TextMessage)?.content ?: ""
                            val data: RCMessageItem = try {
                                LogUtils.logError("Decompress消息Before： $str")
                                val decodeByteArray = CipherUtils.decrypt(
                                    str, ChatRoomHelperImpl.getInstance().encryptKey)
                                val convertInfo = decompressInfo(decodeByteArray)
                                LogUtils.logError("Decompress消息After： $convertInfo")
                                GsonProvider.getGson().fromJson(convertInfo, RCMessageItem::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            } ?: continue
                            // Forced to GROUP because receiveMessage drops every item of any other
                            // type.
                            data.conversationType = Conversation.ConversationType.GROUP
                            data.contentStr = data.parsedContent()
                            // Sent messages are drawn on the right and received ones on the left;
                            // one flag is derived from each direction.
                            data.isRight = (message.messageDirection == Message.MessageDirection.SEND)
                            data.isLeft = (message.messageDirection == Message.MessageDirection.RECEIVE)
                            data.sentTime = message.sentTime
                            // Called directly instead of through EventBus, because the fragment is
                            // not registered yet while history is being appended.
                            receiveMessage(data)
                        }
                        sendPrivateDefaultMessage(groupId)
                    }
                    // Both the success and the error path register, so live messages arrive even
                    // when history fails; registering only now keeps live events from interleaving
                    // with history items.
                    registerEventBus()
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    LogUtils.logDebug("历史消息错误-->$errorCode")
                    registerEventBus()
                }
            })
    }

    private fun sendPrivateDefaultMessage(groupId: String) {
        val userId = ChatRoomHelperImpl.getInstance().userInfo.userId
        val param = PrivateDefaultMessage(groupId)
        HttpRequests.request(
            AppConfig.getInstance().privateDefaultMessageUrl,
            param,
            this,
            object : BaseResultCallback<Boolean>() {
                override fun onFail(exception: ApiException?) {
                }

                override fun onSuccess(data: Boolean?) {
                    // Marks the conversation read up to the current time once the server accepts
                    // the default message; a failure is ignored.
                    IMManager.getInstance().clearUnreadStatus(
                        Conversation.ConversationType.GROUP,
                        mGroupId, System.currentTimeMillis())
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() {
        backView?.setOnClickListener { onBackClick(it) }
        clearLayout?.setOnClickListener {
            onClearClick(it)
        }
        goBottomLayout?.setOnClickListener {
            onGoBottomClick(it)

        }
        // Hides the jump bar and resets the badge whenever the last item is fully visible.
        // Example: with 10 items, position 9 equals 10 - 1, so the bar hides. With an empty list
        // the layout manager reports -1, which equals 0 - 1, so the bar also hides.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastCompletelyVisibleItemPosition =
                    layoutManager?.findLastCompletelyVisibleItemPosition()
                if (lastCompletelyVisibleItemPosition == adapter.getItemCount() - 1) {
                    goBottomLayout?.visibility = View.GONE
                    unreadCount = 0
                    updateUnreadBadge()
                } else {
                    goBottomLayout?.visibility = View.VISIBLE
                }
            }
        })
        chatKeyboard?.setKeyboardOperateListener(object : ChatKeyboard.OperateListener {
            override fun onTextSent(text: String?) {
                //发送文本
                ChatRoomHelperImpl.getInstance()
                    .sendToTarget(mGroupId,
                        text)
            }

            override fun onMoreFunSelected(type: ChatFunType?) {
                when (type) {
                    ChatFunType.TYPE_IMAGE -> {
                        val activity = ActivityStack.currentActivity()
                        // With permission the picker opens and the more-functions panel is
                        // refreshed; without it only the settings dialog is shown, and the picker
                        // is not opened.
                        if (PermissionChecker(activity).hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            openImagePicker()
                            chatKeyboard?.refreshMoreFun()
                        } else {
                            requestAlbumPermission()
                        }
                    }
                    else -> {}
                }
            }
        })

    }

    private fun onBackClick(view: View) {
        // A back press that the keyboard consumes leaves the activity open.
        if (consumeBackPress()) return
        activity?.finish()
    }

    private fun onClearClick(view: View) {
        // Empties the screen and deletes the stored messages of the conversation, so cleared
        // history does not come back on the next load.
        messages.clear()
        adapter.notifyDataSetChanged()
        unreadCount = 0
        IMManager.getInstance()
            .deleteMessages(Conversation.ConversationType.GROUP, mGroupId)
    }

    private fun onGoBottomClick(view: View) {
        // Skipped on an empty list, where the index would be -1; the scroll that follows lets the
        // scroll listener hide the bar.
        if (adapter.getItemCount() > 0) {
            unreadCount = 0
            recyclerView?.scrollToPosition(adapter.getItemCount() - 1)
        }

    }

    @SuppressLint("IntentReset")
    private fun openImagePicker() {
        // 打开系统相册
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*" // 只允许选择图像
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1) // 请求码 1
    }

    private fun registerEventBus() {
        // isActive is false after onDestroyView, so a history callback that returns late cannot
        // register a destroyed view; the isRegistered check avoids registering twice.
        if (mFragmentJob.isActive && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Receives both EventBus events and direct calls from history loading, always on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun receiveMessage(item: RCMessageItem) {
        LogUtils.logError("receiveMessage-->$item")
        if (item.conversationType != Conversation.ConversationType.GROUP) return
        // Private red-envelope messages get their extended payload parsed into a RedEnvelopeBean
        // before they are shown.
        if (item.messageType == MessageTypeEnum.MESSAGE_TYPE_PRIVATE_RED_ENVELOPE.type) {
            item.buildExtendBean(
                RedEnvelopeBean::class.java
            )
        }
        messages.add(item)
        adapter.notifyItemInserted(messages.size - 1)
        // A visible bar means the user has scrolled up, so the item is counted instead of scrolled
        // to. Example: three arrivals while scrolled up show "3" and 120 arrivals show "99+"; when
        // the bar is gone, the list follows the newest item.
        if (goBottomLayout?.visibility != View.GONE) {
            unreadCount++
            updateUnreadBadge()
        } else {
            recyclerView?.scrollToPosition(adapter.getItemCount() - 1)
        }
    }

    private fun updateUnreadBadge() {
        if (unreadNumView != null) {
            unreadNumView?.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
            unreadNumView?.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        }
    }

    /**
     * Binds every view before the list is set up; if view is null, all of these fields stay null
     * and the null-safe calls elsewhere do nothing.
     */
    override fun preInit(view: View?) {
        if (view != null) {
            backView = view.findViewById(com.csy.g888act.R.id.imgBack)
            titleView = view.findViewById(com.csy.g888act.R.id.tvTitle)
            recyclerView = view.findViewById(com.csy.g888act.R.id.recyclerview)
            chatKeyboard = view.findViewById(com.csy.g888act.R.id.chatBoard)
            clearLayout = view.findViewById(com.csy.g888act.R.id.llClear)
            goBottomLayout = view.findViewById(com.csy.g888act.R.id.llGoBottom)
            unreadNumView = view.findViewById(com.csy.g888act.R.id.tvUnreadNum)
            initRecyclerView()
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        // Without an animator, inserts and notifyDataSetChanged redraw without item animations.
        recyclerView?.itemAnimator = null
        chatKeyboard?.filterMoreFun(ChatFunType.TYPE_NOTICE, false)

        if (arguments != null) {
            val userData = arguments?.getParcelable<ChatUserInfo>("data")
            if (userData != null) {
                // The title shows nickName, while the conversation id is built from userId in
                // initViews.
                titleView?.text = userData.nickName
            }
        }
    }

    private fun requestAlbumPermission() {
        // Only the confirm action opens app settings; no cancel action is passed.
        CommonUtils.showConfirmDialog(
            context,
            "请在设置中允许访问相册",
            { dialog -> openAppSettings(dialog) }, null)
    }

    private fun openAppSettings(dialog: DialogInterface) {
        SettingsOpener(context).open()
    }

    private fun upLoadImg(file: File?) {
        file?.let {
            // Runs in the fragment scope, so the compression and upload are cancelled along with
            // mFragmentJob when the view is destroyed.
            mFragmentScope.launch {
                val img = compressImg(file)
                val param = ChatRoomUploadImgParam(img)
                HttpRequests.execute(
                    AppConfig.getInstance().uploadChatImageUrl,
                    param,
                    this@SingleChatFragment,
                    object : BaseResultCallback<String>() {
                        override fun onSuccess(data: String?) {
                            LogUtils.logError("图片上传成功->$data")
                            // The server's returned string is sent as an image message to the same
                            // conversation; a null result sends nothing.
                            data?.let {
                                ChatRoomHelperImpl.getInstance()
                                    .sendToTarget(mGroupId,
                                        it,
                                        MessageTypeEnum.MESSAGE_TYPE_IMG)
                            }
                        }

                    }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick with request code 1 and a non-null result Intent is handled; a
        // cancelled pick does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val selectedImageUri: Uri? = data.data // 获取选择的图片 URI
            if (selectedImageUri != null) {
                val activity = ActivityStack.currentActivity()
                // 将 URI 转换为文件
                val tempFile = File(context?.filesDir, "temp_image.png")
                val imageFile = copyUriToFile(activity, selectedImageUri, tempFile)
                upLoadImg(imageFile)
            }
        }
    }

    /**
     * Public so the host can route system back presses here; with no keyboard view it returns
     * false.
     */
    fun consumeBackPress(): Boolean {
        return chatKeyboard?.consumeBackPress() ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the job stops pending uploads and makes later registerEventBus calls do
        // nothing.
        mFragmentJob.cancel()
        EventBus.getDefault().unregister(this)
    }

    companion object Factory {
        /**
         * The Bundle must carry a ChatUserInfo parcelable under "data" for the chat to be set up.
         */
        fun newInstance(args: Bundle): SingleChatFragment {
            val fragment = SingleChatFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
