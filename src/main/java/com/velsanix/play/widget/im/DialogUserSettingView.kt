/*
 * A popup view that lets the chat user pick an avatar from a six-column grid and edit their
 * nickname, then posts the result to the user-info update endpoint. Construction inflates the
 * layout, wires the listeners, fills the grid and seeds a shared ChatUserInfoParam from
 * ChatRoomHelperImpl's current user info. Avatar clicks, reset and nickname saves all change that
 * same param. Saving sends it through HttpRequests, and on a true result the callback updates the
 * helper's stored user info and refreshes the avatar and nickname shown. The host must call
 * setOnCloseListener, or neither close control nor a closing save will dismiss the dialog.
 */
package com.velsanix.play.widget.im

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppConfig
import app.http.HttpRequests
import app.util.getAvatarUrl
import app.image.ImageLoader
import com.csy.g888act.R
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.im.adapter.DialogUserAvatarAdapter
import com.velsanix.play.model.ChatUserInfo
import com.velsanix.play.model.params.ChatUserInfoParam
import popup.CloseListener
import popup.ConfirmListener
import popup.PopupView
import util.ToastUtils

/**
 * 用户资料设置页
 */
class DialogUserSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PopupView {
    /**
     * Set only through setOnCloseListener; while it is null, both close controls and a closing
     * save have no visible effect.
     */
    private var closeListener: CloseListener? = null

    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView)!! }

    //上面可以关闭
    private val imgClose: ImageView by lazy { findViewById(R.id.imgClose)!! }

    //头像
    private val imgAvatar: ImageView by lazy { findViewById(R.id.imgAvatar)!! }

    //重置
    private val tvReset: TextView by lazy { findViewById(R.id.tvReset)!! }

    //保存
    private val tvSave: TextView by lazy { findViewById(R.id.tvSave)!! }

    //底部关闭
    private val tvClose: TextView by lazy { findViewById(R.id.tvClose)!! }

    //修改按钮
    private val ivEdit: ImageView by lazy { findViewById(R.id.ivEdit)!! }

    // 显示昵称
    private val llShowInfo: LinearLayout by lazy { findViewById(R.id.llShowInfo)!! }

    //昵称
    private val tvNickName: TextView by lazy { findViewById(R.id.tvNickName)!! }

    //昵称上面等级
    private val ivLevel: ImageView by lazy { findViewById(R.id.ivLevel)!! }

    // 编辑内容
    private val llEditInfo: LinearLayout by lazy { findViewById(R.id.llEditInfo)!! }

    //昵称
    private val etvNick: EditText by lazy { findViewById(R.id.etvNick)!! }

    //清空
    private val ivClean: ImageView by lazy { findViewById(R.id.ivClean)!! }

    //保存昵称
    private val ivSave: ImageView by lazy { findViewById(R.id.ivSave)!! }

    private val avatarAdapter: DialogUserAvatarAdapter by lazy { DialogUserAvatarAdapter() }

    /**
     * Captured from the helper's icon whenever loadAvatar takes its empty-url branch, first during
     * initData; reset restores it, and it is empty if that icon is null.
     */
    private var defaultIcon: String = ""

    /**
     * Single request body shared by avatar clicks, reset, nickname save and the update callback;
     * it is never cleared between saves, so a nickname save also resends the currently selected
     * icon.
     */
    private val userInfo: ChatUserInfoParam = ChatUserInfoParam()

    init {
        // Inflation must come first because every lazy view lookup resolves against these
        // children, and bindListeners uses them immediately.
        View.inflate(context, R.layout.dialog_view_user_setting, this)
        bindListeners()
        initData()
    }

    private fun initData() {
        val urls = ArrayList<String>()
        // Builds 96 entries, the strings "103" through "198" (0+103 up to 95+103), which
        // loadAvatar later turns into URLs with getAvatarUrl.
        for (avatar in 0..95) {
            urls.add((avatar + 103).toString())
        }
        avatarAdapter.setNewData(urls)
        //不能修改
        ivEdit.visibility = if (ChatRoomHelperImpl.instance.canUpdateNickname()) {
            VISIBLE
        } else {
            GONE
        }

        val chatUserInfo = ChatRoomHelperImpl.instance.getUserInfo()
        // gradeRes is used directly as a drawable resource id after toInt; when it is null the
        // level image keeps its layout default.
        chatUserInfo.gradeRes?.let {
            ivLevel.setImageResource(it.toInt())
        }
        // 更新数据
        userInfo.icon = chatUserInfo.icon
        userInfo.nickName = chatUserInfo.nickStr
        //初始化显示
        showNickName("")
        loadAvatar("")
    }

    private fun bindListeners() {
        val layoutManager = GridLayoutManager(context, 6)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = avatarAdapter
        recyclerView.itemAnimator = null
        //头像选择
        avatarAdapter.setOnItemClickListener { adapter, view, position ->

            val item = avatarAdapter.getItem(position)
            if (null != item) {
                // A selection only changes the pending icon and the preview; nothing is sent until
                // a save.
                userInfo.icon = item
                //加载头像
                loadAvatar(item)
            }
        }

        //关闭
        imgClose.setOnClickListener { closeListener?.close() }
        //修改开关
        ivEdit.setOnClickListener { onEditClick() }
        //编辑关闭
        ivClean.setOnClickListener { onCleanClick() }
        //编辑保存
        ivSave.setOnClickListener { onSaveNickClick() }
        //重置
        tvReset.setOnClickListener { onResetClick() }
        //保存
        tvSave.setOnClickListener { onSaveClick() }
        // 底部关闭
        tvClose.setOnClickListener { closeListener?.close() }
    }

    // 正在编辑
    private fun onEditClick() {
        llShowInfo.visibility = GONE
        llEditInfo.visibility = VISIBLE
        ivEdit.visibility = GONE
        //之前
        etvNick.setText(tvNickName.text)
    }

    // 关闭编辑
    private fun onCleanClick() {
        // Only switches back to display mode; userInfo.nickName keeps whatever an earlier nickname
        // save assigned.
        llShowInfo.visibility = VISIBLE
        llEditInfo.visibility = GONE
        ivEdit.visibility = VISIBLE
    }

    // 保存昵称
    private fun onSaveNickClick() {
        val nick = etvNick.text.toString()
        // Blank input is rejected with a toast before userInfo is touched.
        if (nick.isBlank()) {
            ToastUtils.show(context, "请输入您的昵称")
            return
        }
        userInfo.nickName = nick
        // false keeps the dialog open; on success the callback returns the view to display mode.
        saveUserInfo(false)
    }

    //重置
    private fun onResetClick() {
        // If defaultIcon is empty, loadAvatar takes its fallback branch and reloads the helper's
        // avatar, while userInfo.icon stays empty.
        userInfo.icon = defaultIcon
        loadAvatar(defaultIcon)
    }

    //保存
    private fun onSaveClick() {
        saveUserInfo(true)
    }

    //加载头像
    private fun loadAvatar(url: String?) {
        val icon: String
        // Example: "" or null loads the helper's buildAvatarPath, while a grid value such as "103"
        // is resolved through getAvatarUrl.
        if (url.isNullOrEmpty()) {
            ChatRoomHelperImpl.instance.getUserInfo().also {
                defaultIcon = it.icon ?: ""
                icon = it.buildAvatarPath()
            }
        } else {
            icon = url.getAvatarUrl()
        }
        ImageLoader.load(
            context, icon, imgAvatar, R.mipmap.ic_menu_head, R.mipmap.ic_menu_head
        )
    }

    // 显示昵称
    private fun showNickName(nick: String?) {
        val finalNick: String = if (nick.isNullOrEmpty()) {
            val chatUserInfo = ChatRoomHelperImpl.instance.getUserInfo()
            chatUserInfo.nickStr
        } else {
            nick
        }
        tvNickName.text = finalNick
    }

    //保存用户数据
    private fun saveUserInfo(close: Boolean) {
        // A request is sent as long as at least one of icon or nickname is non-blank.
        if (userInfo.icon.isNullOrBlank() && userInfo.nickName.isNullOrBlank()) {
            return
        }
        val url = AppConfig.getInstance().userInfoUpdateUrl
        HttpRequests.execute(
            url, userInfo, null, SaveUserInfoCallback(close)
        )
    }

    /**
     * Confirm handling and show are empty; the dialog only reports closing to its host.
     */
    override fun setOnConfirmListener(listener: ConfirmListener) {}

    override fun setOnCloseListener(listener: CloseListener) {
        this@DialogUserSettingView.closeListener = listener
    }

    override fun show() {}

    private inner class SaveUserInfoCallback(val close: Boolean) :
        BaseResultCallback<Boolean>() {
        override fun onSuccess(t: Boolean?) {
            // A null or false result skips the local update and the toast, but the dialog still
            // closes when requested.
            if (t == true) {
                // 更新本地UI
                ChatRoomHelperImpl.instance.updateUserInfo(UpdateUserInfoAction())
                ToastUtils.show(context, "修改成功")
                if (!close) {
                    onCleanClick()
                }
            }
            if (close) {
                closeListener?.close()
            }
        }

        /**
         * Passed to updateUserInfo to change the helper's stored ChatUserInfo in place.
         */
        private inner class UpdateUserInfoAction : Function1<ChatUserInfo, ChatUserInfo> {
            override fun invoke(userInfo: ChatUserInfo): ChatUserInfo {
                // Each non-null pending field is copied onto the stored info and its view
                // refreshed; null fields leave the stored value untouched, and the same instance
                // is returned.
                this@DialogUserSettingView.userInfo.icon?.let { icon ->
                    userInfo.icon = icon
                    loadAvatar(icon)
                }
                this@DialogUserSettingView.userInfo.nickName?.let { nickName ->
                    userInfo.nickName = nickName
                    showNickName(nickName)
                }
                return userInfo
            }
        }
    }
}
