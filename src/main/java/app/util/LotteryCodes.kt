/*
 * Maps a game type to a LotteryGame code. Type 6 also checks the lottery id, and unknown types
 * return "".
 */
@file:JvmName("LotteryCodes")

package app.util

import lottery.LotteryGame

/**
 * 获取彩票代码
 */
fun getLotteryCode(lotteryId: Int, gameType: Int): String {
    return when (gameType) {
        6 -> if (lotteryId == LotteryGame.SBTY.lotteryId) LotteryGame.SBTY.code else LotteryGame.IMTY.code
        7 -> LotteryGame.AG.code
        8 -> LotteryGame.QP.code
        10 -> LotteryGame.PG_EGAME.code
        11 -> LotteryGame.AG_HUNTER.code
        else -> ""
    }
}
