/*
 * The lottery child screen of the lobby, which binds HomeGameLotteryVM to its layout. It orders
 * the first two children of a container from a stored preference. It applies that order once
 * during bindViewModel and again whenever a PhoneSettingEvent arrives on EventBus, registering
 * there and unregistering in onDestroy. It also watches topList and, once a scroll that began with
 * a user drag comes to rest, tells the view model which tab to highlight.
 */
package com.velsanix.play.fragment.lobby.child

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.Absent
import app.util.Optional
import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.play.base.BaseVMFragment
import com.velsanix.play.databinding.EntertainmentHomeGameChildLotteryFragmentBinding
import com.velsanix.play.event.PhoneSettingEvent
import com.velsanix.play.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.SpUtils

class HomeGameLotteryFragment : BaseVMFragment<EntertainmentHomeGameChildLotteryFragmentBinding, HomeGameLotteryVM>() {

    //用户是否拖动了
    private var userDragged = false
    //是否停止滑动
    private var scrollIdle = false

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.entertainment_home_game_child_lottery_fragment
    }

    /**
     * pref_photo_setting defaults to 1. A value of 1 wants gameList first and 2 wants it second;
     * the swap happens only when the current order differs, and any other value leaves the order
     * as it is. The container must have at least two children.
     */
    private fun applyPhotoOrder() {
        val photoSetting = SpUtils.get(activity, "pref_photo_setting", 1) as Int
        val viewGroup = binding.container
        val gameListIsFirst = viewGroup.indexOfChild(binding.gameList) == 0
        if (photoSetting == 2 && gameListIsFirst || photoSetting == 1 && !gameListIsFirst) {
            val firstChild = viewGroup.getChildAt(0)
            val secondChild = viewGroup.getChildAt(1)
            // Both views are removed before re-adding because addView appends, which reverses the
            // two: for example, [gameList, other] becomes [other, gameList].
            viewGroup.removeView(firstChild)
            viewGroup.removeView(secondChild)
            viewGroup.addView(secondChild)
            viewGroup.addView(firstChild)
            Optional(Unit)
        } else Absent
    }

    override fun bindViewModel() {
        super.bindViewModel()

        // EventBus throws on a second register of the same subscriber, so the check keeps a
        // repeated bindViewModel from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            //没有注册，则注册
            EventBus.getDefault().register(this)
        }

        binding.topList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only scrolls that pass through the dragging state set this flag, so a scroll
                // that never enters the dragging state leaves the tab alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userDragged = true
                }

                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE

                if (scrollIdle && userDragged) {
                    // The cast requires the view model's layoutManager to hold a
                    // GridLayoutManager.
                    val layoutManager = viewModel.layoutManager.get() as GridLayoutManager

                    val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                    LogUtils.logDebug("完全可见-->" + lastCompletelyVisibleItemPosition + "-->" + layoutManager.itemCount)

                    // -1 marks the start of the list and -2 its end. Otherwise the tab is the
                    // first visible position plus 2, for example 5 gives 7, or the end when
                    // that reaches the last row.
                    if (firstCompletelyVisibleItemPosition == 0) {
                        viewModel.updateSelectedTab(-1)
                    } else if (lastCompletelyVisibleItemPosition >= layoutManager.itemCount - 1) {
                        viewModel.updateSelectedTab(-2)
                    } else {
                        val tabPosition = layoutManager.findFirstVisibleItemPosition() + 2
                        // For example, with 10 items and first visible position 8, the tab would
                        // be 10, which is at least 9, so -2 is sent.
                        viewModel.updateSelectedTab(if (tabPosition >= layoutManager.itemCount - 1) -2 else tabPosition)
                    }

                    // Reset so that the next idle state updates the tab only after a new drag.
                    userDragged = false
                }
            }
        })

        // Applied here so the first layout already matches the stored preference.
        applyPhotoOrder()

    }

    override fun provideViewModel(): HomeGameLotteryVM {
        return obtainViewModel(HomeGameLotteryVM::class.java)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this) //解除注册
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because applyPhotoOrder moves views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun photoSetting(event: PhoneSettingEvent) {
        applyPhotoOrder()
    }
}
