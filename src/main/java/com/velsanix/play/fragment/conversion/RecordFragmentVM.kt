/*
 * Pages through conversion records. refresh and refreshCommand reset pageIndex to 1,
 * loadMoreCommand advances it, and requestRecords sends whatever page is current. One callback
 * branches on pageIndex: page 1 replaces the list and decides the empty view, while later pages
 * append. The completion flags are set on both success and failure, and a failed later page rolls
 * the index back. Only refresh shows the loading indicator.
 */
package com.velsanix.play.fragment.conversion

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.AppConfig
import app.error.ApiException
import app.http.HttpRequests
import app.util.showToast
import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.base.BaseFragmentVM
import com.velsanix.play.binding.field.AlwaysNotifyObservableField
import com.velsanix.play.command.ConditionalCommand
import com.velsanix.play.model.ConversionRecordInfo
import com.velsanix.play.model.params.ConversionRecordParam
import com.velsanix.play.model.result.ConversionRecordResult
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import util.ActivityStack
import util.LoadingUtils

/**
 * 转换记录界面VM
 */
class RecordFragmentVM : BaseFragmentVM() {
    private var pageIndex = 1//记录页码


    val refreshFinished = AlwaysNotifyObservableField(false)//刷新加载完成绑定，当该field被设置时一定会被通知
    val refreshCommand = ConditionalCommand {//刷新加载
        pageIndex = 1
        requestRecords()
    }

    val loadMoreFinished = AlwaysNotifyObservableField(false)//加载更多完成绑定
    /**
     * The index advances before the request and is restored in onFail, so a failed load-more does
     * not skip a page.
     */
    val loadMoreCommand = ConditionalCommand {//加载更多
        pageIndex++
        requestRecords()
    }

    val emptyVisibility = ObservableField<Int>(View.GONE)//当前没有记录要展示空界面

    val records = ObservableArrayList<ConversionRecordInfo>()//转换记录
    val itemBinding = OnItemBindClass<ConversionRecordInfo>()
            .map(ConversionRecordInfo::class.java) { itemBinding, position, info ->
                bindRecordItem(itemBinding, position, info)
            }

    init {
        //初始化后直接刷新
        refresh()
    }

    /**
     * 请求转换记录
     */
    private fun requestRecords() {
        val param = ConversionRecordParam().apply {
            this.currentPage = pageIndex
        }
        HttpRequests.request(AppConfig.getInstance().conversionRecordUrl, param, this, object : BaseResultCallback<ConversionRecordResult>() {
            override fun onSuccess(result: ConversionRecordResult?) {
                LoadingUtils.hideLoading()
                // The branch reads pageIndex at callback time, so it reflects whichever command
                // last changed it.
                if (pageIndex == 1) {
                    refreshFinished.set(true)
                } else {
                    loadMoreFinished.set(true)
                }
                result?.let {
                    // Only page 1 can show the empty view. An empty later page just appends
                    // nothing and keeps the view hidden.
                    if (pageIndex == 1) {
                        records.clear()
                        if (it.records.isEmpty()) {
                            emptyVisibility.set(View.VISIBLE)
                        } else {
                            emptyVisibility.set(View.GONE)
                        }
                    } else {
                        emptyVisibility.set(View.GONE)
                    }
                    records.addAll(it.records)
                }
            }

            override fun onFail(e: ApiException) {
                LoadingUtils.hideLoading()
                if (pageIndex == 1) {
                    refreshFinished.set(true)
                } else {
                    loadMoreFinished.set(true)
                    // For example, a failed load-more of page 3 resets the index to 2, so the next
                    // load-more asks for page 3 again. A failed refresh leaves the index at 1.
                    pageIndex--
                }
                showToast(e.msg)
            }
        })
    }

    private fun bindRecordItem(itemBinding: ItemBinding<*>, position: Int, info: ConversionRecordInfo) {
        itemBinding.set(BR.item, R.layout.item_wallet_trans_record)
    }

    /**
     * Differs from refreshCommand only in showing the loading indicator. The VM's init calls it,
     * so a first page loads as soon as the VM is created.
     */
    fun refresh(){
        pageIndex = 1
        LoadingUtils.showLoading(ActivityStack.getTopActivity())
        requestRecords()
    }
}
