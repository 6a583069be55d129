/*
 * Supplies the wallet conversion screen with its data and actions. On creation it subscribes to
 * the shared wallet helper and asks it to reload the wallet list. It also starts two requests: one
 * asks whether a withdraw password exists, the other fetches the min/max transfer bounds, and both
 * results are published through LiveData. Loaded wallets fill an observable list shown by a
 * binding RecyclerView adapter. The screen picks inWallet and outWallet, then convertQuota sends
 * the amount, both group ids and the password. Both the convert and recycle callbacks ask the
 * helper to refresh balances. checkAmountInRange and getMaxTransferAmount apply the bounds only
 * once amountRange holds a value.
 */
package com.velsanix.play.fragment.conversion

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.AppConfig
import app.error.ApiException
import app.http.HttpRequests
import app.util.showToast
import app.util.getStringById
import com.csy.g888act.BR
import com.csy.g888act.R
import com.google.gson.JsonObject
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.base.BaseFragmentVM
import com.velsanix.play.databinding.ItemThirdWalletBinding
import com.velsanix.play.helper.impl.WalletHelperImpl
import com.velsanix.play.model.WithdrawCheck
import com.velsanix.play.model.params.BaseParam
import com.velsanix.play.model.params.SaveUserParam
import com.velsanix.play.model.params.WalletTransParam
import com.velsanix.play.model.wallet.WalletBean
import com.velsanix.play.utils.LogUtils
import kotlin.math.min
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import util.ActivityStack
import util.LoadingUtils

/**
 * 钱包转换界面VM
 *
 * @desc 钱包转换页面提供数据
 */
class ConversionFragmentVM : BaseFragmentVM() {

    /**
     * 金额转换区间
     */
    val amountRange: MutableLiveData<Pair<String, String>> = MutableLiveData()
    /**
     * 是否已设置提现密码
     */
    val hasPassword = MutableLiveData(false)
    /**
     * Filled by onWalletsLoaded only while it is empty, so it keeps the first non-empty filtered
     * list it receives.
     */
    val wallets = ObservableArrayList<WalletBean>()

    //找到转入钱包
    var inWallet: WalletBean? = null

    //找到转出钱包
    var outWallet: WalletBean? = null


    /**
     * Every WalletBean uses the same row layout, item_third_wallet, bound under BR.item.
     */
    val itemBinding = OnItemBindClass<WalletBean>()
            .map(WalletBean::class.java) { itemBinding, position, item ->
                bindWalletItem(itemBinding, position, item)
            }
    val adapter = object : BindingRecyclerViewAdapter<WalletBean>() {
        // After the default variable binding, the bean is also handed straight to the row's custom
        // wallet view. A null item skips that step.
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: WalletBean?) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (binding is ItemThirdWalletBinding) {
                if (item != null) {
                    binding.thirdWalletView.setWallet(item)
                }
            }
        }
    }

    /**
     * The observer is registered before the refresh is requested. The password check runs first
     * because it is the request that shows the loading indicator.
     */
    init {
        val impl = WalletHelperImpl.getInstance()
        impl.observeWallets(this) {
            onWalletsLoaded(it)
        }
        impl.refreshWalletList()
        loadWithdrawCheck()//请求是否存在密码
        loadAmountRange()//请求金额转换区间
    }

    /**
     * 获取转账的余额转换区间
     */
    private fun loadAmountRange() {
        // Hides the indicator on either outcome, although this request shows none itself. It
        // relies on the one shown by loadWithdrawCheck, since both start together in init.
        HttpRequests.request(AppConfig.getInstance().amountRangeUrl, BaseParam(), this, object : BaseResultCallback<JsonObject>() {
            override fun onSuccess(result: JsonObject?) {
                LoadingUtils.hideLoading()
                result?.let {
                    // Bounds are kept as strings and parsed to Double only when checkAmountInRange
                    // or getMaxTransferAmount reads them.
                    amountRange.value = Pair(it["minAmount"].asString, it["maxAmount"].asString)
                }
            }

            override fun onFail(e: ApiException) {
                LoadingUtils.hideLoading()
            }
        })
    }

    private fun loadWithdrawCheck() {
        LoadingUtils.showLoading(ActivityStack.getTopActivity())
        HttpRequests.request(AppConfig.getInstance().withdrawCheckUrl, BaseParam(), this, object : BaseResultCallback<WithdrawCheck>() {
            override fun onSuccess(result: WithdrawCheck?) {
                LoadingUtils.hideLoading()
                result?.let {
                    // hasPassword starts false and stays false if the request fails or returns
                    // null.
                    hasPassword.value = it.withDrawPwd//是否存在取款密码
                }
            }

            override fun onFail(e: ApiException) {
                LoadingUtils.hideLoading()
            }
        })
    }

    private fun bindWalletItem(itemBinding: ItemBinding<*>, position: Int, item: WalletBean) {
        itemBinding.set(BR.item, R.layout.item_third_wallet)
    }

    /**
     * Later deliveries are ignored once the list has items. Entries with groupId 0 are dropped:
     * for example, groups [0, 3, 5] leave 3 and 5. If filtering leaves nothing, the list stays
     * empty and the next delivery is accepted.
     */
    private fun onWalletsLoaded(wallets: List<WalletBean>) {
        LogUtils.logError("钱包数据-->$wallets")
        for (s in wallets) {
            LogUtils.logDebug("钱包数据-->$s")
        }
        if (this.wallets.isEmpty()) {
            this.wallets.addAll(wallets.filterNotNull().filter { it.groupId != 0 })
        }
    }

    /**
     * Sends only the password, with no amount or wallet ids; the outcome goes to RecycleCallback.
     */
    fun recycleQuota(pwd: String) {
        LoadingUtils.showLoading(ActivityStack.getTopActivity())
        val param = WalletTransParam(transInPwd = pwd)
        HttpRequests.execute(AppConfig.getInstance().recycleQuotaUrl, param, this, RecycleCallback())
    }

    /**
     * Validation stops at the first problem with a toast and sends nothing: an empty password is
     * reported before a mismatch.
     */
    fun setWithdrawPassword(password: String?, confirmPassword: String?) {
        if (TextUtils.isEmpty(password)) {
            showToast(getStringById(R.string.input_withdraw_password))
            return
        }

        if (confirmPassword != password) {
            showToast(getStringById(R.string.passwords_inconsistent))
            return
        }

        LoadingUtils.showLoading(ActivityStack.getTopActivity())
        // confirmPassword equals password by this point, so password fills both fields.
        val param = SaveUserParam().apply {
            this.password = password
            this.confirmPwd = password
        }
        HttpRequests.execute(AppConfig.getInstance().savePasswordUrl, param, this, object : BaseResultCallback<String>() {
            override fun onSuccess(result: String?) {
                LoadingUtils.hideLoading()
                showToast("密码设置成功")
                // Marks the password as existing without calling loadWithdrawCheck again.
                hasPassword.value = true
            }

            override fun onFail(e: ApiException) {
                LoadingUtils.hideLoading()
                showToast(e.mMsg)
            }
        })
    }

    /**
     * Group ids are sent as null when no wallet has been chosen. The amount string is passed
     * unparsed, and checkAmountInRange is not called here.
     */
    fun convertQuota(pwd: String, amount: String) {
        LoadingUtils.showLoading(ActivityStack.getTopActivity())
        val param = WalletTransParam(amount, inWallet?.groupId, outWallet?.groupId, pwd)
        HttpRequests.execute(AppConfig.getInstance().convertQuotaUrl, param, this, ConvertCallback())
    }

    /**
     * A nested class with no reference to the VM, so it refreshes balances through the helper
     * singleton instead of VM state.
     */
    class RecycleCallback : BaseResultCallback<Boolean>() {
        override fun onSuccess(result: Boolean?) {
            WalletHelperImpl.getInstance().refreshBalances()
            LoadingUtils.hideLoading()
            showToast("额度回收成功")
        }

        override fun onFail(e: ApiException) {
            LoadingUtils.hideLoading()
            showToast(e.mMsg)
        }
    }

    class ConvertCallback : BaseResultCallback<Boolean>() {
        override fun onSuccess(result: Boolean?) {
            WalletHelperImpl.getInstance().refreshBalances()
            LoadingUtils.hideLoading()
            showToast("额度转换成功")
        }

        override fun onFail(e: ApiException) {
            LoadingUtils.hideLoading()
            showToast(e.mMsg)
        }
    }

    /**
     * 金额输入校验
     */
    fun checkAmountInRange(money: Double): Boolean {
        // With no loaded range, any amount passes. Both bounds are inclusive: for range ("10",
        // "5000"), 5 and 6000 fail with a toast while 10 and 5000 pass.
        val range = amountRange.value ?: return true
        val min = range.first.toDouble()
        val max = range.second.toDouble()
        return when {
            money < min -> {
                showToast("转款金额不能小于最小金额")
                false
            }
            money > max -> {
                showToast("转款金额不能大于最大金额")
                false
            }
            else -> true
        }
    }

    /**
     * 获取最大金额
     */
    fun getMaxTransferAmount(): Int {
        // The balance comes from the helper for outWallet's group id, or for a null id when none
        // is chosen. The balance and the max bound are each truncated to Int, and the smaller is
        // returned. For example, a balance of 1234.56 and a max of "1000" give 1000; with no range
        // loaded the result is 1234.
        val wallet = WalletHelperImpl.getInstance()
        //三方钱包的余额
        val balance = wallet.getBalance(outWallet?.groupId)
        val maxMoney = amountRange.value?.second
        return if (maxMoney != null) {
            min(balance.toDouble().toInt(), maxMoney.toDouble().toInt())
        } else balance.toDouble().toInt()
    }
}
