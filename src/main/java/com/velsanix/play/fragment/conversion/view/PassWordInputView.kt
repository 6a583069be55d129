/*
 * A password entry panel for a popup. The confirm button passes a non-empty password to the
 * password listener and then notifies the confirm listener, while cancel asks the close listener
 * to close.
 */
package com.velsanix.play.fragment.conversion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.util.showToast
import com.velsanix.play.databinding.ViewPwdInputLayoutBinding
import popup.CloseListener
import popup.ConfirmListener
import popup.PopupView

class PassWordInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PopupView {
    private val binding: ViewPwdInputLayoutBinding =
        ViewPwdInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var pwdListener: ((String) -> Unit)? = null
    private var onCloseListener: CloseListener? = null
    private var onConfirmListener: ConfirmListener? = null

    init {
        binding.confirmButton.setOnClickListener {
            val pwd = binding.pwdInput.text.toString()
            // An empty password only shows a toast, and neither listener is called.
            if (pwd.isEmpty()) {
                showToast("请先输入密码")
            } else {
                // The password listener runs before the confirm listener, so it has the password
                // before the host reacts to confirmation.
                pwdListener?.invoke(pwd)
                onConfirmListener?.onConfirm()
            }
        }

        binding.cancelButton.setOnClickListener {
            onCloseListener?.close()
        }
    }

    fun setPwdListener(listener: ((String) -> Unit)?) {
        pwdListener = listener
    }

    /**
     * Empty; showing the panel is left to the popup that hosts this view.
     */
    override fun show() {

    }

    override fun setOnCloseListener(listener: CloseListener?) {
        onCloseListener = listener
    }

    override fun setOnConfirmListener(listener: ConfirmListener?) {
        onConfirmListener = listener
    }
}
