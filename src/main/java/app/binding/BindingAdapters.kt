/*
 * DataBinding adapters that let layout XML set a RecyclerView's layout manager, wire
 * SmartRefreshLayout refresh and load-more commands and end their animations, push amount text
 * into a RefreshableAmountView, and set or clear an ImageView's drawable from a resource id.
 * Generated binding code calls each static adapter when a bound attribute changes, and the
 * adapters share no state.
 */
package app.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velsanix.play.command.ConditionalCommand
import com.velsanix.play.widget.amount.RefreshableAmountView

/**
 * DataBinding 适配器集中管理类
 */
object BindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["app:layoutManagers"])
    fun setLayoutManager(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager?) {
        recyclerView.layoutManager = layoutManager
    }

    @JvmStatic
    @BindingAdapter(value = ["refreshListener", "loadMoreListener", "finishRefresh", "finishLoadMore"], requireAll = false)
    fun bindRefreshLayout(
        smartRefreshLayout: SmartRefreshLayout,
        refresh: ConditionalCommand?,
        loadMore: ConditionalCommand?,
        finishRefresh: Boolean,
        finishLoadMore: Boolean
    ) {
        // With requireAll = false an unbound command arrives as null, and a null command leaves
        // any listener set earlier in place.
        refresh?.let { command -> smartRefreshLayout.setOnRefreshListener { command.run() } }
        loadMore?.let { command -> smartRefreshLayout.setOnLoadMoreListener { command.run() } }
        // The finish flags act on every rebind: each true ends the animation again, while false
        // does nothing.
        if (finishRefresh) smartRefreshLayout.finishRefresh()
        if (finishLoadMore) smartRefreshLayout.finishLoadMore()
    }

    @JvmStatic
    @BindingAdapter(value = ["amount"], requireAll = false)
    fun setAmountText(view: RefreshableAmountView, amount: String?) {
        amount?.let { view.setAmount(it) }
    }

    /**
     * 图片资源绑定（`android:src`）
     * 小于等于 0 表示清空图片，其他表示设置对应资源
     */
    @JvmStatic
    @BindingAdapter(value = ["android:src"], requireAll = false)
    fun setImageRes(imageView: ImageView, resId: Int) {
        if (resId > 0) {
            imageView.setImageResource(resId)
        } else {
            imageView.setImageResource(0)
        }
    }
}
