/*
 * Pairs a page of Record items with a lottery code and hash, extending BasePageResult.
 */
package com.velsanix.play.model.result

data class CommonLotteryPageResult(val records:List<Record>,var lotteryCode:String,var hash:String):BasePageResult()
