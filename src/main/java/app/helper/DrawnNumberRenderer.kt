package app.helper

import com.velsanix.play.model.LotteryNewlyInfo
import com.velsanix.play.widget.FlowLayout
import lottery.LotteryType

/**
 * Draws a lottery's drawn numbers and results into flow layouts, and names a drawn value.
 */
interface DrawnNumberRenderer {

    /** The numbers of openNum in flDrawnNumber; a second row, if any, goes into layout. */
    fun showDrawnNumbers(flDrawnNumber: FlowLayout, layout: FlowLayout?, openNum: String, data: LotteryNewlyInfo)

    /** The text a drawn value or result key stands for in this lottery type. */
    fun getNumberText(drawNumber: Any?, enum: LotteryType): String

    /** The values a result was computed from in flCenterDrawnNumber, and the result in flDrawnNumber. */
    fun showDrawResult(flCenterDrawnNumber: FlowLayout, flDrawnNumber: FlowLayout, data: LotteryNewlyInfo)
}
