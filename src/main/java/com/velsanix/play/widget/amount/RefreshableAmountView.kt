/*
 * Shows a wallet balance with an optional currency sign, drawing the integer part and the decimals
 * at separate pixel sizes read from XML attributes. After it inflates its layout and reads those
 * attributes, the constructor sets up a spinning refresh icon. It also starts observing wallets
 * for the host activity and takes the entry whose groupId is 0. A tap on the icon or on the amount
 * calls refresh, which spins the icon, requests the balance, writes it through setAmount and stops
 * the spin whether the request succeeds or fails. Only a successful request also notifies the
 * registered OnRefreshCompletedListener.
 */
package com.velsanix.play.widget.amount

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.csy.g888act.R
import com.velsanix.play.R.styleable
import com.velsanix.play.helper.impl.WalletHelperImpl

import app.util.Absent
import app.util.showToast
import app.util.dpToPx
import app.util.Optional
import app.util.toRxActivity
import app.util.ViewUtil
import app.util.formatNumber

class RefreshableAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val textAmount: TextView
    private val iconRefresh: ImageView
    private var animator: ObjectAnimator? = null
    /**
     * These are pixel sizes for AbsoluteSizeSpan. When the attributes are absent, both fall back
     * to the text view's current size in pixels, not to these initial values.
     */
    private var amountSize = 16
    private var decimalSize = 12
    private var iconSize = dpToPx(24)
    private var showCurrency: Boolean = true
    private var showRefreshIcon: Boolean = true
    private var listener: OnRefreshCompletedListener? = null

    /**
     * Called only after a successful refresh, not when the wallet observer pushes a new balance.
     */
    interface OnRefreshCompletedListener {
        fun onCompleted()
    }

    init {
        inflate(context, R.layout.view_refreshable_amount, this)
        textAmount = findViewById(R.id.textAmount)!!
        iconRefresh = findViewById(R.id.iconRefresh)!!

        // attribute indices within the RefreshableAmountView styleable
        context.obtainStyledAttributes(attrs, styleable.RefreshableAmountView, defStyleAttr, 0)
            .apply {
                try {
                    iconSize = getDimension(
                        styleable.RefreshableAmountView_amountIconSize,
                        iconSize.toFloat()
                    ).toInt()
                    amountSize = getDimension(
                        styleable.RefreshableAmountView_amountSize,
                        textAmount.textSize
                    ).toInt()
                    decimalSize = getDimension(
                        styleable.RefreshableAmountView_decimalSize,
                        textAmount.textSize
                    ).toInt()
                    showCurrency =
                        getBoolean(styleable.RefreshableAmountView_showCurrency, true)
                    showRefreshIcon =
                        getBoolean(styleable.RefreshableAmountView_showRefreshIcon, true)
                } finally {
                    recycle()
                }
            }

        ViewUtil.setIconSize(iconRefresh, iconSize)
        ViewUtil.setIconMargin(iconRefresh, iconSize)
        iconRefresh.visibility = if (showRefreshIcon) View.VISIBLE else View.GONE
        // One full turn every 250 ms, repeated until a refresh callback or a wallet update calls
        // end().
        animator = ObjectAnimator.ofFloat(iconRefresh, "rotation", 0f, 360f)
            .apply {
                duration = 250
                repeatCount = ObjectAnimator.INFINITE
            }
        iconRefresh.setOnClickListener { refresh { showToast("刷新完成") } }
        textAmount.setOnClickListener { refresh { showToast("刷新完成") } }
        // Shows a placeholder until the first balance arrives from a request or from the observer.
        setAmount("0.00")
        // Wallet observation is set up only when the context resolves to an activity; otherwise
        // the amount changes only through refresh.
        toRxActivity(context)?.apply {
            WalletHelperImpl.getInstance().observeWallets(this) { items ->
                items.firstOrNull { it.groupId == 0 }?.apply {
                    this@RefreshableAmountView.setAmount(balance)
                    animator?.end()
                }
            }
        }

    }

    /**
     * The caller's onSuccess runs before the amount is drawn and before the listener fires. On
     * failure, a non-null message is toasted, the spin stops and the listener is not called.
     */
    private fun refresh(onSuccess: ((String) -> Unit)?) {
        animator?.start()
        WalletHelperImpl.getInstance().request(
            onSuccess = { balance ->
                onSuccess?.invoke(balance)
                this@RefreshableAmountView.setAmount(balance)
                animator?.end()
                listener?.onCompleted()
            },
            onFailure = {
                it?.run { showToast(it) }
                animator?.end()
            },
        )
    }

    private fun String.startsWithDigit(): Boolean = isNotEmpty() && get(0).isDigit()


    /**
     * Null input is ignored and keeps the previous text. For formatted text "12.50", intPart "12"
     * has length 2, so indices 0 to 2 get amountSize, the dot at index 2 keeps the view's own
     * size, and indices 3 to 5 get decimalSize.
     */
    fun setAmount(amount: String?) {
        amount ?: return
        var formatAmount = amount.formatNumber()
        if (showCurrency) {
            // the currency sign is only prefixed to numeric amounts
            if (amount.startsWithDigit()) {
                formatAmount = "\u00a5 $formatAmount"
                Optional(Unit)
            } else {
                Absent
            }
        }
        // Text that is empty or has no dot is shown whole at the view's own size, with no spans.
        if (formatAmount.isEmpty() || !formatAmount.contains(".")) {
            textAmount.text = formatAmount
            return
        }
        val parts = formatAmount.split(".")
        val intPart = parts[0]
        val decimalPart = parts[1]
        val spannable = SpannableString(formatAmount)
        spannable.setSpan(AbsoluteSizeSpan(amountSize), 0, intPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            AbsoluteSizeSpan(decimalSize),
            intPart.length + 1,
            formatAmount.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textAmount.text = spannable
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnRefreshCompletedListener(listener: OnRefreshCompletedListener) {
        this.listener = listener
    }
}
