/*
 * Inflates its view-binding layout into itself and exposes the binding as mBinding, so callers
 * reach the child views directly; it adds no behaviour of its own.
 */
package com.velsanix.play.widget.amount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.velsanix.play.databinding.ViewSetTransPwdLayoutBinding

class SetTransPwdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val mBinding: ViewSetTransPwdLayoutBinding =
        ViewSetTransPwdLayoutBinding.inflate(LayoutInflater.from(context), this, true)
}
