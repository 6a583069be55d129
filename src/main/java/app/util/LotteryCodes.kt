package app.util

import lottery.LotteryEnum

/**
 * 获取彩票代码
 */
fun getLotteryCode(lotteryId: Int, gameType: Int): String {
    // Unlisted game types give an empty string. Type 6 falls back to IMTY for any id other than
    // SBTY's.
    return when (gameType) {
        6 -> if (lotteryId == LotteryEnum.SBTY.lotteryId) LotteryEnum.SBTY.code else LotteryEnum.IMTY.code
        7 -> LotteryEnum.AG.code
        8 -> LotteryEnum.QP.code
        10 -> LotteryEnum.PG_EGAME.code
        11 -> LotteryEnum.AG_HUNTER.code
        else -> ""
    }
}
