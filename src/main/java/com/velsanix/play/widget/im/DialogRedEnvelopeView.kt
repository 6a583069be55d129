/*
 * Shows a red-envelope popup with three panels (closed, opened, over), of which the code makes one
 * visible at a time. setData chooses the panel from the envelope's status, or fetches the
 * already-opened result for status 1. Tapping the open image spins it while a request opens the
 * envelope: success shows the amount and starts a ten-second auto-close countdown, and the
 * "already grabbed" failure message switches to the over panel. closeReason tracks the last panel
 * shown. On detach, the animator and timer are cancelled and closeReason goes to the lambda close
 * callback.
 */
package com.velsanix.play.widget.im

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.AppConfig
import app.error.ApiException
import app.http.HttpRequests
import app.util.getAvatarUrl
import app.image.ImageLoader
import com.csy.g888act.R
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.model.im.RedEnvelopeBean
import com.velsanix.play.model.params.OpenRedEnvelopeParam
import com.velsanix.play.model.result.OpenRedEnvelopeResult
import com.velsanix.play.utils.CommonUtils
import com.velsanix.play.utils.ViewAnimator
import popup.CloseListener
import popup.ConfirmListener
import popup.PopupView
import util.ToastUtils

/**
 * @description 红包弹窗
 */
class DialogRedEnvelopeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PopupView {
    /**
     * All these views are looked up lazily after init inflates the layout, and the !! throws if an
     * id is missing from it.
     */
    private val rlRedClosed: RelativeLayout by lazy {
        findViewById(R.id.rlRedClosed)!!
    }
    private val tvRedType: TextView by lazy {
        findViewById(R.id.tvRedType)!!
    }
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tvTitle)!!
    }

    private val tvSubTitle: TextView by lazy {
        findViewById(R.id.tvSubTitle)!!
    }

    private val etvPwd: EditText by lazy {
        findViewById(R.id.etvPwd)!!
    }

    private val imgOpen: ImageView by lazy {
        findViewById(R.id.imgOpen)!!
    }

    private val imgClose: ImageView by lazy {
        findViewById(R.id.imgClose)!!
    }

    private val rlRedOvered: RelativeLayout by lazy {
        findViewById(R.id.rlRedOvered)!!
    }

    private val tvRedOverType: TextView by lazy {
        findViewById(R.id.tvRedOverType)!!
    }

    private val rlRedOpened: RelativeLayout by lazy {
        findViewById(R.id.rlRedOpened)!!
    }
    private val imgAvatar: ImageView by lazy {
        findViewById(R.id.imgAvatar)!!
    }

    private val tvUserName: TextView by lazy {
        findViewById(R.id.tvUserName)!!
    }

    private val tvMoney: TextView by lazy {
        findViewById(R.id.tvMoney)!!
    }

    private val tvTimeClose: TextView by lazy {
        findViewById(R.id.tvTimeClose)!!
    }

    /**
     * Set only by setData, so while it is null getOpenRed and submitPassword return without doing
     * anything.
     */
    private var redEnvelope: RedEnvelopeBean? = null
    private var closeListener: CloseListener? = null
    private var animator: ObjectAnimator? = null //旋转动画
    private var countDownTimer: CountDownTimer? = null//关闭自动倒计时
    /**
     * Set true when the open request returns, on success or failure; the repeat listener reads it
     * to stop the spin at a turn boundary rather than cancelling at once.
     */
    private var opened = false
    /**
     * Separate from closeListener, which is fired by taps and the timer; this lambda gets
     * closeReason only when the view detaches.
     */
    private var closeCallback: ((Int) -> Unit)? = null
    private var closeReason = 0 //关闭时的状态：0 未拆 1 已拆 2 已领完

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_view_red_envelope, this)
        bindClicks()
    }

    private fun bindClicks() {
        imgOpen.setOnClickListener {
            submitPassword()
        }
        imgClose.setOnClickListener {
            closeListener?.close()
        }

        tvTimeClose.setOnClickListener {
            closeListener?.close()
        }
    }

    /**
     * Used for status 1: it calls the opened-envelope API with just the id, with no password, to
     * re-read the amount. A failure only toasts and changes no panel visibility.
     */
    private fun getOpenRed() {
        redEnvelope?.let { redEnvelope ->
            val openRedEnvelopeParam = OpenRedEnvelopeParam()
            openRedEnvelopeParam.id = redEnvelope.id
            HttpRequests.request(
                AppConfig.getInstance().openedRedEnvelopeApi, openRedEnvelopeParam, null, object : BaseResultCallback<OpenRedEnvelopeResult>() {
                    override fun onSuccess(result: OpenRedEnvelopeResult?) {
                        animator?.cancel()
                        result?.let {
                            showOpened(result)
                        }
                    }

                    override fun onFail(error: ApiException?) {
                        ToastUtils.show(context, error?.mMsg)
                        animator?.cancel()
                    }
                })
        }
    }

    //提交口令
    private fun submitPassword() {
        redEnvelope?.let { redEnvelope ->
            val password = etvPwd.text.toString()
            // Only type 2 requires a password: with type 2 and an empty field the user gets a
            // toast and no request is sent. Other types send the field text as is, even when
            // empty.
            if (redEnvelope.redType == 2 && password.isEmpty()) {
                ToastUtils.show(context, "请输入口令")
                return
            }
            // A new animator replaces the field on every tap. The repeat listener cancels it once
            // opened is true, so the spin ends on a whole turn after the reply arrives.
            animator = ViewAnimator.rotateY(imgOpen, 0f, 360f, false)
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (opened) {
                        animator?.cancel()
                    }
                }
            })
            animator?.start()

            val openRedEnvelopeParam = OpenRedEnvelopeParam()
            openRedEnvelopeParam.id = redEnvelope.id
            openRedEnvelopeParam.pass = password
            HttpRequests.request(
                AppConfig.getInstance().openRedEnvelopeApi, openRedEnvelopeParam, null, object : BaseResultCallback<OpenRedEnvelopeResult>() {
                    override fun onSuccess(result: OpenRedEnvelopeResult?) {
                        opened = true
                        result?.let {
                            showOpened(result)
                        }
                    }

                    override fun onFail(error: ApiException?) {
                        // This is an exact match on the server message. Any other failure only
                        // toasts and keeps the closed panel, so the user can enter another
                        // password.
                        if ("红包已抢光".equals(error?.mMsg)) {
                            showOver()
                        }
                        ToastUtils.show(context, error?.mMsg)
                        opened = true
                    }
                })
        }
    }

    private fun showOpened(result: OpenRedEnvelopeResult) {
        closeReason = 1
        rlRedOvered.visibility = GONE
        rlRedClosed.visibility = GONE
        rlRedOpened.visibility = VISIBLE
        imgClose.visibility = GONE
        // The amount is shown after CommonUtils.truncateTo2Decimals, with the ￥ sign prefixed to
        // it.
        tvMoney.text = "￥${CommonUtils.truncateTo2Decimals(result.amount)}"
        redEnvelope?.let {
            tvUserName.text = it.name
            ImageLoader.load(context, it.icon.getAvatarUrl(), imgAvatar, it.defaultAvatarResId, it.defaultAvatarResId)
        }
        // 10000 ms gives a ten-second countdown before closeListener is called automatically.
        startCountdown(10000L)
    }

    private fun startCountdown(millisInFuture: Long) {
        // The earlier timer is cancelled first so a second showOpened call never leaves two
        // countdowns firing close.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so for example 9400 ms remaining shows 关闭(9).
                tvTimeClose.text = "关闭(${millisUntilFinished / 1000})"
            }

            override fun onFinish() {
                closeListener?.close()
            }
        }.start()
    }

    /**
     * 领完
     */
    private fun showOver() {
        closeReason = 2
        rlRedOvered.visibility = VISIBLE
        rlRedClosed.visibility = GONE
        rlRedOpened.visibility = GONE
        imgClose.visibility = VISIBLE
        tvRedOverType.text = redEnvelope?.redTypeStr
    }

    /**
     * 拆红包
     */
    private fun showClosed() {
        // Marks the reason as unopened. This is also the default value before setData is called.
        closeReason = 0
        rlRedOvered.visibility = GONE
        rlRedClosed.visibility = VISIBLE
        rlRedOpened.visibility = GONE
        imgClose.visibility = VISIBLE
        redEnvelope?.let {
            tvRedType.text = it.redTypeStr
            tvTitle.text = it.remark
            // Password envelopes replace the remark title with redName and reveal the password
            // field. Other types keep the remark and the field's layout visibility.
            if (it.redType == 2) {
                tvTitle.text = it.redName
                tvSubTitle.text = "输入口令，领取红包"
                etvPwd.visibility = VISIBLE
            }
        }
    }

    /**
     * Cancelling first stops the timer from calling close after detach. The callback then reports
     * whichever panel was last shown.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        countDownTimer?.cancel()
        closeCallback?.invoke(closeReason)
        super.onDetachedFromWindow()
    }

    fun setData(data: RedEnvelopeBean) {
        redEnvelope = data
        // A status other than 0, 1 or 2 changes no panel and leaves closeReason at its previous
        // value.
        when (data.status) {
            0 //未拆
            -> {
                showClosed()
            }

            1 //已打开
            -> {
                getOpenRed()
            }

            2 //已领完
            -> {
                showOver()
            }
        }
    }

    override fun show() {

    }

    /**
     * A Kotlin-lambda overload beside the PopupView one: it receives closeReason on detach rather
     * than being called on tap.
     */
    fun setOnCloseListener(listener: (Int) -> Unit) {
        this.closeCallback = listener
    }

    override fun setOnCloseListener(listener: CloseListener) {
        closeListener = listener
    }

    override fun setOnConfirmListener(listener: ConfirmListener) {

    }
}
