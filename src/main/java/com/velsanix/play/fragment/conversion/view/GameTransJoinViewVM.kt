/*
 * Holds the state and server calls behind the game transfer-and-join popup. Creating it starts two
 * requests, the withdraw-password check and the allowed amount range, published through
 * hasWithdrawPassword and amountRange. setJoinBean then supplies the game and its venue and also
 * loads balances. Every request needs the current activity from ActivityStack as its context and
 * returns silently if there is none. Both join calls refresh balances on success and publish the
 * server reply through jumpResult for the view to act on.
 */
package com.velsanix.play.fragment.conversion.view

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppConfig
import app.error.ApiException
import app.http.HttpRequests
import app.util.showToast
import app.util.getStringById
import app.util.toRxActivity
import app.util.formatNumber
import com.csy.g888act.BR
import com.csy.g888act.R
import com.google.gson.JsonObject
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.command.ConditionalConsumer
import com.velsanix.play.helper.impl.WalletHelperImpl
import com.velsanix.play.model.WithdrawCheck
import com.velsanix.play.model.params.BaseParam
import com.velsanix.play.model.params.SaveUserParam
import com.velsanix.play.model.params.TransAndJoinParam
import com.velsanix.play.model.wallet.GameJumpResult
import com.velsanix.play.model.wallet.GameTransJoinBean
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import util.ActivityStack
import util.LoadingUtils

class GameTransJoinViewVM : ViewModel() {
    /**
     * Starts false, so the view shows the password setup form until the check request or
     * savePassword says otherwise.
     */
    val hasWithdrawPassword = MutableLiveData(false)
    val amountRange = MutableLiveData<Pair<String, String>>()
    val jumpResult = MutableLiveData<GameJumpResult>()

    private var joinBean: GameTransJoinBean? = null

    val selectedAmount = ObservableField("")
    val attachCount = ObservableField(0)
    val attachTitle = ObservableField("")
    val formattedAmount = ObservableField("")
    /**
     * Set by setJoinBean. The first element is the title, the second the count, and the third the
     * venue code sent with join and transfer requests.
     */
    private var attachDesc :  Triple<String, Int, Int>? = null
    /**
     * The raw total balance, used only when the last quick amount is picked. It stays "0" until
     * fetchTotalBalance answers.
     */
    var totalBalance = "0"
    /**
     * The last entry must stay at index 5, because selectionHandler recognises it by position.
     */
    private val quickAmounts = listOf("100", "200", "500", "800", "1000", "全部")

    val quickAmountList = ObservableArrayList<String>()

    /**
     * Every String item gets the same item layout and receives selectionHandler as its click
     * extra. The lambda runs at bind time, after selectionHandler has been initialised.
     */
    val itemBinding: OnItemBindClass<String> =
        OnItemBindClass<String>().map(String::class.java) { binding, _, _ ->
            binding.set(BR.item, R.layout.item_game_trans_quick_selected)
                .bindExtra(BR.itemClick, selectionHandler)
        }

    /**
     * Initialisers and this block run in declaration order, so this block runs before
     * selectionHandler is assigned and must not use it.
     */
    init {
        loadWithdrawCheck()
        loadAmountRange()
        quickAmountList.addAll(quickAmounts)
    }

    /**
     * venueCode is the third element of attachDesc.
     */
    private fun loadBalances(venueCode:Int) {
        // The venue balance is formatted for display. The total balance is kept unformatted for
        // the select-all quick amount.
        WalletHelperImpl.instance.fetchBalance(venueCode) { formattedBalance ->
            formattedAmount.set(formattedBalance.formatNumber())
        }
        WalletHelperImpl.instance.fetchTotalBalance(callback = { balance ->
            totalBalance = balance
        })
    }

    private fun loadAmountRange() {
        // With no current activity, no request is sent and amountRange stays empty. validateAmount
        // then accepts any non-empty text.
        val context = toRxActivity(ActivityStack.currentActivity()) ?: return

        HttpRequests.request(AppConfig.api.amountRange, BaseParam(),
            context, object : BaseResultCallback<JsonObject>() {
                override fun onSuccess(result: JsonObject?) {
                    LoadingUtils.dismiss()
                    result?.let {
                        // Both limits are read as strings from the minAmount and maxAmount keys
                        // and are parsed to numbers only in validateAmount.
                        val minAmount = it.get("minAmount").asString
                        val maxAmount = it.get("maxAmount").asString
                        amountRange.value = Pair(minAmount, maxAmount)
                    }
                }

                override fun onFail(e: ApiException) {
                    LoadingUtils.dismiss()
                }
            })
    }

    private fun loadWithdrawCheck() {
        val context = toRxActivity(ActivityStack.currentActivity()) ?: return
        LoadingUtils.show(ActivityStack.currentActivity())

        HttpRequests.request(AppConfig.api.withdrawCheck, BaseParam(),
            context, object : BaseResultCallback<WithdrawCheck>() {
                override fun onSuccess(result: WithdrawCheck?) {
                    LoadingUtils.dismiss()
                    result?.let {
                        hasWithdrawPassword.value = it.withDrawPwd
                    }
                }

                override fun onFail(e: ApiException) {
                    LoadingUtils.dismiss()
                }
            })
    }


    /**
     * Returns true only when the amount may be sent. Empty input gets a toast and false. With a
     * range loaded, non-numeric input and values outside the inclusive bounds are rejected; with
     * no range, any non-empty text passes. For range ("10", "5000"), "5" and "6000" fail with
     * their toasts, while "10" and "100" pass.
     */
    fun validateAmount(amount: String): Boolean {
        if (amount.isEmpty()) {
            showToast("请先输入转款金额")
            return false
        }

        return amountRange.value?.let {
            val amountValue = amount.toDoubleOrNull() ?: run {
                showToast("请先输入转款金额")
                return false
            }
            val minValue = it.first.toDouble()
            val maxValue = it.second.toDouble()

            when {
                amountValue < minValue -> {
                    showToast("转款金额不能小于最小金额")
                    false
                }
                amountValue > maxValue -> {
                    showToast("转款金额不能大于最大金额")
                    false
                }
                else -> true
            }
        } ?: true
    }
    fun submitJoin(){
        val context = toRxActivity(ActivityStack.currentActivity())?: return
        LoadingUtils.show(ActivityStack.currentActivity())
        // Without a join bean, the request goes out with an empty game code and venue 0.
        val gameCode = joinBean?.gameCode ?: ""
        val venueCode = attachDesc?.third ?: 0
        val param = TransAndJoinParam(null, null, gameCode, venueCode)
        HttpRequests.execute(AppConfig.api.joinGame, param, context,
            object : BaseResultCallback<GameJumpResult>() {
                override fun onSuccess(result: GameJumpResult?) {
                    // Balances are refreshed before the result is published, so the refresh starts
                    // even though the view closes on the jump.
                    WalletHelperImpl.instance.refreshBalances()
                    LoadingUtils.dismiss()
                    result?.let {
                        jumpResult.value = it
                    }

                }

                override fun onFail(e: ApiException) {
                    LoadingUtils.dismiss()
                    showToast(e.mMsg)
                }
            })
    }
    fun savePassword(password: String?,confirm:String?) {

        if (TextUtils.isEmpty(password)) {
            showToast(getStringById(R.string.input_withdraw_password))
            return
        }

        // For example, "1234" and "1243" stop here with a toast and send no request. Only a
        // non-empty matching pair reaches the server.
        if (confirm != password) {
            showToast(getStringById(R.string.passwords_inconsistent))
            return
        }
        val param =SaveUserParam()
        param.password=password
        param.confirmPwd=password
        val context = toRxActivity(ActivityStack.currentActivity()) ?: return
        LoadingUtils.show(ActivityStack.currentActivity())
        HttpRequests.execute(AppConfig.api.savePassword, param, context,
            object : BaseResultCallback<String>() {
                override fun onFail(e: ApiException) {
                    LoadingUtils.dismiss()
                    showToast(e.mMsg)
                }

                override fun onSuccess(result: String?) {
                    LoadingUtils.dismiss()
                    showToast("密码设置成功")
                    // Setting this to true makes the view hide the setup form and enable the
                    // amount field.
                    hasWithdrawPassword.value = true
                }
            })
    }//设置提款密码


    @SuppressLint("NotifyDataSetChanged")
    private val selectionHandler = ConditionalConsumer<String> { amount ->
        if (quickAmountList.indexOf(amount) == 5) {
            selectedAmount.set(totalBalance.formatNumber(0, false))
        } else {
            selectedAmount.set(amount)
        }
    }

    fun setJoinBean(joinBean: GameTransJoinBean) {
        this.joinBean = joinBean
        // With no attach description, the title, count and balances stay unchanged and later
        // requests use venue 0.
        attachDesc = joinBean.getAttachDesc()
        attachDesc?.apply {
            this@GameTransJoinViewVM.attachTitle.set(first)
            this@GameTransJoinViewVM.attachCount.set(second)
            loadBalances(third)
        }
    }

    //直接转账/进入游戏
    fun transferWithPassword(pwd:String,amount:String){
        val context = toRxActivity(ActivityStack.currentActivity()) ?: return
        LoadingUtils.show(ActivityStack.currentActivity())
        val gameCode = joinBean?.gameCode ?: ""
        val venueCode = attachDesc?.third ?: 0
        // Unlike submitJoin, this sends the entered amount and password. gameCode and venue fall
        // back to empty and 0 in the same way.
        val param = TransAndJoinParam(amount, pwd,gameCode,venueCode)
        HttpRequests.execute(AppConfig.api.transferWithPassword, param, context,
            object : BaseResultCallback<GameJumpResult>() {
                override fun onSuccess(result: GameJumpResult?) {
                    WalletHelperImpl.instance.refreshBalances()
                    LoadingUtils.dismiss()
                    result?.let {
                        jumpResult.value = it
                    }

                }

                override fun onFail(e: ApiException) {
                    LoadingUtils.dismiss()
                    showToast(e.mMsg)
                }
            })
    }

}
