/*
 * Shows one wallet's name, icon and balance, with a spinning refresh icon. setWallet picks the
 * wallet by groupId, fills the labels and fetches that wallet's balance. The wallet observer
 * started in the constructor reads walletGroupId on each update, so it follows whichever wallet
 * was set last.
 */
package com.velsanix.play.widget.amount

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.velsanix.play.databinding.ViewThirdWalletLayoutBinding
import com.velsanix.play.helper.impl.WalletHelperImpl
import com.velsanix.play.model.wallet.WalletBean

import app.util.Absent
import app.util.showToast
import app.util.Optional
import app.util.toRxActivity
import app.util.formatNumber

class ThirdWalletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewThirdWalletLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var animator: ObjectAnimator? = null
    /**
     * Stays -1 until setWallet is called; both the observer filter and fetchBalance use it.
     */
    private var walletGroupId = -1

    init {
        animator = ObjectAnimator.ofFloat(binding.iconRefresh, "rotation", 0f, 360f)
            .apply {
                duration = 250
                repeatCount = ObjectAnimator.INFINITE
            }
        binding.iconRefresh.setOnClickListener { refreshAmount { showToast("刷新完成") } }
        setAmount("0.00")
        toRxActivity(context)?.apply {
            WalletHelperImpl.getInstance().observeWallets(this) { items ->
                items.firstOrNull { it.groupId == walletGroupId }?.apply {
                    this@ThirdWalletView.setAmount(balance)
                    animator?.end()
                }
            }
        }
    }

    /**
     * The spin stops only inside the fetchBalance callback, and the balance is shown before the
     * caller's onSuccess runs.
     */
    private fun refreshAmount(onSuccess: ((String) -> Unit)? = null) {
        animator?.start()
        WalletHelperImpl.getInstance().fetchBalance(walletGroupId) {
            setAmount(it)
            animator?.end()
            onSuccess?.invoke(it)
        }
    }

    private fun String.startsWithDigit(): Boolean = isNotEmpty() && get(0).isDigit()

    /**
     * There is no currency option and no split sizing here; the formatted text is set in one
     * piece.
     */
    private fun setAmount(amount: String?) {
        amount ?: return
        var formatAmount = amount.formatNumber()
        // the currency sign is only prefixed to numeric amounts
        if (amount.startsWithDigit()) {
            formatAmount = "\u00a5 $formatAmount"
            Optional(Unit)
        } else {
            Absent
        }
        binding.textAmount.text = formatAmount
    }

    fun setWallet(wallet: WalletBean) {
        walletGroupId = wallet.groupId
        binding.tvWalletName.text = wallet.name
        binding.ivWallet.setImageResource(wallet.walletIconResId)
        // Fetches the balance for the new group at once instead of waiting for the observer.
        refreshAmount()
    }
}
