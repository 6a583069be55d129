/*
 * Compound wallet view that inflates its own data-bound layout and drives it through a
 * WalletLayoutVM bound as the viewModel variable. Public setters either write visibility fields on
 * that view model or style the balance and refresh views directly. When the context resolves to an
 * activity, the view observes the view model's balance state. Each change spins or stops the
 * refresh icon and passes the state on to the balance view.
 */
package com.velsanix.play.business.currency.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.play.utils.ViewAnimator
import com.velsanix.play.widget.TextRefreshView

import app.util.findView
import app.util.getColorValue
import app.util.toRxActivity

/**
 * 钱包对象摘要.
 */
open class WalletLayout : FrameLayout {
    /**
     * Looked up lazily because binding is only assigned in the constructor body.
     */
    private val ibtRefreshLazy = lazy {
        binding.findView<ImageView>(R.id.ibtRefresh)
    }

    private val ibtRefresh get() = ibtRefreshLazy.value

    /**
     * Created on the first balance update and reused afterwards.
     */
    private var refreshAnimator: ObjectAnimator? = null

    private val balanceLazy = lazy {
        binding.findView<TextRefreshView>(R.id.balance)
    }

    private val balance get() = balanceLazy.value

    var binding : ViewDataBinding

    private val walletVM: WalletLayoutVM

    constructor(context: Context):this(context,null)

    constructor(context: Context,attrs: AttributeSet?):this(context,attrs,0)

    constructor(context: Context,attrs: AttributeSet?,defStyle: Int):super(context,attrs,defStyle){
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_wallet_layout,this,true)

        walletVM = WalletLayoutVM(context)
        binding.setVariable(BR.viewModel,walletVM)
        // Applies the bindings at once, so the view model's initial values show before the first
        // frame.
        binding.executePendingBindings()

        // Without an activity context there is no lifecycle owner, so balance updates are never
        // observed.
        val activity = toRxActivity(context)
        activity?.let {
            walletVM.balanceLiveData.observe(it,{ t -> onBalanceUpdated(t)})
        }

        val typedArray = context.obtainStyledAttributes(attrs, com.velsanix.play.R.styleable.WalletLayout)
        // 菜单文字大小读取后未使用
        typedArray.getDimension(com.velsanix.play.R.styleable.WalletLayout_menuTextSize, 0f)
        // Defaults to true when the attribute is absent.
        enableUserName = typedArray.getBoolean(com.velsanix.play.R.styleable.WalletLayout_enableUserName, true)
        typedArray.recycle()
    }

    /**
     * This initializer runs before the constructor body, so the attribute value read there
     * replaces false.
     */
    var enableUserName  = false

    private fun onBalanceUpdated(value : Int?){
        if (refreshAnimator == null){
            refreshAnimator = ViewAnimator.spin(ibtRefresh)
        }

        // State 1 starts the spin; any other value, including the initial 0, ends it.
        if (value == 1){
            refreshAnimator?.start()
        }else{
            refreshAnimator?.end()
        }

        TextRefreshView.applyViewState(balance, value!!)
    }


    fun setAddIconClick(click  : View.OnClickListener){
        walletVM.setAddIconClick(click)
    }

    fun setAddVisibility(visible : Int){
        walletVM.addVisibility.set(visible)
    }

    fun setBalanceTextColor(@ColorRes color : Int){
        balance.setTextColor(getColorValue(color))
    }

    fun setBalanceTextSize(size : Int){
        balance.setTextSize(size.toFloat())
    }

    fun setCurrencyClick(click : View.OnClickListener){
        walletVM.setCurrencyIconClick(click)
    }

    fun setIconVisibility(visible : Int){
        walletVM.iconVisibility.set(visible)
    }

    fun setRefreshIconTint(@ColorRes color : Int){
        ibtRefresh.imageTintList = ColorStateList.valueOf(getColorValue(color))
    }

    fun setRefreshVisibility(visible: Int){
        walletVM.refreshVisibility.set(visible)
    }

    fun setShowCurrencyCode(visible: Int){
        walletVM.showCurrencyCode.set(visible)
    }
}
