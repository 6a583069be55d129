/*
 * A popup view for picking one wallet account from a list, with its state held in a
 * WalletSelectedViewVM bound through data binding. The caller supplies the list through bindItems
 * and sets the close, confirm and selected listeners. Cancel only calls the close listener.
 * Confirm requires a chosen wallet that differs from the other account, then hands the wallet to
 * the selected listener and calls the confirm listener, in that order.
 */
package com.velsanix.play.fragment.conversion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.util.showToast
import com.csy.g888act.BR
import com.velsanix.play.databinding.ViewWalletSelectedLayoutBinding
import com.velsanix.play.model.wallet.WalletBean
import popup.CloseListener
import popup.ConfirmListener
import popup.PopupView

class WalletSelectedView : FrameLayout, PopupView {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child; property
     * initializers run before init, so the binding is ready there.
     */
    private val binding = ViewWalletSelectedLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewModel = WalletSelectedViewVM()

    private var onCloseListener: CloseListener? = null

    private var onConfirmListener: ConfirmListener? = null

    private var onSelectedListener: ((WalletBean) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)


    init {
        // executePendingBindings applies the viewModel variable at once rather than on the next
        // frame.
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()

        binding.tvCancel.setOnClickListener {
            onCloseListener?.close()
        }

        binding.tvConfirm.setOnClickListener {
            // The toast runs only when selectedWallet is null, because the let block yields Unit,
            // not null.
            viewModel.selectedWallet?.let {
                // isDistinctAccounts shows its own toast when the accounts match, so nothing fires
                // here in that case.
                if (viewModel.isDistinctAccounts()) {
                    onSelectedListener?.invoke(it)
                    onConfirmListener?.onConfirm()
                }
            } ?: showToast("请先选择一个账户！")
        }
    }

    @Suppress("SameParameterValue")
    fun bindItems(items: List<WalletBean>, direction: Int, selectedWallet: WalletBean?, otherWallet: WalletBean?) {
        viewModel.load(items, direction, selectedWallet, otherWallet)
    }

    override fun setOnCloseListener(onCloseListener: CloseListener?) {
        this.onCloseListener = onCloseListener
    }

    override fun setOnConfirmListener(onConfirmListener: ConfirmListener?) {
        this.onConfirmListener = onConfirmListener
    }

    override fun show() {

    }

    fun setOnSelectedListener(onSelectedListener: ((WalletBean) -> Unit)?) {
        this.onSelectedListener = onSelectedListener
    }
}
