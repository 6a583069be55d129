/*
 * Shows the latest draw for one lottery: it inflates its layout and hides the hash group, then
 * `bind` or `refresh` requests the newest draw result for a lottery id. The callback fills in the
 * name, the period and the drawn numbers. `bind` stores the request tag that every later request
 * uses, so calling `refresh` before `bind` sends its request with a null tag.
 */
package com.velsanix.play.widget.im

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.AppConfig
import com.csy.g888act.R
import com.velsanix.library.network.callback.TestBaseResultCallback
import com.velsanix.play.helper.impl.LotteryHelperImpl
import com.velsanix.play.model.LotteryNewlyInfo
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo
import com.velsanix.play.model.params.LotteryParam
import com.velsanix.play.utils.LogUtils
import com.velsanix.play.widget.FlowLayout
import app.error.ApiException
import com.trello.rxlifecycle2.android.FragmentEvent
import app.http.HttpRequests
import lifecycle.RequestTag
import lottery.LotteryGame
import lottery.LotteryType

class LotteryInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up on first access, so the first use must come after the inflate in
     * `init`; the `!!` throws if the layout has no view with that id.
     */
    private val tvLotteryName: TextView by lazy { findViewById(R.id.tvLotteryName)!! }
    private val tvLotteryDrawNumber: TextView by lazy { findViewById(R.id.tvLotteryDrawNumber)!! }
    private val tvLotteryHashNumber: TextView by lazy { findViewById(R.id.tvLotteryHashNumber)!! }
    private val flDrawnNumbers: FlowLayout by lazy { findViewById(R.id.flDrawnNumbers)!! }
    private val flSubDrawnNumbers: FlowLayout by lazy { findViewById(R.id.flSubDrawnNumbers)!! }
    private val lotteryHashGroup: LinearLayout by lazy { findViewById(R.id.lotteryHashGroup)!! }

    init {
        // Inflation has to run before `hideHashGroup`, because that first touch of
        // `lotteryHashGroup` is what runs its `findViewById`.
        inflate(context, R.layout.layout_lottery_info, this)
        hideHashGroup()
    }

    /**
     * Request tag handed to `HttpRequests`; it stays null until `bind` sets it.
     */
    private var lifecycle: RequestTag<FragmentEvent>? = null

    private fun fetchLotteryInfo(lotteryId: Int) {
        val param = LotteryParam().apply {
            this.lotteryId = lotteryId
        }
        HttpRequests.request(
            AppConfig.getInstance().lotteryNewlyInfoUrl,
            param,
            lifecycle,
            object : TestBaseResultCallback<LotteryNewlyInfo>() {
                override fun onSuccess(result: LotteryNewlyInfo?) {
                    // A null result is ignored, so the views keep whatever they showed before.
                    result?.run {
                        LogUtils.logError("获取开奖结果->$this")
                        tvLotteryName.text = LotteryGame.getName(lotteryCode)
                        // A `subPeriod` of 123, for example, renders as "123 期".
                        tvLotteryDrawNumber.text = "$subPeriod 期"
                        // For hash types, a hash ending in "a1b2c" becomes "a,1,b,2,c"; a hash
                        // shorter than five characters is used whole.
                        var openNum = when (LotteryType.getLotteryClassifyEnum(lotteryCode)) {
                            LotteryType.HASH_BJL, LotteryType.HASH_NN,
                            LotteryType.HASH_GWG, LotteryType.HASH_XYHX -> {
                                // Hash lotteries show the last five characters of the hash, one per slot
                                hash.takeLast(5).toList().joinToString(",")
                            }
                            else -> {
                                this.openNum
                            }
                        }
                        // Both the derived number string and the whole result are passed on.
                        LotteryHelperImpl.instance.showDrawnNumbers(
                            flDrawnNumbers,
                            flSubDrawnNumbers,
                            openNum,
                            result
                        )
                    }
                }

                override fun onFail(exception: ApiException?) {
                    // A failure is only logged, and the views keep their previous content.
                    LogUtils.logError("获取开奖结果->${exception?.message}")
                }

            })
    }

    /**
     * The tag is stored before fetching so that this request and later `refresh` calls are tied to
     * it.
     */
    fun bind(lotteryInfo: LotteryPlayParentInfo, lifecycle: RequestTag<FragmentEvent>) {
        this.lifecycle = lifecycle
        fetchLotteryInfo(lotteryInfo.lotteryId)
    }

    /**
     * A null `info` does nothing; otherwise this reuses the tag from the last `bind`.
     */
    fun refresh(info: LotteryPlayParentInfo?) {
        info?.run {
            fetchLotteryInfo(lotteryId)
        }
    }

    private fun hideHashGroup() {
        setLotteryHashGroupVisibility(false)
    }

    private fun setLotteryHashGroupVisibility(visible: Boolean) {
        lotteryHashGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
