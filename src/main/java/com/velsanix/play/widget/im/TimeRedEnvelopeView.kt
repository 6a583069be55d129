/*
 * Shows a floating red envelope countdown that switches between a full panel and a collapsed tab.
 * After layout, each panel's width is measured and its end margin set to minus that width.
 * ViewAnimator.translateX is then called with the width and its negation, in opposite order for
 * showing and hiding. setData starts or restarts a CountDownTimer that writes the formatted
 * remaining time into both panels, shows the tab and requests the subtitle. When the timer
 * finishes, or the view detaches, the started flag is cleared.
 */
package com.velsanix.play.widget.im

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.AppConfig
import app.http.HttpRequests
import app.util.formatDuration
import com.csy.g888act.R
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.model.im.TimeRedEnvelopeBean
import com.velsanix.play.model.params.BaseParam
import com.velsanix.play.utils.LogUtils
import com.velsanix.play.utils.ViewAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class TimeRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imgCloseLazy: Lazy<ImageView> = lazy {
        findViewById(R.id.imgClose)!!
    }

    private val subTitleView by lazy { findViewById<TextView>(R.id.tvSubTitle)!! }
    private val bigView by lazy { findViewById<LinearLayout>(R.id.llBigView)!! }
    private val miniView by lazy { findViewById<FrameLayout>(R.id.flMiniView)!! }
    private val timeCdView by lazy { findViewById<TextView>(R.id.tvTimeCd)!! }
    private val timeView by lazy { findViewById<TextView>(R.id.tvTime)!! }
    private var miniViewWidth = 0F
    private var bigViewWidth = 0F

    /**
     * startCountdown cancels the previous timer before replacing it, so at most one timer ticks.
     */
    private var countDownTimer: CountDownTimer? = null
    private var started: Boolean = false
    /**
     * This field is only read in setData when started is true, and started becomes true only after
     * the field has been assigned.
     */
    private lateinit var mCurrentData: TimeRedEnvelopeBean

    /**
     * Being a SupervisorJob, one failing child does not cancel the others. The job itself is
     * cancelled in onDetachedFromWindow.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        // Passing this as the root attaches the inflated layout as children, so the lazy
        // findViewById lookups resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.view_time_countdown_red_envelope, this)
        bindListeners()

    }

    private fun bindListeners() {
        imgCloseLazy.value.setOnClickListener {
            animateBigView(false)
            animateMiniView(true)
        }

        bigView?.also {
            // Posting waits until layout has measured the panel. For example, a 300 px panel gets
            // marginEnd -300, and 300F becomes the distance passed to translateX. The cast
            // requires the parent to be a LinearLayout.
            it.post {
                bigViewWidth = (it.width * 1F)
                var params = it.layoutParams as LinearLayout.LayoutParams
                params.marginEnd = (-bigViewWidth).toInt()
                it.layoutParams = params
            }
            it.setOnClickListener {

            }
        }
        miniView?.also {
            it.post {
                miniViewWidth = (it.width * 1F)
                var params = it.layoutParams as LinearLayout.LayoutParams
                params.marginEnd = (-miniViewWidth).toInt()
                it.layoutParams = params
            }
            it.setOnClickListener {
                animateBigView(true)
                animateMiniView(false)
            }
        }
    }

    private fun animateBigView(shouldShow: Boolean) {
        bigView?.also {
            if (shouldShow) {
                bigView.visibility = View.VISIBLE
                ViewAnimator.translateX(it, bigViewWidth, -bigViewWidth, null)
            } else {
                ViewAnimator.translateX(it, -bigViewWidth, bigViewWidth, null)
            }
        }
    }

    private fun animateMiniView(shouldShow: Boolean) {
        miniView?.also {
            if (shouldShow) {
                miniView.visibility = View.VISIBLE
                ViewAnimator.translateX(it, miniViewWidth, -miniViewWidth, null)
            } else {
                ViewAnimator.translateX(it, -miniViewWidth, miniViewWidth, null)
            }
        }
    }

    /**
     * With countDownMs 65000 and a 1000 ms interval, onTick gets the remaining milliseconds about
     * once a second. onFinish moves both panels out and clears started, so the next setData is
     * accepted whatever its duration.
     */
    private fun startCountdown(countDownMs: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(countDownMs, 1000) {
            override fun onFinish() {
                animateMiniView(false)
                animateBigView(false)
                started = false
            }

            override fun onTick(millisUntilFinished: Long) {
                LogUtils.logDebug("倒计时->$millisUntilFinished")
                formatDuration(millisUntilFinished).apply {
                    timeView.text = this
                    timeCdView.text = this
                }
            }
        }.apply {
            start()
        }
    }

    /**
     * This runs on every accepted setData. A non-null title replaces the subtitle, while null
     * leaves the existing text.
     */
    private fun getRedTitle() {
        HttpRequests.request(AppConfig.getInstance().redEnvelopeTitleUrl, BaseParam(), null, object :
            BaseResultCallback<String>() {
            override fun onSuccess(title: String?) {
                title?.apply {
                    subTitleView.text = this
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        started = false
        job.cancel()
        super.onDetachedFromWindow()
    }

    fun setData(data: TimeRedEnvelopeBean) {
        // 已在倒计时中时，只接受剩余时间更短的数据
        if (!started || data.countDownMillis < mCurrentData.countDownMillis) {
            animateMiniView(true)
            startCountdown(data.countDownMillis)
            this.mCurrentData = data
            started = true
            getRedTitle()
        }
    }


}
