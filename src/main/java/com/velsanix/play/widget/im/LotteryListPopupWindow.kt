/*
 * Presents the enabled lottery plays as a three-column grid, grouped under a section header per
 * classify type. The list is built from `LotteryPlayCache` when the adapter is first created.
 * `selectedPosition` is shared by the click handler, `selectLottery` and the adapter's `convert`,
 * and it decides which row is drawn as selected. Tapping a play tells the listener, moves the
 * highlight and dismisses the popup. `selectLottery` finds the index of a play by its code, then
 * shows the popup and redraws every row.
 */
package com.velsanix.play.widget.im

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.LotteryPlayCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csy.g888act.R
import com.velsanix.play.model.LotterySelectorMultipleItem
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo
import popup.PopupBase

class LotteryListPopupWindow(context: Context) : PopupBase(context) {
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    /**
     * The list is built once, on first access. `selectLottery` builds a fresh list for its index
     * search, so the two positions agree only while the cache's enabled plays stay the same.
     */
    private val itemAdapter: LotteryItemAdapter by lazy { LotteryItemAdapter(buildLotteryItems().toMutableList()) }

    interface OnItemSelectedListener {
        fun onItemSelected(info: LotteryPlayParentInfo?)
    }

    private var onItemSelectedListener: OnItemSelectedListener? = null

    init {
        initViews()
    }

    /**
     * Adapter position of the highlighted row, with header rows counted; -1 means none.
     */
    private var selectedPosition = -1

    private fun initViews() {
        // Taps outside the popup do not dismiss it.
        setOutSideDismiss(false)
        setPopupFadeEnable(false)
        setBackground(getContext().getResources().getDrawable(R.color.transparent))
        recyclerView.layoutManager = GridLayoutManager(getContext(), 3)
        recyclerView.adapter = itemAdapter
        itemAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = itemAdapter.data[position]
                // Headers cannot be selected and leave the highlight as it is.
                if (item.isHeader) {
                    return
                }
                // The listener is called before the rows are redrawn and before the popup is
                // dismissed.
                val info = item.t as LotteryPlayParentInfo
                onItemSelectedListener?.onItemSelected(info)
                // The old row is redrawn first to clear its highlight, then the new row to show
                // it.
                if (selectedPosition != -1) {
                    itemAdapter.notifyItemChanged(selectedPosition)
                }
                selectedPosition = position
                itemAdapter.notifyItemChanged(selectedPosition)
                dismiss()
            }

        })
    }

    private fun buildLotteryItems(): List<LotterySelectorMultipleItem<LotteryPlayParentInfo>> {
        // One bucket per classify type; plays with any other type are dropped.
        val kuaiKaiItems = mutableListOf<LotterySelectorMultipleItem<LotteryPlayParentInfo>>()
        val jiSuItems = mutableListOf<LotterySelectorMultipleItem<LotteryPlayParentInfo>>()
        val hashItems = mutableListOf<LotterySelectorMultipleItem<LotteryPlayParentInfo>>()
        val shiShiItems = mutableListOf<LotterySelectorMultipleItem<LotteryPlayParentInfo>>()
        val xianGangItems = mutableListOf<LotterySelectorMultipleItem<LotteryPlayParentInfo>>()
        val guoCaiItems = mutableListOf<LotterySelectorMultipleItem<LotteryPlayParentInfo>>()
        LotteryPlayCache.getInstance().enabledPlays.forEach { item ->
            when (item.classifyType) {//分类 1：极速 2：时时彩 3：快开 4：香港彩 5：国彩 9：哈希
                1 -> {
                    jiSuItems.add(LotterySelectorMultipleItem(item))
                }

                2 -> {
                    shiShiItems.add(LotterySelectorMultipleItem(item))
                }

                3 -> {
                    kuaiKaiItems.add(LotterySelectorMultipleItem(item))
                }

                4 -> {
                    xianGangItems.add(LotterySelectorMultipleItem(item))
                }

                5 -> {
                    guoCaiItems.add(LotterySelectorMultipleItem(item))
                }

                9 -> {
                    hashItems.add(LotterySelectorMultipleItem(item))
                }

                else -> Unit
            }
        }
        // Sections are added in the fixed order 3, 1, 9, 2, 4, 5, and an empty bucket gets no
        // header. For example, plays of types 1, 3 and 3 give positions 0 to 4: header 快开彩系列, the
        // two type-3 plays, header 极速彩系列, then the type-1 play.
        val allItems = mutableListOf<LotterySelectorMultipleItem<LotteryPlayParentInfo>>()
        if (!kuaiKaiItems.isEmpty()) {
            allItems.add(LotterySelectorMultipleItem(true, "快开彩系列"))
            allItems.addAll(kuaiKaiItems)
        }
        if (!jiSuItems.isEmpty()) {
            allItems.add(LotterySelectorMultipleItem(true, "极速彩系列"))
            allItems.addAll(jiSuItems)
        }
        if (!hashItems.isEmpty()) {
            allItems.add(LotterySelectorMultipleItem(true, "哈希彩系列"))
            allItems.addAll(hashItems)
        }
        if (!shiShiItems.isEmpty()) {
            allItems.add(LotterySelectorMultipleItem(true, "时时彩系列"))
            allItems.addAll(shiShiItems)
        }
        if (!xianGangItems.isEmpty()) {
            allItems.add(LotterySelectorMultipleItem(true, "香港彩系列"))
            allItems.addAll(xianGangItems)
        }
        if (!guoCaiItems.isEmpty()) {
            allItems.add(LotterySelectorMultipleItem(true, "全国彩系列"))
            allItems.addAll(guoCaiItems)
        }
        return allItems
    }

    /**
     * Plays are matched by `lotteryCode`. Header rows have a null `t`, so they never match, and a
     * code that is not found sets -1, which clears the highlight. A null `info` keeps the previous
     * selection. `position` goes straight to `showPopupWindow`, and the full redraw applies the
     * new selection to every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectLottery(info: LotteryPlayParentInfo?,
                      position: Int) {
        info?.run {
            val theIndex = buildLotteryItems().indexOfFirst { item ->
                item.t?.lotteryCode == info.lotteryCode
            }
            selectedPosition = theIndex
        }
        showPopupWindow(position)
        itemAdapter.notifyDataSetChanged()
    }

    override fun createContentView(): View {
        return createPopupById(R.layout.pop_lottery_list_layout)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    /**
     * This is an inner class so that `convert` can read the popup's `selectedPosition`.
     */
    inner class LotteryItemAdapter(lotteryDataSources:
                                   MutableList<LotterySelectorMultipleItem<LotteryPlayParentInfo>>) :
        BaseSectionQuickAdapter<LotterySelectorMultipleItem<LotteryPlayParentInfo>,
                BaseViewHolder>(R.layout.item_lottery_list_title,
            R.layout.item_lottery_list_content, lotteryDataSources) {
        override fun convert(helper: BaseViewHolder,
                             item: LotterySelectorMultipleItem<LotteryPlayParentInfo>) {
            // The cast assumes that every content row carries a `LotteryPlayParentInfo`.
            helper.setText(R.id.tvLotteryName, (item.t as LotteryPlayParentInfo).lotteryName)
            // Both positions count header rows, so the comparison lines up with the indexes in the
            // list.
            helper.itemView.isSelected = helper.adapterPosition == selectedPosition
        }

        override fun convertHeader(helper: BaseViewHolder,
                                   item: LotterySelectorMultipleItem<LotteryPlayParentInfo>) {
            helper.setText(R.id.tvLotteryType, item.header)
        }
    }
}
