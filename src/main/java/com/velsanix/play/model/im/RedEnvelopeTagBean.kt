package com.velsanix.play.model.im

// 定义一个名为 RedEnvelopeTagBean 的数据类，用于表示一个红包标签对象
data class RedEnvelopeTagBean(
    val amount: Double,    // 红包金额，表示红包的具体金额
    val redId: String,     // 红包 ID，用于唯一标识一个红包
    val userName: String   // 用户名
)
