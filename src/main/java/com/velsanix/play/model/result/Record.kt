/*
 * Describes one draw by code, number, time and period, with a mutable hash and nested Property
 * attributes.
 */
package com.velsanix.play.model.result

data class Record(
    val lotteryCode: String,
    val openNum: String,
    val openTime: String,
    val openTimes: Long,
    val period: String,
    var hash:String,
    val property: Property
)
