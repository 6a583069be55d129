/*
 * Holds one IM chat message and turns its raw fields into values for a multi-type list adapter.
 * itemType picks the adapter view type from messageType, while parsedContent and buildImgPath
 * derive the displayed text or image URL. avatarName, defaultAvatarResId and gradeResId choose the
 * avatar and badge, and defaultAvatarResId reads the shared ChatRoomHelperImpl config.
 * buildExtendBean parses contentStr, so it must run after contentStr is filled.
 */
package com.velsanix.play.model.im

import androidx.annotation.DrawableRes
import app.AppConfig
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.csy.g888act.R
import com.google.gson.internal.LinkedTreeMap
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.model.UserGradeEnum
import com.velsanix.play.utils.trimLeadingSlash
import io.rong.imlib.model.Conversation.ConversationType
import json.JsonUtils
import app.util.stripHtml

/**
 * Most strings default to empty rather than null; avatarPath, avatar and gradeId are the nullable
 * ones, and the getters below handle them with null-safe checks.
 */
data class RCMessageItem(
    val aesKey: String = "",
    val appKey: String = "",
    val chatRoomId: String = "",
    var targetId: String = "",
    val roomId: String = "",
    var content: Any? = null,
    var contentStr: String = "",
    var messageType: String = "",
    var nickName: String = "",
    var avatarPath: String? = "",
    var avatar: String? = "",
    var secret: String = "",
    var senderId: String = "",
    var userName: String = "",
    var userId: String = "",
    var uuid: String = "",
    var gradeId: String? = null,
    var role: String = "",
    var sentTime: Long = 0,
    var sentSucceed: Boolean = true,
    var isLeft: Boolean = false,
    var isRight: Boolean = false,
    var conversationType: ConversationType = ConversationType.CHATROOM,
    var expertPlanBean: ExpertPlanBean? = null,
    var redEnvelopeBean: RedEnvelopeBean? = null,
    var extendBean: Any? = null,
) : MultiItemEntity {

    fun <T> buildExtendBean(c: Class<T>): T {
        // Each call overwrites extendBean, so the class requested last is the one cached.
        val temp = JsonUtils.parseJsonToObj(contentStr, c)
        this.extendBean = temp
        return temp
    }

    fun buildImgPath(): String {
        // Only image messages get the base URL prefix; every other type returns contentStr
        // unchanged.
        return if (messageType == MessageTypeEnum.MESSAGE_TYPE_IMG.type) {
            AppConfig.IMAGE_BASE_URL + contentStr.trimLeadingSlash()
        } else contentStr
    }

    fun getShowNickName() {

    }

    /**
     * 根据 messageType 映射列表条目类型
     */
    override val itemType: Int get() {
        // Both red envelope types share view type 2, and any unlisted or empty type falls back to
        // 1.
        return when (messageType) {
            // 专家计划
            MessageTypeEnum.MESSAGE_TYPE_PREDICT_PLAN.type -> 21

            // 禁言
            MessageTypeEnum.MESSAGE_TYPE_MUTE.type -> 4

            // 红包
            MessageTypeEnum.MESSAGE_TYPE_RED_ENVELOPE.type,
            MessageTypeEnum.MESSAGE_TYPE_PRIVATE_RED_ENVELOPE.type,
            -> 2

            // 抢红包通知
            MessageTypeEnum.MESSAGE_TYPE_RED_ENVELOPE_USED.type -> 3

            // 普通
            else -> 1
        }
    }

    /**
     * 将 content 转为展示用字符串：文本消息经 StringUtils 处理，对象内容转为 json
     */
    fun parsedContent(): String {
        // Copying the mutable property into a local lets the smart casts below hold; a null
        // content becomes the string "null" through toString.
        return when (val content = content) {
            is String -> {
                when (messageType) {
                    MessageTypeEnum.MESSAGE_TYPE_TEXT.type -> content.stripHtml()
                    else -> content
                }
            }

            is LinkedTreeMap<*, *> -> JsonUtils.parseObjToJson(content)
            else -> content.toString()
        }
    }

    /**
     * 优先取 avatarPath，其次 avatar，都为空时返回空串
     */
    val avatarName: String? get() {
        return when {
            // Blank values are skipped like null ones, so an avatarPath of " " falls through to
            // avatar, and if both are blank the result is "" rather than null.
            this.avatarPath.isNullOrBlank().not() -> this.avatarPath
            this.avatar.isNullOrBlank().not() -> this.avatar
            else -> ""
        }
    }

    /**
     * roleType 决定显示 拼接的默认头像
     */
    @get:DrawableRes
    val defaultAvatarResId: Int get() {
        val roleType = this.role
        // With no config the generic head is used; otherwise _p is tested for "qx", then "hg",
        // then "168", and the first match wins.
        val config = ChatRoomHelperImpl.instance.getConfig()
        return config?.let {
            if (roleType == "1" || nickName == "计划专员") {
                if (it._p.contains("qx")) {
                    R.mipmap.default_7x2
                } else if (it._p.contains("hg")) {
                    R.mipmap.default_g888
                } else if (it._p.contains("168")) {
                    R.mipmap.default_168
                } else {
                    R.mipmap.common_ic_default_chat_head
                }
            } else {
                R.mipmap.common_ic_default_chat_head
            }
        } ?: R.mipmap.common_ic_default_chat_head
    }

    @get:DrawableRes
    val gradeResId: Int? get() {
        return when {
            // The nickname test runs before the role test, so a role "1" sender with that nickname
            // gets ic_jhzy.
            nickName == "计划专员" -> R.mipmap.ic_jhzy
            role == "1" -> R.mipmap.ic_kf
            else -> UserGradeEnum.getGradeResById(this.gradeId)
        }
    }

}
