/*
 * Hides the soft keyboard when a touch on this container ends as a quick tap. ACTION_DOWN records
 * the start, ACTION_MOVE cancels the tap, and ACTION_UP checks both conditions; every event is
 * still passed on to the children as usual.
 */
package com.velsanix.play.widget.chatkeyboard.emotion

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

class CloseKeyboardFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Cleared by any ACTION_MOVE, so even a small drag keeps the keyboard open.
     */
    private var touchDown = false
    private var touchDownTime: Long = 0

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDown = true
                touchDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                touchDown = false
            }
            MotionEvent.ACTION_UP -> {
                // For example, down at 1000 ms and up at 1150 ms gives 150, which is under 200 and
                // counts as a tap.
                val delay = System.currentTimeMillis() - touchDownTime
                // A short tap without movement closes the soft keyboard
                if (touchDown && delay < 200) {
                    hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
