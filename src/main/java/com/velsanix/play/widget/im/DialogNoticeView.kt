/*
 * Shows a notice popup whose layout is inflated into this FrameLayout when it is built. setData
 * writes the given text into the content view. Both the close icon and the close text forward taps
 * to whichever CloseListener was last given to setOnCloseListener, and with none set a tap does
 * nothing.
 */
package com.velsanix.play.widget.im

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.csy.g888act.R
import popup.CloseListener
import popup.ConfirmListener
import popup.PopupView

/**
 * @description 公告弹窗
 */
class DialogNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PopupView {
    /**
     * Each lazy view is found on first access, which happens in bindClicks after init has inflated
     * the layout, so the lookup finds the view; the !! throws if the layout lacks the id.
     */
    private val imgClose: ImageView by lazy {
        findViewById(R.id.imgClose)!!
    }

    private val tvContent: TextView by lazy {
        findViewById(R.id.tvContent)!!
    }

    private val tvClose: TextView by lazy {
        findViewById(R.id.tvClose)!!
    }
    private var closeListener: CloseListener? = null

    init {
        inflate(context, R.layout.dialog_view_chat_room_notice, this)
        bindClicks()
    }

    private fun bindClicks() {
        imgClose.setOnClickListener {
            closeListener?.close()
        }
        tvClose.setOnClickListener {
            closeListener?.close()
        }
    }

    fun setData(content: String) {
        tvContent.text = content
    }

    override fun show() {

    }

    override fun setOnCloseListener(listener: CloseListener) {
        closeListener = listener
    }

    override fun setOnConfirmListener(listener: ConfirmListener) {

    }
}
