/*
 * Holds the state for the wallet selection list: the items shown, the chosen wallet, the wallet on
 * the other side and a direction flag that sets the title and toast wording. load seeds this state
 * and marks the item matching the given selection. A click through itemClick replaces the
 * selection and refreshes the adapter, whose bind step copies each item's selected flag onto its
 * root view. The view calls isDistinctAccounts before it confirms.
 */
package com.velsanix.play.fragment.conversion.view

import android.annotation.SuppressLint
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import app.util.showToast
import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.play.command.ConditionalConsumer
import com.velsanix.play.databinding.ItemWalletSelectedBinding
import com.velsanix.play.model.wallet.WalletBean
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class WalletSelectedViewVM : ViewModel() {

    /**
     * Only its groupId is used, to reject a selection equal to this account.
     */
    private var otherWallet: WalletBean? = null

    var selectedWallet: WalletBean? = null

    /**
     * 0 gives the title 转出账户 and 1 (or any other value) gives 转入账户.
     */
    private var direction = 0

    val title = ObservableField("")

    val items = ObservableArrayList<WalletBean>()

    /**
     * Copies item.selected onto the root view's selected state so the row can render as chosen;
     * bindings of any other type are left as bound.
     */
    val adapter = object : BindingRecyclerViewAdapter<WalletBean>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: WalletBean?) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)

            if (binding !is ItemWalletSelectedBinding) {
                return
            }
            item?.let {
                binding.root.isSelected = it.selected
            }
        }
    }

    /**
     * 每一项的点击事件
     */
    @SuppressLint("NotifyDataSetChanged")
    private val itemClick = ConditionalConsumer<WalletBean> {

        // Matching is by groupId, so every item sharing the clicked groupId ends up selected.
        selectedWallet = it

        items.forEach { item ->
            item.selected = item.groupId == it.groupId
        }

        // A full refresh is needed because any item's flag may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Every WalletBean uses item_wallet_selected and receives itemClick as an extra binding
     * variable.
     */
    val itemBinding = OnItemBindClass<WalletBean>().map(WalletBean::class.java) { binding, _, _ ->
        binding.set(BR.item, R.layout.item_wallet_selected).bindExtra(BR.itemClick, itemClick)
    }

    fun isDistinctAccounts(): Boolean {

        return if (selectedWallet?.groupId == otherWallet?.groupId) {
            // The message names the other side: with direction 0 it reads 与转入账户相同.
            showToast("与" + (if (direction == 0) "转入" else "转出") + "账户相同，请重新选择！")
            false
        } else {
            true
        }
    }

    fun load(datas: List<WalletBean>, mDirection: Int, selectedWallet: WalletBean?, otherWallet: WalletBean?) {
        this.otherWallet = otherWallet
        direction = mDirection
        title.set(if (mDirection == 0) "转出账户" else "转入账户")

        // With no selection given, the items keep their existing selected flags and selectedWallet
        // keeps its previous value.
        selectedWallet?.let {

            datas.forEach { item ->
                item.selected = item.groupId == it.groupId
            }

            // The qualifier is needed because the parameter shadows the property.
            this@WalletSelectedViewVM.selectedWallet = it
            items.clear()
            items.addAll(datas)
        } ?: let {
            items.clear()
            items.addAll(datas)
        }
    }
}
