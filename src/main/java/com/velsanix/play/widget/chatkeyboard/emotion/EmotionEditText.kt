/*
 * Edit text that wraps its input connection so a one-character backward delete from the soft
 * keyboard is sent to the view as a DEL key event. All other connection calls go to the connection
 * the base class creates.
 */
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
        // Passing true makes the wrapper mutable, so its target can later be swapped through
        // setTarget.
        return DeleteInterceptConnection(super.onCreateInputConnection(outAttrs), true)
    }

    private inner class DeleteInterceptConnection(
        target: InputConnection?, mutable: Boolean
    ) : InputConnectionWrapper(target, mutable) {
        /**
         * A single-character backward delete becomes a single DEL key press, so it behaves exactly
         * like one hardware backspace and reports success; other lengths are passed through.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            if (beforeLength == 1 && afterLength == 0) {
                // The event goes through this view's own dispatchKeyEvent, so key listeners on the
                // view see it the same way they see a hardware key.
                this@EmotionEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                return true
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
