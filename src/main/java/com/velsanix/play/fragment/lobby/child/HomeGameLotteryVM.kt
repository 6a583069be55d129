/*
 * Backs a lottery lobby screen that has a vertical tab list beside a two-column grid of section
 * headings and game tiles. When it is built, it requests the parent lottery list, drops entries
 * whose enable is 2, and sets each game's classifyType from its lotteryId. It then fills tabItems
 * and contentItems section by section and ends the grid with a space row. A tab click highlights
 * that tab and scrolls the grid to the matching heading. updateSelectedTab sets the highlight for
 * a given grid position, and a game click checks login and status before it hands the game to
 * BetSlip.
 */
package com.velsanix.play.fragment.lobby.child

import android.annotation.SuppressLint
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppConfig
import app.BetSlip
import app.error.ApiException
import app.http.HttpRequests
import app.util.showToast
import app.util.getStringById
import app.util.ViewUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.library.network.callback.TestBaseResultCallback
import com.velsanix.play.application.ShishiApplication
import com.velsanix.play.base.BaseFragmentVM
import com.velsanix.play.command.ConditionalConsumer
import com.velsanix.play.databinding.ItemLotteryContentBinding
import com.velsanix.play.databinding.ItemLotterySpaceBinding
import com.velsanix.play.event.HomeEvent
import com.velsanix.play.event.LoginAndRegisterEvent
import com.velsanix.play.fragment.lobby.entity.LotteryContent
import com.velsanix.play.fragment.lobby.entity.LotteryItem
import com.velsanix.play.fragment.lobby.entity.LotterySpace
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo
import com.velsanix.play.model.params.BaseParam
import com.velsanix.play.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import lottery.LotteryType
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class HomeGameLotteryVM : BaseFragmentVM() {

    /**
     * Each pair holds a tab title and a classify type, and the list order sets both the tab order
     * and the section order. The type -1 marks the hot section, which takes games without
     * filtering them by type.
     */
    val tabs = listOf(
        "热门" to -1,
        "快开" to 3,
        "极速" to 1,
        "哈希" to 9,
        "时时" to 2,
        "香港" to 4,
        "全国" to 5,
    )

    val tabItems = ObservableArrayList<LotteryItem>()
    val contentItems = ObservableArrayList<MultiItemEntity>()

    val tabAdapter = BindingRecyclerViewAdapter<LotteryItem>()
    /**
     * The lambda reads tabClick only when a row is bound, which happens after construction, so the
     * later declaration is already initialized by then.
     */
    val tabItemBinding: OnItemBindClass<LotteryItem> = OnItemBindClass<LotteryItem>()
        .map(LotteryItem::class.java) { itemBinding, _, _ ->
            itemBinding.set(BR.item, R.layout.item_lottery_left_tab)
                .bindExtra(BR.itemClick, tabClick)
        }

    @SuppressLint("NotifyDataSetChanged")
    private val tabClick = ConditionalConsumer<LotteryItem>({
        LogUtils.logDebug("tab 点击-->${it.title}")

        tabItems.forEach { item -> item.isSelected = item.type == it.type }
        tabAdapter.notifyDataSetChanged()

        // 点击指定标签, content也需要滚动到指定的位置
        val headingPosition = contentItems.indexOfFirst { item ->
            item is LotteryItem && item.type == it.type
        }

        (layoutManager.get() as GridLayoutManager).scrollToPositionWithOffset(headingPosition, 0)
    })

    /** Content 的高度 */
    var itemHeight = 0

    /**
     * This flag makes sure the space row is resized only once.
     */
    var spacePositioned = false

    val contentAdapter = object : BindingRecyclerViewAdapter<MultiItemEntity>() {

        override fun onBindBinding(
            binding: ViewDataBinding,
            layoutRes: Int,
            itemBindingPosition: Int,
            adapterPosition: Int,
            item: MultiItemEntity?
        ) {
            super.onBindBinding(binding, layoutRes, itemBindingPosition, adapterPosition, item)

            // A view's height is 0 until layout, so post defers the read until after layout. The
            // height of the first laid-out content tile is then kept for every later use.
            if (binding is ItemLotteryContentBinding && itemHeight == 0) {
                binding.root.post {
                    itemHeight = binding.root.height
                }
            }

            // The space row shrinks from its laid-out height by one tile height. For example, 800
            // minus 200 gives 600. If itemHeight is still 0 when the posted block runs, the row
            // keeps its full height.
            if (binding is ItemLotterySpaceBinding && !spacePositioned) {
                binding.root.post {
                    val maxHeight = binding.root.height
                    ViewUtil.setHeight(binding.root, maxHeight - itemHeight)
                    spacePositioned = true
                }
            }
        }

    }
    val layoutManager = ObservableField<RecyclerView.LayoutManager>()

    /**
     * Each of the three row classes gets its own layout, and only content tiles receive the click
     * handler.
     */
    val contentItemBinding: OnItemBindClass<MultiItemEntity> = OnItemBindClass<MultiItemEntity>()
        .map(LotteryItem::class.java) { itemBinding, _, _ ->
            itemBinding.set(BR.item, R.layout.item_lottery_title)
        }
        .map(LotteryContent::class.java) { itemBinding, _, _ ->
            itemBinding.set(BR.item, R.layout.item_lottery_content)
                .bindExtra(BR.itemClick, gameClick)
        }
        .map(LotterySpace::class.java) { itemBinding, _, _ ->
            itemBinding.set(BR.item, R.layout.item_lottery_space)
        }

    private val gameClick = ConditionalConsumer<MultiItemEntity>({
        if (it is LotteryContent) {
            // A user without a token gets a login event instead of opening the game.
            if (isTokenEmpty()) {
                EventBus.getDefault().post(LoginAndRegisterEvent(0))
                return@ConditionalConsumer
            }
            val item: LotteryPlayParentInfo = it.info
            // Classify types 6, 7 and 8 are blocked for maintenance when status is 2. Every other
            // type is blocked as not online when enable is 2.
            if ((item.classifyType == 6 || item.classifyType == 7 || item.classifyType == 8)) {
                if (item.status == 2) {
                    showToast(getStringById(R.string.game_maintenance))
                    return@ConditionalConsumer
                }
            } else if (item.enable == 2) {
                showToast(getStringById(R.string.game_not_online))
                return@ConditionalConsumer
            }
            // The parent info is stored before HomeEvent(4) is posted, so it is already in place
            // when the event goes out.
            BetSlip.getInstance().parentInfo = item
            EventBus.getDefault().post(HomeEvent(4))
        }
    })

    init {
        loadLotteries()
        val gridLayoutManager = GridLayoutManager(ShishiApplication.getInstance(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Rows whose itemType is 2 take one of the two spans, so they pair up side by side.
            // Every other row spans the full width.
            override fun getSpanSize(position: Int): Int {
                val item: MultiItemEntity = contentItems[position]
                // 类型为2的条目占一列, 其他条目占满一行
                return if (item.itemType == 2) 1 else 2
            }
        }
        layoutManager.set(gridLayoutManager)
    }

    private fun loadLotteries() {
        HttpRequests.request(
            AppConfig.getInstance().lotteryParentListUrl,
            BaseParam(), this, object : TestBaseResultCallback<List<LotteryPlayParentInfo>>() {

                override fun onSuccess(data: List<LotteryPlayParentInfo>?) {
                    // When data is null, both lists stay empty and no tab is selected.
                    data ?: return

                    var enabledPlays = ArrayList<LotteryPlayParentInfo>()
                    for (itemListData in data) {
                        if (itemListData.enable == 2) continue
                        enabledPlays.add(itemListData)
                    }

                    // 获取彩种对应的标题id
                    enabledPlays.forEach {
                        // This overwrites any classifyType the server sent, so grouping follows
                        // LotteryType's mapping from lotteryId.
                        it.classifyType = LotteryType.getLotteryClassifyId(it.lotteryId)
                        LogUtils.logDebug("${it.lotteryName} --> ${it.lotteryCode}")
                    }

                    // The hot tab is always added, and it shows the first four enabled games in
                    // server order, or fewer if fewer exist. Every other tab and its heading are
                    // added only when at least one game has that type. For example, when no game
                    // maps to 9, neither the type-9 tab nor its heading appears.
                    tabs.forEachIndexed { index, pair ->
                        if (index == 0) {
                            // 热门
                            contentItems.add(LotteryItem(pair.first, pair.second))
                            enabledPlays.take(4).forEach {
                                contentItems.add(LotteryContent(it))
                            }
                            tabItems.add(LotteryItem(pair.first, pair.second))
                            return@forEachIndexed
                        }

                        val list = arrayListOf<LotteryPlayParentInfo>().apply {
                            enabledPlays.forEach {
                                if (it.classifyType == pair.second) add(it)
                            }
                        }
                        if (list.isEmpty()) return@forEachIndexed

                        tabItems.add(LotteryItem(pair.first, pair.second))
                        contentItems.add(LotteryItem(pair.first, pair.second))
                        list.forEach {
                            contentItems.add(LotteryContent(it))
                        }
                    }

                    // The space row comes last, after every section.
                    contentItems.add(LotterySpace())

                    // 首次选中第一个标签
                    updateSelectedTab(0)
                }

                override fun onFail(e: ApiException) {
                    // Only a non-null message is shown, and the lists are left unchanged.
                    e.msg?.let { showToast(it) }
                }

            })
    }

    /**
     * position is -2 for the last tab, -1 for the first, or else a content position. That position must
     * hold a LotteryItem or LotteryContent, because the space row fails the cast.
     */
    fun updateSelectedTab(position: Int) {
        // A grid position is resolved through its item's type. For example, a hot-section tile at
        // position 2 whose classifyType is 3 selects the tab of type 3, not the hot tab.
        val tabIndex = when(position) {
            -2 -> tabItems.size-1
            -1 -> 0
            else -> {
                val item = contentItems[position]
                val classifyType = if (item is LotteryItem) item.type else
                    (item as LotteryContent).info.classifyType
                tabItems.indexOfFirst { it.type == classifyType }
            }
        }

        // This is -1 when nothing is selected yet. Returning early when the index is unchanged
        // skips a redundant refresh.
        val previousIndex = tabItems.indexOfFirst { it.isSelected }
        if (previousIndex == tabIndex) return

        tabItems.forEachIndexed { index, lotteryItem ->
            lotteryItem.isSelected = index == tabIndex
        }

        // Only the old row and the new row are refreshed, rather than the whole tab list.
        if (previousIndex != -1)
            tabAdapter.notifyItemChanged(previousIndex)

        tabAdapter.notifyItemChanged(tabIndex)

    }

}
