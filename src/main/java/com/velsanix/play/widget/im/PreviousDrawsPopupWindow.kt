/*
 * Shows past lottery draws in a popup, one row per Record, in a vertical RecyclerView with
 * dividers. The RecyclerView and its adapter are created lazily and are wired together during
 * construction. setRecords hands a new list to the adapter, and convert fills each row with a
 * shortened period, an optional open time and the drawn numbers. Each Record is round-tripped
 * through Gson into LotteryNewlyInfo so LotteryHelperImpl can render it. The lottery code decides
 * whether the numbers go in the centered container or in the plain number rows.
 */
package com.velsanix.play.widget.im

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import popup.PopupBase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csy.g888act.R
import com.velsanix.play.helper.impl.LotteryHelperImpl
import com.velsanix.play.model.LotteryNewlyInfo
import com.velsanix.play.model.result.Record
import com.velsanix.play.utils.GsonProvider
import com.velsanix.play.widget.FlowLayout
import lottery.LotteryType
import java.util.Locale

//往期开奖
class PreviousDrawsPopupWindow(context: Context) : PopupBase(context) {
    /**
     * The view lookup waits until recyclerView is first read, which happens in setupRecyclerView
     * during init.
     */
    private val recyclerViewLazy: Lazy<RecyclerView> =
        lazy { findViewById(R.id.recyclerView) }
    /**
     * The popup has one adapter instance, so every setRecords call replaces the data in that same
     * adapter.
     */
    private val adapterLazy = lazy { DrawsAdapter() }
    private val recyclerView: RecyclerView get() = recyclerViewLazy.value
    private val adapter: DrawsAdapter get() = adapterLazy.value

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        setEdgeLeftTouch(false)
        setEdgeRightTouch(false)
        setBackground(getContext().resources.getDrawable(R.color.transparent))
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PreviousDrawsPopupWindow.getContext())
            val dir = DividerItemDecoration(this@PreviousDrawsPopupWindow.getContext(), DividerItemDecoration.VERTICAL)
            addItemDecoration(dir)
            // The qualified reference is needed because inside apply a bare adapter means the
            // RecyclerView's own property, which would assign it to itself.
            adapter = this@PreviousDrawsPopupWindow.adapter
        }
    }

    override fun createContentView(): View {
        return createPopupById(R.layout.pop_previous_draw_layout)
    }

    /**
     * An empty list is ignored, so the rows from the previous call stay on screen. A non-empty
     * list is copied into a mutable list and replaces all rows.
     */
    fun setRecords(dataList: List<Record>) {
        if (dataList.isNotEmpty()) {
           adapter.setNewData(dataList.toMutableList())
        }
    }


    // 内部类：往期开奖 Adapter
    inner class DrawsAdapter : BaseQuickAdapter<Record, BaseViewHolder>(
        R.layout.item_previous_draws_layout, ArrayList()) {

        // 期号格式化：超过 8 位时截取后 8 位，为空时返回空白
        private fun formatPeriod(period: String?): String {
            // A 12-character period "123456789012" becomes "56789012", and a period of 8
            // characters or fewer is returned unchanged. A null or empty period gives two spaces,
            // so the row still shows the suffix added in convert.
            if (TextUtils.isEmpty(period)) return "  "
            if (period!!.length > 8) return period.substring(period.length - 8)
            return period
        }

        // 绑定中部内容（直开 / 普通）
        private fun bindCenterContent(helper: BaseViewHolder?, record: Record?) {
            // 通过 helper 获取容器节点
            val llCenterContent = helper!!.getView<LinearLayout>(R.id.llCenterContent)
            val flCenterDrawnNumbers = helper.getView<FlowLayout>(R.id.flCenterDrawnNumbers)
            val flDrawnNumbers = helper.getView<FlowLayout>(R.id.flDrawnNumbers)
            val flSubDrawnNumbers = helper.getView<FlowLayout>(R.id.flSubDrawnNumbers)

            // Record 经 JSON 转换为 LotteryNewlyInfo
            val recordStr = GsonProvider.getGson().toJson(record)
            // Serializing the Record and parsing the JSON back only fills the LotteryNewlyInfo
            // fields whose JSON names match the record's fields.
            val info = GsonProvider.getGson().fromJson(recordStr, LotteryNewlyInfo::class.java)
            // Lowercasing with Locale.ROOT keeps the lookup independent of the device locale. An
            // unknown code gives null, and null falls through to the else branch.
            val lotteryClassifyEnum: LotteryType? = LotteryType.getLotteryClassifyEnum(record!!.lotteryCode.lowercase(Locale.ROOT))

            when (lotteryClassifyEnum) {
                // These eleven types show the center container, and showDrawResult fills the
                // center row and the main row. The sub row is not touched in this branch.
                LotteryType.HASH_DX, LotteryType.HASH_DS, LotteryType.HASH_LH, LotteryType.HASH_XYHX, LotteryType.HASH_BJL, LotteryType.HASH_GWG, LotteryType.HASH_28, LotteryType.HASH_FT, LotteryType.HASH_NN, LotteryType.TCPL3, LotteryType.FC3D -> {
                    // 直开类
                    llCenterContent.setVisibility(View.VISIBLE)
                    val drawnNumberRenderer = LotteryHelperImpl.instance
                    drawnNumberRenderer.showDrawResult(flCenterDrawnNumbers, flDrawnNumbers, info)
                }

                else -> {
                    // 普通类
                    llCenterContent.setVisibility(View.GONE)
                    val drawnNumberRenderer = LotteryHelperImpl.instance
                    val openNum = info.openNum
                    drawnNumberRenderer.showDrawnNumbers(flDrawnNumbers, flSubDrawnNumbers, openNum, info)
                }
            }
        }

        // 绑定时间，仅 HASH_DX 显示
        private fun bindTime(helper: BaseViewHolder?, record: Record?) {
            val tvTime = helper!!.getView<TextView>(R.id.tvTime)
            val lotteryClassifyEnum: LotteryType? =
                LotteryType.getLotteryClassifyEnum(
                    record!!.lotteryCode.lowercase(Locale.ROOT)
                )
            // The else branch both hides the view and clears its text, so a recycled row never
            // shows the open time of an earlier HASH_DX record.
            if (lotteryClassifyEnum == LotteryType.HASH_DX) {
                tvTime.setVisibility(View.VISIBLE)
                tvTime.setText(record.openTime)
            } else {
                tvTime.visibility = View.GONE
                tvTime.setText("")
            }
        }

        /**
         * Each bind sets the period text, then the time, then the numbers.
         */
        protected override fun convert(helper: BaseViewHolder, item: Record) {
            // 绑定期号文本
            helper.setText(R.id.tvPeriod, formatPeriod(item.period) + " 期")
            // 绑定时间（条件显示）
            bindTime(helper, item)
            // 绑定中部内容
            bindCenterContent(helper, item)
        }
    }
}
