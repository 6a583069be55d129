package app.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.velsanix.play.model.UserInfo
import com.velsanix.play.model.wallet.WalletBean
import lifecycle.RequestTag

/**
 * The wallet and account requests (WalletHelperImpl): wallets, balances and the user info.
 */
interface RequestHelper {
    fun observeWallets(owner: LifecycleOwner, observer: Observer<List<WalletBean>>)

    fun copyWallets(): List<WalletBean>

    fun refreshWalletList()

    fun fetchBalance(groupId: Int, callback: ((String) -> Unit)? = null)

    fun refreshBalances()

    fun getBalance(groupId: Int?): String

    fun fetchUserInfo(
        tag: RequestTag<*>? = null,
        callback: ((String) -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    )

    /** Observes the account info each fetchUserInfo success stores. */
    fun observeAccount(owner: LifecycleOwner, observer: Observer<UserInfo>)

    /** fetchUserInfo through the current activity; callback gets the main account's balance. */
    fun fetchTotalBalance(callback: ((String) -> Unit)? = null)

    /** As fetchTotalBalance, with the failure's message going to onFailure. */
    fun request(onSuccess: (String) -> Unit, onFailure: (String?) -> Unit)

    companion object {
        /** Fetches the user info through helper for tag; callback gets the balance. */
        fun fetch(helper: RequestHelper, tag: RequestTag<*>, callback: (String) -> Unit) {
            helper.fetchUserInfo(tag, callback, null)
        }
    }
}
