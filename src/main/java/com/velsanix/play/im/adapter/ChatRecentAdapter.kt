/*
 * Binds ChatUserInfo rows into recent-chat list items, showing the avatar, nickname, online dot,
 * unread badge and a subtitle. The subtitle text comes from ChatRecentHelperImpl, keyed by the id
 * that ChatRoomHelperImpl builds from the user id. Every view is set on each bind so a recycled
 * holder never keeps an earlier row's state.
 */
package com.velsanix.play.im.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csy.g888act.R
import com.velsanix.play.helper.impl.ChatRecentHelperImpl
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.model.ChatUserInfo

class ChatRecentAdapter : BaseQuickAdapter<ChatUserInfo, BaseViewHolder>(
    R.layout.item_recent_chat, mutableListOf<ChatUserInfo>()
) {

    override fun convert(holder: BaseViewHolder, item: ChatUserInfo) {
        val userId = item.userId
        // This admin key built from the user id is the lookup key for the subtitle content below.
        val groupId = ChatRoomHelperImpl.instance.buildAdminKey(userId)
        val avatar = holder.getView<ImageView>(R.id.ivAvatar)
        // The same default resource serves as both placeholder and error image.
        ImageLoader.loadImage(
            avatar.context,
            item.buildAvatarPath(),
            avatar,
            item.defaultAvatarResId,
            item.defaultAvatarResId
        )
        holder.getView<TextView>(R.id.tvNickName).text = item.nickName
        holder.getView<ImageView>(R.id.ivOnline).visibility =
            if (item.isOnline) View.VISIBLE else View.GONE
        val tvUnreadNum = holder.getView<TextView>(R.id.tvUnreadNum)
        val unreadNum = item.unreadMessageCount
        // A count of 3 shows "3". A count of zero or less hides the badge and clears its text.
        if (unreadNum <= 0) {
            tvUnreadNum.visibility = View.GONE
            tvUnreadNum.text = ""
        } else {
            tvUnreadNum.visibility = View.VISIBLE
            tvUnreadNum.text = unreadNum.toString()
        }
        val tvChatContent = holder.getView<TextView>(R.id.tvSubTitle)
        // The subtitle is cleared first, so a row without group content shows an empty subtitle
        // rather than a previous row's text.
        tvChatContent.text = ""
        val groupContent = ChatRecentHelperImpl.instance.getGroupContent(groupId)
        if (groupContent != null) {
            tvChatContent.text = groupContent
        }
    }

}
