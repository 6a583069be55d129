/*
 * Holds the observable state behind WalletLayout: visibility flags that start as View.GONE, a
 * placeholder balance text and an integer refresh state that the layout observes. Construction
 * runs initCurrency and then refreshBalance, and refreshBalance is also exposed as a click
 * listener.
 */
package com.velsanix.play.business.currency.view

import android.content.Context
import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.UserSession
import app.util.toRxActivity

/**
 * 管理钱包信息的ViewModel.
 */
class WalletLayoutVM(private val context : Context) : ViewModel(){
    /**
     * 钱包图标.
     */
    val iconVisibility = ObservableField(View.GONE)

    /**
     * 钱包刷新图标.
     */
    val refreshVisibility = ObservableField(View.GONE)

    /**
     * 钱包添加图标.
     */
    val addVisibility = ObservableField(View.GONE)

    /**
     * 用户总余额前缀.
     */
    val showCurrencyCode = ObservableField(View.GONE)

    /**
     * 用户总余额.
     */
    val balanceText = ObservableField<CharSequence>("--")

    /**
     * 用户余额刷新状态.
     */
    val balanceLiveData = MutableLiveData(0)

    /**
     * 钱包状态.
     */
    private val walletState  = MutableLiveData(false)

    /**
     * 货币类型 ID.
     */
    private val currencyCodeId = ObservableField(0)

    /**
     * 货币代码.
     */
    private val code = ObservableField("")

    /**
     * Runs once when the view model is created, which WalletLayout does in its constructor.
     */
    init {
        initCurrency()
        refreshBalance()
    }

    private fun initCurrency(){
        toRxActivity(context)
    }

    private fun refreshBalance(){
        UserSession.isLoggedIn()
    }

    fun setAddIconClick(listener: View.OnClickListener) {

    }

    /**
     * Inside the lambda, refreshBalance() resolves to the private method, not to this listener
     * property of the same name.
     */
    var refreshBalance = View.OnClickListener {
        refreshBalance()
    }


    fun setCurrencyIconClick(listener: View.OnClickListener){

    }
}
