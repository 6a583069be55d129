package com.velsanix.play.widget.chatkeyboard.emotion

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

class EmotionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return DeleteInterceptConnection(super.onCreateInputConnection(outAttrs), true)
    }

    private inner class DeleteInterceptConnection(
        target: InputConnection?, mutable: Boolean
    ) : InputConnectionWrapper(target, mutable) {
        /**
         * Whatever lengths the keyboard asks for, this becomes a single DEL key press, so an IME
         * delete behaves exactly like one hardware backspace; it always reports success.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            this@EmotionEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            return true
        }
    }
}
