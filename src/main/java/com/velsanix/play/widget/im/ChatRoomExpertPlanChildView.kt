/*
 * Card for one expert plan in a chat room. It inflates its own layout and fills it from a
 * PlanBean: expert name, win rate, play group and predicted numbers. The plan's numbers are
 * combined with the ExpertPlanBean's lotteryCode and period into a LotteryNewlyInfo, which
 * LotteryHelperImpl draws into the flow layout. The three bet buttons report taps as a choice
 * code, and setOperateEnabled switches all three buttons together.
 */
package com.velsanix.play.widget.im

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.csy.g888act.R
import com.velsanix.play.helper.impl.LotteryHelperImpl
import com.velsanix.play.model.LotteryNewlyInfo
import com.velsanix.play.model.im.ExpertPlanBean
import com.velsanix.play.model.im.PlanBean
import com.velsanix.play.widget.FlowLayout

class ChatRoomExpertPlanChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setBetClickListener is called, so taps before that do nothing.
     */
    private var betClickListener: ((chooseType: Int) -> Unit)? = null

    /**
     * Each view is looked up on first access, and the !! throws if the inflated layout lacks that
     * id.
     */
    private val tvExpertName by lazy { findViewById<TextView>(R.id.tvExpertName)!! }
    private val tvWinRate by lazy { findViewById<TextView>(R.id.tvWinRate)!! }
    private val tvPosition by lazy { findViewById<TextView>(R.id.tvPosition)!! }
    private val flDrawnNumbers by lazy { findViewById<FlowLayout>(R.id.flDrawnNumbers)!! }
    private val tvFollowBet by lazy { findViewById<TextView>(R.id.tvFollowBet)!! }
    private val tvAntiBet by lazy { findViewById<TextView>(R.id.tvAntiBet)!! }
    private val tvAutoFollowBet by lazy { findViewById<TextView>(R.id.tvAutoFollowBet)!! }

    init {
        // Must run before bindClickListeners, because the lazy views are first looked up there.
        inflate(context, R.layout.view_chat_room_expert_plan_child, this)
        bindClickListeners()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        tvFollowBet.setOnClickListener {
            // Code 1 comes from tvFollowBet, code 2 from tvAntiBet and code 3 from
            // tvAutoFollowBet.
            betClickListener?.invoke(1)
        }

        tvAntiBet.setOnClickListener {
            betClickListener?.invoke(2)
        }

        tvAutoFollowBet.setOnClickListener {
            betClickListener?.invoke(3)
        }
    }

    fun bindPlan(
        plan: PlanBean?,
        bean: ExpertPlanBean
    ) {
        // A null plan leaves the views showing whatever they held before.
        if (plan != null) {
            tvExpertName.text = plan.expertName
            tvWinRate.text = "胜率 ${plan.winRate.toInt()}%"
            tvPosition.text = plan.playGroupName

            val openNum = plan.predictNum
            val info = LotteryNewlyInfo()
            info.lotteryCode = bean.lotteryCode
            info.openNum = openNum
            info.period = bean.period
            // Passes null as the second argument and uses the plan's predicted numbers as the
            // numbers to draw.
            LotteryHelperImpl.instance
                .showDrawnNumbers(flDrawnNumbers, null, openNum, info)
        }
    }

    fun setBetClickListener(listener: (chooseType: Int) -> Unit) {
        betClickListener = listener
    }

    fun setOperateEnabled(enabled: Boolean) {
        tvFollowBet.isEnabled = enabled
        tvAntiBet.isEnabled = enabled
        tvAutoFollowBet.isEnabled = enabled
    }
}
