/*
 * Hosts the lobby tab on top of BaseVMFragment. It subscribes to login, logout, message refresh
 * and login-request events, feeds the banners and the notice marquee from the view model, and
 * builds a tab pager whose pages follow the view model's category map. The page list and tab names
 * are local variables that are replaced whenever categoryNames emits; the adapter and the tab
 * mediator read them through their closures. A popupVisible value of true opens the network status
 * popup, and closing the popup sets the value back to false.
 */
package com.velsanix.play.fragment.lobby

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.csy.g888act.BR
import com.csy.g888act.R
import com.google.android.material.tabs.TabLayoutMediator
import com.velsanix.play.activity.LoginAndRegisterActivity
import com.velsanix.play.base.BaseVMFragment
import com.velsanix.play.databinding.EntertainmentHomeGameLobby1FragmentBinding
import com.velsanix.play.event.LoginAndRegisterEvent
import com.velsanix.play.event.LoginEvent
import com.velsanix.play.event.LogoutEvent
import com.velsanix.play.event.UserMessageRefreshEvent
import com.velsanix.play.fragment.GameListChildNewFragment2
import com.velsanix.play.fragment.lobby.adapter.GameListBannerAdapter
import com.velsanix.play.fragment.lobby.child.HomeGameLotteryFragment
import com.velsanix.play.widget.NetStatusCheckView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.CloseListener
import popup.PopupDialog
import util.ScreenUtils

/**
 * The lobby (tab 0): banners, notice, account and balance, login/register/trial buttons and
 * shortcuts bound from HomeGameLobby1VM, with the lottery list page HomeGameLotteryFragment and a
 * GameListChildNewFragment2 page per game category.
 */
class HomeGameLobby1Fragment : BaseVMFragment<EntertainmentHomeGameLobby1FragmentBinding, HomeGameLobby1VM>() {

    /**
     * Created on first show and reused afterwards.
     */
    private var netStatusPopup: PopupDialog? = null

    companion object {
        @JvmStatic
        fun newInstance() = HomeGameLobby1Fragment()
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.entertainment_home_game_lobby1_fragment

    override fun provideViewModel(): HomeGameLobby1VM = obtainViewModel(HomeGameLobby1VM::class.java)

    override fun bindViewModel() {
        super.bindViewModel()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val bannerAdapter = GameListBannerAdapter()
        mBinding.banner.setAdapter(bannerAdapter)
        // Observing with viewLifecycleOwner ties these observers to the view rather than to the
        // fragment instance.
        mViewModel.banners.observe(viewLifecycleOwner) { bannerAdapter.setDatas(it) }
        mViewModel.notice.observe(viewLifecycleOwner) {
            mBinding.marqueeView.setText(it)
        }
        // One page per category: the lotteries (-2) first, then each game category's list.
        var names: Map<Int, String> = linkedMapOf()
        var pages = listOf(-2)
        val pageAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int): Fragment =
                if (pages[position] == -2) HomeGameLotteryFragment() else GameListChildNewFragment2.newInstance(pages[position])
            // Ids are the category keys, so containsItem tells FragmentStateAdapter which pages
            // still exist after the list changes. A page whose key survives keeps its fragment,
            // and the fragment of a removed key is dropped.
            override fun getItemId(position: Int) = pages[position].toLong()
            override fun containsItem(itemId: Long) = pages.contains(itemId.toInt())
        }
        mBinding.viewPager.adapter = pageAdapter
        // Tab text is looked up by key. Before the first categoryNames value the map is empty, so
        // the single lottery tab has no text until the map holds -2.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position -> tab.text = names[pages[position]] }.attach()
        mViewModel.categoryNames.observe(viewLifecycleOwner) {
            names = it
            // Example: keys [5, -2, 7] give pages [-2, 5, 7], so the lottery page stays first and
            // its key is not added twice.
            pages = listOf(-2) + it.keys.filter { key -> key != -2 }
            pageAdapter.notifyDataSetChanged()
        }
        mViewModel.popupVisible.observe(viewLifecycleOwner) { if (it) showNetStatus() }
        mViewModel.refresh()
    }

    private fun showNetStatus() {
        val popup = netStatusPopup ?: PopupDialog(activity, NetStatusCheckView(activity), ScreenUtils.dp2px(activity, 300f), ViewGroup.LayoutParams.WRAP_CONTENT).also { created ->
            created.setCloseListener(CloseListener {
                created.dismiss()
                // Resetting the value lets a later true show the popup again.
                mViewModel.popupVisible.value = false
            })
            netStatusPopup = created
        }
        popup.show()
    }

    /** Reloads the lobby after the server lines were fetched again (MainActivity). */
    fun reload() {
        mViewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginAndRegister(event: LoginAndRegisterEvent) {
        // Opens the login/register screen with the view model's trial setting and the type carried
        // by the event.
        LoginAndRegisterActivity.start(activity, mViewModel.trySetting, event.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginEvent) = mViewModel.loginSuccess()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessages(event: UserMessageRefreshEvent) = mViewModel.loadMessages()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: LogoutEvent) = mViewModel.clearUserInfo()

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
