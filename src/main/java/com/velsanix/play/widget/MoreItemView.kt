/*
 * Builds a compound row of an icon and a title. It inflates its layout into itself and keeps
 * references to the two child views. When the android:icon and android:title attributes are given,
 * it fills the views from them.
 */
package com.velsanix.play.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.csy.g888act.R

class MoreItemView : LinearLayout {
    private val iconView: ImageView
    private val titleView: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added.
        val view = LayoutInflater.from(context).inflate(R.layout.view_more_item, this, true)
        // The non-null assertion throws during construction if the layout has no view with this
        // id.
        iconView = view.findViewById(R.id.ivIcon)!!
        titleView = view.findViewById(R.id.tvTitle)!!

        // Passing defStyleAttr lets a theme style supply the icon and title when the XML tag does
        // not.
        context.obtainStyledAttributes(
            attrs,
            com.velsanix.play.R.styleable.MoreItemView,
            defStyleAttr,
            0
        ).apply {
            try {
                // An absent attribute keeps whatever the layout file set.
                getDrawable(com.velsanix.play.R.styleable.MoreItemView_android_icon)?.let {
                    iconView.setImageDrawable(it)
                }
                getString(com.velsanix.play.R.styleable.MoreItemView_android_title)?.let {
                    titleView.text = it
                }
            } finally {
                // Runs in finally, so the TypedArray is recycled even if reading the drawable or
                // string throws.
                recycle()
            }
        }
    }
}
