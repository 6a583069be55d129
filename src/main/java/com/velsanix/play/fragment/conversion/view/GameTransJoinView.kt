/*
 * Shows a popup for entering a game, either directly or after transferring an amount, and is
 * driven by GameTransJoinViewVM. Clicks on the set-password, transfer and join buttons call into
 * the view model, and three LiveData observers push its results back into the layout. The
 * observers are registered with observeForever during init and removed in onDetachedFromWindow,
 * and each does nothing while the view is not attached. A jump result with non-empty content goes
 * to the join-game listener and then closes the popup through the host's close listener.
 */
package com.velsanix.play.fragment.conversion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.util.dpToPx
import app.util.getColorValue
import app.util.appendText
import app.util.buildStyledText
import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.play.databinding.ViewGameTransJoinLayoutBinding
import com.velsanix.play.model.wallet.GameJumpResult
import com.velsanix.play.model.wallet.GameTransJoinBean
import com.velsanix.play.utils.GridSpacingItemDecoration
import popup.CloseListener
import popup.ConfirmListener
import popup.PopupDialog
import popup.PopupView
import util.ScreenUtils

/**
 * 游戏进入
 */
class GameTransJoinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PopupView {

    private val binding: ViewGameTransJoinLayoutBinding =
        ViewGameTransJoinLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewModel = GameTransJoinViewVM()
    private var joinGameListener: ((GameJumpResult) -> Unit)? = null
    private var onCloseListener: CloseListener? = null

    /**
     * Only a result with non-empty content counts as a jump. The listener gets it first and the
     * popup closes afterwards, so the host can act on the result before dismissal.
     */
    private val jumpObserver = Observer<GameJumpResult> { result ->
        if (isAttachedToWindow) {
            if (result.content.isNotEmpty()) {
                joinGameListener?.invoke(result)
                onCloseListener?.close()
            }
        }
    }

    /**
     * hasWithdrawPassword starts as false, so this fires at once on registration and shows the
     * password setup form with the amount field disabled. Once the check or savePassword reports
     * true, the form is hidden and the amount field is enabled.
     */
    private val enabledObserver = Observer<Boolean> { enabled ->
        if (isAttachedToWindow) {
            if (enabled) {
                binding.clPwd.visibility = GONE
                binding.clContent.visibility = VISIBLE
                binding.etPwd.hint = "请输入您的转账金额"
                binding.etPwd.isEnabled = true
            } else {
                binding.clPwd.visibility = VISIBLE
                binding.clContent.visibility = GONE
                binding.etPwd.hint = "请先设置转入密码"
                binding.etPwd.isEnabled = false
            }
        }
    }

    /**
     * Builds the limit tip from the min and max strings of amountRange, with both numbers coloured
     * red. For example, ("10", "5000") places 10 and 5000 in red between the fixed text pieces.
     */
    private val messageObserver = Observer<Pair<String, String>> { minMaxPair ->
        if (isAttachedToWindow) {
            val message = "注意：单笔充值金额最低"
                .appendText(minMaxPair.first.buildStyledText(color = getColorValue(R.color.text_red)))
                .appendText("元，最高")
                .appendText(minMaxPair.second.buildStyledText(color = getColorValue(R.color.text_red)))
                .appendText("元")
            binding.tipsText.text = message
        }
    }


    init {
        // The view model must be set before executePendingBindings, so the first binding pass
        // already sees it.
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3,dpToPx(5), false))
        binding.ivCancel.setOnClickListener {
            onCloseListener?.close()
        }
        bindClicks()
        observeViewModel()
    }

    private fun bindClicks() {

        //设置密码按钮
        binding.btnSetPwd.setOnClickListener {
            viewModel.savePassword(
                binding.etvPwd1.text.toString(),
                binding.etvPwd2.text.toString()
            )
        }
        //转账进入按钮
        binding.btnTrans.setOnClickListener {
            // The amount is checked before the password popup opens. The amount text is read again
            // when the password is confirmed, not captured here.
            if (viewModel.validateAmount(binding.etPwd.text.toString())){
                context?.let { ctx ->
                    val pwdInputView = PassWordInputView(ctx)
                    pwdInputView.setPwdListener { pwd ->
                        viewModel.transferWithPassword(pwd, binding.etPwd.text.toString())
                    }
                    // The popup is 80% of the screen width, so a 1080 px screen gives 864 px, and
                    // its height wraps the content.
                    PopupDialog(
                        ctx,
                        pwdInputView,
                        (ScreenUtils.getScreenWidth() * 0.8).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT, true
                    ).apply {
                        show()
                        setOnCancelListener {
                        }
                        setConfirmListener {
                        }
                    }
                }
            }
        }
        binding.btnJoin.setOnClickListener{
            // Joins without an amount or password; see submitJoin.
            viewModel.submitJoin()
        }
    }

    private fun observeViewModel() {
        viewModel.jumpResult.observeForever(jumpObserver)
        viewModel.hasWithdrawPassword.observeForever(enabledObserver)
        viewModel.amountRange.observeForever(messageObserver)

    }

    override fun onDetachedFromWindow() {
        // Removes exactly the observers that were added with observeForever in init, before
        // calling super.
        viewModel.jumpResult.removeObserver(jumpObserver)
        viewModel.hasWithdrawPassword.removeObserver(enabledObserver)
        viewModel.amountRange.removeObserver(messageObserver)
        super.onDetachedFromWindow()
    }

    fun setJoinBean(joinBean: GameTransJoinBean) {
        viewModel.setJoinBean(joinBean)
    }

    fun setJoinGameListener(listener: ((GameJumpResult) -> Unit)?) {
        joinGameListener = listener
    }

    /**
     * This view closes only through the close listener, from the cancel icon or after a jump.
     */
    override fun show() {

    }

    override fun setOnCloseListener(listener: CloseListener?) {
        onCloseListener = listener
    }

    /**
     * A confirm listener passed here is ignored.
     */
    override fun setOnConfirmListener(listener: ConfirmListener?) {

    }
}
