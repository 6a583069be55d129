/*
 * RedEnvelopeBean holds one red envelope's fields and derives display values from them: a
 * countdown from its creation time, a display name, a numeric type code with its label, and a
 * default avatar taken from the shared chat room config. Only status can be changed after
 * construction.
 */
package com.velsanix.play.model.im

import app.util.minutesLeft
import com.csy.g888act.R
import com.velsanix.play.helper.impl.ChatRoomHelperImpl

// 定义一个名为 RedEnvelopeBean 的数据类，用于表示红包对象
data class RedEnvelopeBean(
    val createdTime: String,  // 红包创建时间
    val havePass: Int,        // 是否有口令，1表示有，0表示没有
    val icon: String,         // 红包图标
    val id: String,           // 红包ID
    val random: Int,          // 是否随机红包，1表示是
    val redCount: Int,        // 红包个数
    val redName: String,      // 红包名称
    val remark: String,       // 红包备注
    val sendType: Int,        // 发送类型
    val isOver: Boolean,        // 是否超时  false 表示未超时
    val reciprocalMinute: Int,// 倒计时分钟数
    val sendUserId: String,   // 发送者用户ID
    val sendUserName: String, // 发送者用户名
    val timingTime: String,   // 定时红包时间
    val totalAmount: Int,     // 红包总金额
    val type: Int,            // 红包类型
    val userId: String,       // 用户ID
    val userName: String,     // 用户名
    var status: Int         // 红包状态
) {
    /**
     * 获取红包倒计时时间（以毫秒为单位）
     * @return 倒计时不能小于0
     */
    fun getCountDownMillis(): Long {
        // With a minutesLeft result of 3 this returns 180000; zero or a negative result returns 0,
        // so callers never see a negative countdown.
        val minute = minutesLeft(createdTime, reciprocalMinute)
        return if (minute > 0) minute * 60 * 1000 else 0L
    }

    /**
     * 获取显示的名称：优先用户名，其次发送者名称
     * @return 显示的名称
     */
    val name: String get() {
        // If both names are empty, the result is an empty string.
        return when {
            userName.isNotEmpty() -> userName  // 如果用户名不为空，返回用户名
            sendUserName.isNotEmpty() -> sendUserName  // 如果发送者名字不为空，返回发送者名字
            else -> ""
        }
    }

    /**
     * 获取红包类型
     * @return 红包类型
     */
    val redType: Int get() {
        return when {
            // Order matters: the passcode branch runs before the random one, so type 1 with
            // havePass 1 and random 1 yields 2. Any type other than 1 yields 1.
            type == 1 && havePass == 0 && random != 1 -> 1  // 普通红包
            type == 1 && havePass == 1 -> 2  // 口令红包
            type == 1 && random == 1 -> 3  // 随机红包
            else -> 1
        }
    }

    /**
     * 获取红包类型的字符串描述
     * @return 红包类型的字符串描述
     */
    val redTypeStr: String get() {
        return when (redType) {
            1 -> "普通红包"
            2 -> "口令红包"
            3 -> "随机红包"
            else -> ""
        }
    }

    /**
     * 根据配置获取默认头像资源ID
     * @return 头像资源ID
     */
    val defaultAvatarResId: Int get() {
        // A null config skips this block and falls through to the generic head; otherwise the
        // first matching substring of _p picks the image.
        val config = ChatRoomHelperImpl.getInstance().config
        config?.let {
            val p = it._p
            return when {
                p.contains("qx") -> R.mipmap.default_7x2
                p.contains("hg") -> R.mipmap.default_g888
                p.contains("168") -> R.mipmap.default_168
                else -> R.mipmap.common_ic_default_chat_head
            }
        }

        return R.mipmap.common_ic_default_chat_head
    }
}
