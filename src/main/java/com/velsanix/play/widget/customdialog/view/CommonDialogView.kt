/*
 * Content view for a two-button popup. It inflates its binding into itself and shows a message set
 * through either setContent overload. Taps are forwarded to listeners supplied by the popup host:
 * the right button calls the confirm listener and the left button calls the close listener. A tap
 * made while the matching listener is null is ignored.
 */
package com.velsanix.play.widget.customdialog.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.velsanix.play.databinding.ViewCommonDialogLayoutBinding
import popup.CloseListener
import popup.ConfirmListener
import popup.PopupView

class CommonDialogView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr), PopupView {

    private val binding: ViewCommonDialogLayoutBinding =
        ViewCommonDialogLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Listeners are read when the button is tapped, not when the click handler is attached, so
        // they can be set after construction.
        binding.rightButton.setOnClickListener {
            confirmListener?.onConfirm()
        }

        binding.leftButton.setOnClickListener {
            closeListener?.close()
        }
    }

    override fun show() {
    }

    fun setContent(content: CharSequence) {
        binding.messageText.text = content
    }

    fun setContent(@StringRes id: Int) {
        binding.messageText.setText(id)
    }

    private var closeListener: CloseListener? = null
    private var confirmListener: ConfirmListener? = null

    override fun setOnCloseListener(closeListener: CloseListener?) {
        this.closeListener = closeListener
    }

    override fun setOnConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }
}
