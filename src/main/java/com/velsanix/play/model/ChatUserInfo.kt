/*
 * Parcelable chat user whose computed properties turn raw server fields into display values: a
 * grade badge, an online flag, an avatar URL built from AppConfig, a fallback avatar taken from
 * the chat room config, and a display name.
 */
package com.velsanix.play.model

import android.os.Parcelable

import com.csy.g888act.R
import com.velsanix.play.helper.impl.ChatRoomHelperImpl

import app.AppConfig

import com.velsanix.play.utils.trimLeadingSlash

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatUserInfo(
        val gradeCode: String = "",
        val gradeId: String = "",
        val gradeName: String = "",
        var icon: String? = "",
        val id: String = "",
        var nickName: String? = "",
        val role: String = "",
        val status: String = "",
        val userId: String = "",
        val userName: String = "",
        var unreadMessageCount: Int = 0
) : Parcelable {

    /** 获取会员等级图片 */
    val gradeRes: Int?
        get() = UserGradeEnum.getGradeResById(gradeId)

    /**
     * Only the exact string "1" counts as online; an empty or any other status is offline.
     */
    val isOnline: Boolean
        get() = status == "1"

    /**
     * A null icon gives ""; otherwise ".jpg" is appended when missing, so an empty icon still
     * becomes ".jpg", and "abc" yields the domain with one trailing slash, then AVATAR_PATH, then
     * "abc.jpg".
     */
    fun buildAvatarPath(): String {
        val tmpIcon = icon ?: return ""
        val suffixIcon = if (tmpIcon.endsWith(".jpg").not()) {
            "${tmpIcon}.jpg"
        } else {
            tmpIcon
        }
        val header = with(AppConfig.AVATAR_DOMAIN) {
            if (endsWith("/")) AppConfig.AVATAR_DOMAIN else "${AppConfig.AVATAR_DOMAIN}/"
        }
        return "$header${AppConfig.AVATAR_PATH}${suffixIcon.trimLeadingSlash()}"
    }

    /** 根据角色和聊天配置获取默认头像 */
    val defaultAvatarResId: Int get() {
        val imConfig = ChatRoomHelperImpl.getInstance().config ?: return R.mipmap.common_ic_default_chat_head
        // Other users get the common head; the checks below run in order, so a value containing
        // both "qx" and "168" picks default_7x2.
        if (role != "1" && nickName != "计划专员") return R.mipmap.common_ic_default_chat_head
        return when {
            imConfig._p.contains("qx") -> R.mipmap.default_7x2
            imConfig._p.contains("hg") -> R.mipmap.default_g888
            imConfig._p.contains("168") -> R.mipmap.default_168
            else -> R.mipmap.common_ic_default_chat_head
        }
    }

    /**
     * A null or empty nickName falls back to userName, but a nickName made only of spaces is
     * returned unchanged.
     */
    val nickStr: String get() {
        val tmp = nickName
        if (tmp == null || tmp.isEmpty()) {
            if (userName.isNotBlank()) {
                return userName
            }
            return ""
        }
        return tmp
    }
}
