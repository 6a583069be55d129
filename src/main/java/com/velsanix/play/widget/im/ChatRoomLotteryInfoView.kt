/*
 * Shows a chat room's lottery header with a logo, a betting and draw countdown for the current
 * period, an expandable info panel, and popups for recent draws and for switching lottery. Calling
 * bind or picking a lottery in the popup sets currentLottery and requests timing info, and the
 * response drives updateCountdown. When the draw time passes, updateCountdown asks for timing
 * again and refreshes the draw info and history. Delayed follow-ups run on a main-thread coroutine
 * scope whose children are cancelled on detach, and attaching again re-requests timing. Call bind
 * first, so that the HTTP calls and the timer receive the fragment's request tag.
 */
package com.velsanix.play.widget.im

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.AppConfig
import app.error.ApiException
import app.http.HttpRequests
import com.csy.g888act.R
import com.velsanix.library.network.callback.TestBaseResultCallback
import com.velsanix.play.model.LotteryTimeInfo
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo
import com.velsanix.play.model.params.LotteryHistoryParam
import com.velsanix.play.model.params.LotteryParam
import com.velsanix.play.model.result.CommonLotteryPageResult
import com.velsanix.play.utils.CountDownCallback
import com.velsanix.play.utils.CountDownController
import com.velsanix.play.utils.HighlightUtils
import com.velsanix.play.utils.LogUtils
import lifecycle.RequestTag
import com.trello.rxlifecycle2.android.FragmentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.LoadingUtils
import lottery.LotteryGame

/**
 * Every view lookup below is lazy and asserts non-null, so an id missing from the inflated layout
 * fails on first use, not at construction.
 */
class ChatRoomLotteryInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This request tag is handed to every HTTP call and to the timer; it stays null until bind
     * runs.
     */
    private var lifecycle: RequestTag<FragmentEvent>? = null
    private val tvBetMeg by lazy {
        findViewById<TextView>(R.id.tvBetMeg)!!
    }
    private val lotteryLogo by lazy { findViewById<ImageView>(R.id.imgLotteryLogo)!! }
    private val extendView by lazy { findViewById<ImageView>(R.id.extend)!! }
    private val containerGroup by lazy {
        // The group is hidden only on its first access, which is the first toggle; until then it
        // keeps whatever visibility the layout gives it.
        findViewById<Group>(R.id.containerGroup)!!.apply { visibility = View.GONE }
    }
    private val lotteryInfoView by lazy { findViewById<LotteryInfoView>(R.id.lotteryInfo)!! }
    private val llPreviousDraw by lazy { findViewById<LinearLayout>(R.id.llPreviousDraw)!! }
    private val llChange by lazy { findViewById<LinearLayout>(R.id.llChange)!! }
    private val previousDrawsPopupWindow by lazy { PreviousDrawsPopupWindow(context) }
    private val lotteryListPopupWindow by lazy { LotteryListPopupWindow(context) }
    /**
     * The timer is built on first use with whatever lifecycle is set at that moment, and a later
     * bind does not replace it.
     */
    private val awareTimer by lazy { CountDownController(lifecycle) }
    /**
     * This flag tracks whether the panel is open and flips after each toggle; it starts false,
     * matching the GONE state set when the group is first accessed.
     */
    private var expanded = false
    private var currentLottery: LotteryPlayParentInfo? = null
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope
     * itself.
     */
    private val job by lazy { SupervisorJob() }
    private val scope by lazy { CoroutineScope(Dispatchers.Main + job) }
    init {
        inflate(context, R.layout.layout_chat_room_lottery_info, this)
        bindListeners()
        // Registering a listener makes the root clickable, so taps on the header are consumed here
        // even though the handler does nothing.
        setOnClickListener { onRootClick(it) }
    }

    private fun getLotteryTimeInfo() {
        // With no lottery selected the id falls back to 0. A failure or a null result is dropped
        // and nothing retries, so the next request comes only from bind, a selection, reattaching
        // or the polls below.
        HttpRequests.request(
            AppConfig.getInstance().lotteryTimeInfoApi,
            LotteryParam().apply { lotteryId = currentLottery?.lotteryId ?: 0 },
            lifecycle,
            object : TestBaseResultCallback<LotteryTimeInfo>() {
                override fun onSuccess(info: LotteryTimeInfo?) {
                    if (info != null) {
                        updateCountdown(info)
                    }
                }

                override fun onFail(e: ApiException) {

                }
            }
        )
    }

    private fun onPreviousDrawClick(view: View) {
        loadHistory(true)
    }

    private fun onChangeClick(view: View) {
        lotteryListPopupWindow.selectLottery(currentLottery, R.id.clLotteryInfo)
    }

    private fun onRootClick(view: View) {}

    @SuppressLint("SetTextI18n")
    private fun updateCountdown(timeInfo: LotteryTimeInfo) {
        // A negative open time is treated as a draw in progress. The timer stops, the draw info
        // and history refresh, and timing is polled every 2 s until a non-negative value arrives
        // or the view detaches.
        val millisInFuture = timeInfo.realNowOpenTime
        // This gap between the open and seal fields is computed once per response and captured by
        // every tick below.
        val diff = millisInFuture - timeInfo.realNowSealTime
        LogUtils.logError("倒计时时间差->$diff")
        LogUtils.logError("倒计时初始值->$millisInFuture")
        if (millisInFuture < 0) {
            awareTimer.cancel()
            tvBetMeg.text = "${trimPeriod(timeInfo.period)} 期 开奖中"
            lotteryInfoView.refresh(currentLottery)
            loadHistory(false)
            scope.launch {
                delay(2000)
                getLotteryTimeInfo()
            }
            return
        }
        // Setting the callback before start replaces the one from any earlier response, so only
        // the latest period's text is drawn.
        awareTimer.setCallback(object : CountDownCallback {
            override fun onTick(time: Long) {
                val untilDraw = formatCountdown(time)
                // time left until betting closes
                val untilSeal = time - diff / 1000
                val spannableString: SpannableString
                // Example: with diff 30000, a tick of 90 gives untilSeal 60 and shows "01:00" in
                // green. Once a tick is at most 30, the sealed text turns red and shows the time
                // left until the draw.
                if (untilSeal > 0) {
                    val toSeal = formatCountdown(untilSeal)
                    spannableString = HighlightUtils.highlightText(
                        "距 ${trimPeriod(timeInfo.period)} 期投注截止倒计时 $toSeal",
                        toSeal,
                        highlightColor = ContextCompat.getColor(context, R.color.text_green)
                    )
                } else {
                    spannableString = HighlightUtils.highlightTexts(
                        "${trimPeriod(timeInfo.period)} 期 已封盘，开奖倒计时 $untilDraw",
                        arrayOf("已封盘", untilDraw),
                        highlightColor = ContextCompat.getColor(context, R.color.text_red),
                    )
                }
                tvBetMeg.text = spannableString
            }

            override fun onFinish() {
                tvBetMeg.text = HighlightUtils.highlightText(
                    "${trimPeriod(timeInfo.period)} 期 开奖中", "开奖中",
                    highlightColor = ContextCompat.getColor(context, R.color.text_red)
                )
                // This fetches the next period's timing right away, but draw results are refreshed
                // only after a 2 s delay on the view's scope. Detaching cancels the scope's pending
                // work, so no pending refresh runs.
                getLotteryTimeInfo()
                scope.launch {
                    delay(2000)
                    lotteryInfoView.refresh(currentLottery)
                    loadHistory(false)
                }
            }
        })
        awareTimer.start(millisInFuture)
    }

    @SuppressLint("DefaultLocale")
    private fun formatCountdown(time: Long): String {
        // The value is treated as whole seconds and minutes are not capped: 125 gives "02:05" and
        // 3700 gives "61:40".
        val minutes = time / 60
        val seconds = time % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun loadHistory(showPopup: Boolean) {
        // The loading indicator appears on every call, including automatic refreshes, and both
        // callbacks hide it again.
        LoadingUtils.show(context)
        HttpRequests.request(
            AppConfig.getInstance().lotteryHistoryApi,
            LotteryHistoryParam().apply {
                lotteryId = currentLottery?.lotteryId.toString()
                currentPage = 1
                // This requests only the first page, six records long.
                pageSize = 6
            },
            lifecycle,
            object : TestBaseResultCallback<CommonLotteryPageResult?>() {
                override fun onSuccess(result: CommonLotteryPageResult?) {
                    LoadingUtils.hide()
                    if (result != null) {
                        LogUtils.logError("开奖历史->${result.records}")
                        LogUtils.logError("开奖hash->${result.hash}")
                        // Only a user click (showPopup = true) opens the popup. Automatic refreshes just
                        // replace the records, showing at most 5 of the 6 requested.
                        if (!previousDrawsPopupWindow.isShowing() && showPopup) {
                            previousDrawsPopupWindow.showPopupWindow(R.id.clLotteryInfo)
                        }
                        previousDrawsPopupWindow.setRecords(result.records.take(5))
                    }
                }

                override fun onFail(e: ApiException) {
                    LoadingUtils.hide()
                }
            })
    }

    private fun trimPeriod(period: String?): String {
        // A null or empty period yields two spaces. A period longer than 8 characters keeps only
        // its last 8, so "1234567890" becomes "34567890".
        if (TextUtils.isEmpty(period)) return "  "
        val temp = period!!
        return if (temp.length > 8)
            temp.substring(temp.length - 8)
        else temp
    }

    private fun bindListeners() {
        extendView.setOnClickListener(::onExtendClick)
        llPreviousDraw.setOnClickListener(::onPreviousDrawClick)
        llChange.setOnClickListener(::onChangeClick)
        lotteryListPopupWindow.setOnItemSelectedListener(object : LotteryListPopupWindow.OnItemSelectedListener {
            override fun onItemSelected(info: LotteryPlayParentInfo?) {
                // A null selection clears currentLottery and skips the refresh, so the previous
                // countdown keeps running.
                currentLottery = info
                currentLottery?.let {
                    val logoResId = LotteryGame.getLotteryLogo(it.lotteryCode)
                    // A result of 0 means getLotteryLogo has no logo for this code, so the default
                    // icon is used instead.
                    if (logoResId != 0) {
                        lotteryLogo.setImageResource(logoResId)
                    } else {
                        lotteryLogo.setImageResource(R.mipmap.cp_default_icon)
                    }
                    lotteryInfoView?.refresh(it)
                    getLotteryTimeInfo()
                }
            }
        })
    }

    private fun onExtendClick(view: View) {
        // The icon and the group visibility are switched from the old state, and only then is the
        // flag flipped.
        if (expanded) {
            extendView.setImageResource(R.mipmap.ic_game_expand_up)
            containerGroup.visibility = View.GONE
        } else {
            extendView.setImageResource(R.mipmap.ic_game_expand_down)
            containerGroup.visibility = View.VISIBLE
        }
        expanded = !expanded
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Using cancelChildren rather than cancel keeps the scope usable after reattaching. Only
        // coroutines launched on the scope, meaning the 2 s refreshes and polls, are stopped here.
        job.cancelChildren()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again: the timing that detaching cancelled is asked for again.
        if (currentLottery != null) getLotteryTimeInfo()
    }

    fun bind(lotteryInfo: LotteryPlayParentInfo, lifecycle: RequestTag<FragmentEvent>) {
        // The tag is stored first so that lotteryInfoView and the timing request below both
        // receive it.
        this.lifecycle = lifecycle
        lotteryInfoView.bind(lotteryInfo, lifecycle)
        val logoResId = LotteryGame.getLotteryLogo(lotteryInfo.lotteryCode)
        if (logoResId != 0) {
            lotteryLogo.setImageResource(logoResId)
        } else {
            lotteryLogo.setImageResource(R.mipmap.cp_default_icon)
        }
        currentLottery = lotteryInfo
        getLotteryTimeInfo()
    }
}
