/*
 * Holds the attributes of one draw that Record nests; sum and span are the only numeric fields,
 * and bigSmall and singleDouble each also come as a string list.
 */
package com.velsanix.play.model.result

data class Property(
    val bigSmall: String,
    val bigSmalls: List<String>,
    val dragonTigerNum1: String,
    val dragonTigerNum2: String,
    val dragonTigerNum3: String,
    val dragonTigerNum4: String,
    val dragonTigerNum5: String,
    val singleDouble: String,
    val singleDoubles: List<String>,
    val sum: Int,
    val span: Int
)
