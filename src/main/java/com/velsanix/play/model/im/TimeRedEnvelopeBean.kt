package com.velsanix.play.model.im

import app.util.minutesLeft

// 定义一个名为 TimeRedEnvelopeBean 的数据类，表示一个定时红包对象
data class TimeRedEnvelopeBean(
    val amount: Int,           // 红包金额，表示红包的总金额
    val createdTime: String,       // 创建时间
    val redCount: Int,         // 红包数量，表示红包的总个数
    val redId: String,         // 红包 ID，用于唯一标识一个红包
    val time: Int             // 倒计时分钟数
){


    /**
     * 获取红包倒计时时间（以毫秒为单位）
     * @return 倒计时不能小于0
     */
    val countDownMillis: Long get() {
        // A zero or negative minute count yields 0. For example, 3 minutes gives 180000 ms.
        val minute = minutesLeft(createdTime, time)
        return if (minute > 0) minute * 60 * 1000 else 0L
    }
}
