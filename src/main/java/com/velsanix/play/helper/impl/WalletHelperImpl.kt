/*
 * Keeps an in-memory wallet list with per-wallet balance strings and publishes it through
 * LiveData. fetchWalletList loads the wallet groups and puts a main account with groupId 0 in
 * front of them. fetchBalances then asks for every balance: groupId 0 through the user-info
 * request, the others through the per-group balance request. Each successful response goes through
 * updateBalance, which changes the matching entry and posts the list again. User info is also
 * stored in UserSession and accountLiveData and announced with a UserInfoEvent.
 */
package com.velsanix.play.helper.impl

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.AppConfig
import app.UserSession
import util.ActivityStack
import app.error.ApiException
import org.greenrobot.eventbus.EventBus
import app.helper.RequestHelper
import app.http.HttpRequests
import lifecycle.RequestTag
import app.util.showToast
import app.util.toRxActivity
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.event.UserInfoEvent
import com.velsanix.play.model.UserInfo
import com.velsanix.play.model.params.BaseParam
import com.velsanix.play.model.params.WalletBalanceParam
import com.velsanix.play.model.wallet.WalletBean
import com.velsanix.play.utils.LogUtils

class WalletHelperImpl : RequestHelper {
    companion object {
        /**
         * The getter is renamed so that Java sees lazyInstance(), which keeps it from clashing
         * with the explicit getInstance() below.
         */
        @get:JvmName("lazyInstance") val instance: RequestHelper by lazy { WalletHelperImpl() }
        fun getInstance() = instance
    }

    /**
     * Starts with an empty list, so observers get a value before any fetch completes.
     */
    private val walletsLiveData = MutableLiveData<List<WalletBean>>(mutableListOf<WalletBean>())
    /**
     * Backing list that all lookups and updates work on; updateBalance hands this same list object
     * to walletsLiveData.
     */
    private val wallets = mutableListOf<WalletBean>()
    private val accountLiveData = MutableLiveData<UserInfo>()

    override fun observeWallets(owner: LifecycleOwner, observer: Observer<List<WalletBean>>) {
        walletsLiveData.observe(owner, observer)
    }

    override fun copyWallets(): List<WalletBean> {
        // Gives each element's copy() in a new list, so callers can change the result without
        // touching the stored entries.
        return wallets.map { it.copy() }.toMutableList()
    }

    override fun refreshWalletList() {
        fetchWalletList()
    }

    override fun fetchBalance(groupId: Int, callback: ((String) -> Unit)?) {
        val currentActivity = ActivityStack.currentActivity()
        // When toRxActivity yields null, no request is sent and the callback never runs.
        toRxActivity(currentActivity)?.apply {
            HttpRequests.request(
                AppConfig.config().walletBalanceUrl,
                WalletBalanceParam(groupId),
                this, object : BaseResultCallback<String>() {
                    override fun onFail(ex: ApiException) {
                        showToast(ex.msg)
                    }

                    override fun onSuccess(response: String?) {
                        // A null response is ignored, and the callback is not invoked.
                        response?.apply {
                            updateBalance(groupId, this)
                            callback?.invoke(this)
                        }
                    }
                }
            )
        }
    }

    override fun refreshBalances() {
        fetchBalances()
    }

    override fun getBalance(groupId: Int?): String {
        // A null or unknown groupId matches no wallet and falls back to "0.00".
        val wallet = wallets.firstOrNull { it.groupId == groupId }
        return wallet?.balance ?: "0.00"
    }

    override fun fetchUserInfo(
        tag: RequestTag<*>?,
        callback: ((String) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        LogUtils.logDebug("获取用户信息--》${ActivityStack.currentActivity()}")
        // Without a token, "0.00" is reported and no request is made; errorCallback is not called.
        if (TextUtils.isEmpty(com.velsanix.play.utils.UserSession.getToken())) {
            callback?.invoke("0.00")
            return
        }
        // A null tag means no request, so neither callback runs.
        tag?.apply {
            HttpRequests.request(AppConfig.config().userInfoUrl, BaseParam(),
                this, object : BaseResultCallback<UserInfo?>() {
                    override fun onSuccess(info: UserInfo?) {
                        info?.apply {
                            LogUtils.logWarn("获取用户信息--》${info.balance}")
                            UserSession.getInstance().setAccountInfo(info)
                            callback?.invoke(info.balance.toString())
                            accountLiveData.value = info
                            EventBus.getDefault().post(UserInfoEvent())
                            // The main-account entry is updated only once the wallet list has been
                            // loaded; otherwise there is nothing to match groupId 0.
                            if (wallets.isNotEmpty()) {
                                updateBalance(0, info.balance.toString())
                            }
                        } ?: callback?.invoke("0.00")

                    }

                    override fun onFail(ex: ApiException) {
                        showToast(ex.msg)
                        errorCallback?.invoke(ex.msg)
                    }
                }
            )
        }

    }

    override fun observeAccount(owner: LifecycleOwner, observer: Observer<UserInfo>) {
        accountLiveData.observe(owner, observer)
    }

    override fun fetchTotalBalance(callback: ((String) -> Unit)?) {
        fetchUserInfo(ActivityStack.currentActivity() as? RequestTag<*>, callback)
    }

    override fun request(onSuccess: (String) -> Unit, onFailure: (String?) -> Unit) {
        fetchUserInfo(ActivityStack.currentActivity() as? RequestTag<*>, onSuccess, onFailure)
    }

    private fun fetchWalletList() {
        val currentActivity = ActivityStack.currentActivity()
        toRxActivity(currentActivity)?.apply {
            HttpRequests.request(AppConfig.config().walletListUrl, BaseParam(),
                this, object : BaseResultCallback<MutableList<WalletBean>?>() {
                    override fun onSuccess(response: MutableList<WalletBean>?) {
                        if (response != null) {
                            wallets.clear()
                            //主账户
                            wallets.add(WalletBean("主账户", 0, ""))
                            wallets.addAll(response)
                            fetchBalances()
                        }
                    }

                    override fun onFail(ex: ApiException) {
                        showToast(ex.msg)
                    }
                }
            )
        }
    }

    private fun fetchBalances() {
        // For [main 0, group 5], this calls fetchTotalBalance and then fetchBalance(5); each
        // response arrives on its own and posts the list separately.
        wallets.forEach { item ->
            //主账户
            if (item.groupId == 0) {
                fetchTotalBalance()
            } else {
                fetchBalance(item.groupId)
            }
        }
    }

    fun updateBalance(groupId: Int, balance: String) {
        val wallet = wallets.firstOrNull { it.groupId == groupId }
        wallet?.apply {
            this.balance = balance
        }
        // This posts even when no wallet matched, so observers get the unchanged list again.
        walletsLiveData.value = wallets
    }
}
