/*
 * Describes a game account by game code and group id; getAttachDesc turns the code into a display
 * label, an icon resource and a group number.
 */
package com.velsanix.play.model.wallet

import com.csy.g888act.R
import lottery.LotteryGame

data class GameTransJoinBean(
    val gameCode: String,

    val groupId: Int
) {

    /**
     * Compares gameCode with the LotteryGame codes. The third value matches the groupId numbers
     * that WalletBean maps to icons. Unknown codes give an empty label with zeros.
     */
    fun getAttachDesc(): Triple<String, Int, Int> {
        return when (gameCode) {
            LotteryGame.AG.code -> Triple("真人账户", R.mipmap.ic_game_trans_pa, 7)
            LotteryGame.SBTY.code -> Triple("体育账户", R.mipmap.ic_game_trans_sb, 9)
            LotteryGame.QP.code -> Triple("棋牌账户", R.mipmap.ic_game_trans_ky, 8)
            LotteryGame.IMTY.code -> Triple("体育账户", R.mipmap.ic_game_trans_im, 6)
            LotteryGame.PG_EGAME.code -> Triple("电子账户", R.mipmap.ic_game_trans_pg, 10)
            LotteryGame.AG_HUNTER.code -> Triple("捕鱼账户", R.mipmap.ic_game_trans_pa, 11)
            else -> Triple("", 0, 0)
        }
    }
}
