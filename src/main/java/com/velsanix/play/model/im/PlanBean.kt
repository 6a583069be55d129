/*
 * One expert's prediction for a play group, with the predicted numbers kept as text and the win
 * rate as a Double.
 */
package com.velsanix.play.model.im

data class PlanBean(
    val expertId: Int,
    val expertName: String,
    val playDetailCodes: String,
    val playGroupId: Int,
    val playGroupName: String,
    val position: Int,
    val predictNum: String,
    val winRate: Double
)
