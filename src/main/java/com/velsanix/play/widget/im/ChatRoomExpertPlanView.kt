/*
 * Shows a rounded chat-room card with one expert's betting plans for a single lottery: a header
 * with the lottery name and a shortened period, a radio group that reports 5, 6 or 7, and one
 * child row per plan. setData is the entry point. It fills the header, checks the matching radio
 * button and rebuilds the rows, then attaches listeners, applies the expand state and requests the
 * lottery time that drives a countdown. When the countdown reaches the seal point, every row is
 * disabled. A bet click on a row goes to odds filtering (types 1 and 2), which fills a reused
 * confirm popup, or to a follow order (type 3), which builds a fresh auto-confirm popup.
 */
package com.velsanix.play.widget.im

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.csy.g888act.R
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.library.network.callback.TestBaseResultCallback
import com.velsanix.play.model.FollowOrderInfo
import com.velsanix.play.model.LotteryTimeInfo
import com.velsanix.play.model.OddsInfo
import com.velsanix.play.model.im.ExpertPlanBean
import com.velsanix.play.model.im.PlanBean
import com.velsanix.play.model.newinterface.GameParentOddsResult
import com.velsanix.play.model.params.FollowOrderParam
import com.velsanix.play.model.params.LotteryParam
import com.velsanix.play.utils.CommonUtils
import com.velsanix.play.widget.FollowOrderAutoConfirmView
import com.velsanix.play.widget.FollowOrderConfirmView
import com.velsanix.play.widget.RoundedFrameLayout
import app.AppConfig
import app.error.ApiException
import app.http.HttpRequests
import app.util.dpToPx
import popup.PopupDialog
import util.DensityUtils
import util.LoadingUtils
import app.util.isEmpty

class ChatRoomExpertPlanView : RoundedFrameLayout {
    /**
     * Each lookup runs only on first access, after the constructor has inflated the layout; the !!
     * throws if the layout has no view with that id.
     */
    private val mTvLotteryName: TextView by lazy { findViewById(R.id.tvLotteryName)!! }
    private val mTvPeriod: TextView  by lazy { findViewById(R.id.tvPeriod)!! }
    private val mRadioGroup: RadioGroup  by lazy { findViewById(R.id.radioGroup)!! }
    private val mLlContent: LinearLayout  by lazy { findViewById(R.id.llContent)!! }
    private val mImgExpend: ImageView  by lazy { findViewById(R.id.imgExpend)!! }

    /**
     * Starts as true. Only toggleExpanded flips it, so it always matches the arrow rotation and
     * the visibility of the radio group and content.
     */
    private var isExpanded = true // 当前是否展开

    /**
     * Read by every network callback and click handler; any access before the first non-null
     * setData throws UninitializedPropertyAccessException.
     */
    private lateinit var mData: ExpertPlanBean

    private var onExpandClickListener: (() -> Unit)? = null
    private var onYardsClickListener: ((Int) -> Unit)? = null
    private var onOperateEnabledClickListener: ((Boolean) -> Unit)? = null
    private var betClickListener: ((Int) -> Unit)? = null
    /**
     * The confirm pair is built once in initChildViews and reused. The auto-confirm pair is
     * replaced each time a follow-order request succeeds.
     */
    private var confirmView: FollowOrderConfirmView? = null
    private var confirmController: PopupDialog? = null
    private var autoConfirmView: FollowOrderAutoConfirmView? = null
    private var autoConfirmController: PopupDialog? = null
    /**
     * At most one timer is referenced here. startCountdown cancels the old one, and
     * onDetachedFromWindow cancels the current one.
     */
    private var countdownTimer: CountDownTimer? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int= 0): super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_chat_room_expert_plan, this)
        initChildViews()
    }
    /**
     * Counts down to the open time in milliseconds. Example: open in 60000 ms and seal in 50000 ms
     * gives sealOffset 10000, so the first tick with 10000 ms or less left (about 50 s in)
     * disables the rows.
     */
    private class LotteryCountdownTimer(private val sealOffset: Long,
                                        private val view: ChatRoomExpertPlanView,
                                        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Each 1000 ms tick compares the remaining time with sealOffset; once that
            // difference reaches zero or less, every child plan view is disabled before the
            // countdown ends.
            if (millisUntilFinished - sealOffset <=0) {
                view.disableOperateAll()
            }
        }

        /**
         * Disables the rows again at the end, which also covers runs where no tick met the seal
         * condition, for example a sealOffset of 0.
         */
        override fun onFinish() {
            view.disableOperateAll()
        }
    }

    private fun getLotteryTimeInfo() {
        // Rows that arrived already disabled need no countdown, so no request is made.
        if (!mData.isOperateEnabled) return

        val param = LotteryParam()
        param.lotteryId = mData.lotteryId
        HttpRequests.request(AppConfig.getInstance().lotteryTimeUrl,param,null,
                object : TestBaseResultCallback<LotteryTimeInfo>() {
                    override fun onSuccess(info: LotteryTimeInfo?) {
                        if (info != null) {
                            val openTime = info.realNowOpenTime
                            val sealOffset = openTime-info.realNowSealTime
                            // A countdown starts only for a non-negative open time in the period
                            // this card shows; otherwise the rows are disabled at once. A null
                            // info changes nothing.
                            if (openTime >= 0 && info.period== mData.period) {
                                startCountdown(openTime,sealOffset)
                            } else {
                                disableOperateAll()
                            }
                        }
                    }

                    override fun onFail(e: ApiException) {
                    }
                })
    }

    /**
     * Returns before any request when predictNum is empty. On success, the returned strings, the
     * info and the selected 5/6/7 index as text are bound into a new auto-confirm view.
     */
    private fun placeFollowOrder(info: FollowOrderInfo) {
        if (isEmpty(info.predictNum)) return
        // 彩种信息
        val param = FollowOrderParam()
        param.lotteryId = mData.lotteryId

        // The loading indicator is dismissed first in both callbacks, so it never stays up after a
        // response.
        LoadingUtils.show(context)
        HttpRequests.request(AppConfig.getInstance().followOrderUrl, param, null, object : BaseResultCallback<List<String?>?>() {
            override fun onSuccess(list: List<String?>?) {
                LoadingUtils.dismiss()
                if (list == null) {
                    CommonUtils.showToast(context, "数据为空")
                    return
                }

                autoConfirmView = FollowOrderAutoConfirmView(context)
                autoConfirmView?.bindData(list, info,
                        mData.isSelectedListIndex.toString(), null)
                autoConfirmController = PopupDialog(context, autoConfirmView)
                autoConfirmController?.show()
            }

            override fun onFail(e: ApiException) {
                LoadingUtils.dismiss()
                CommonUtils.showToast(context, e.msg)
            }
        })
    }

    // isAntiBet 是否跟反向注单，反注的话需要过滤掉跟预测一样的
    private fun applyOddsFilter(isAntiBet: Boolean,planBean: PlanBean) {
        // An empty predictNum returns before the loading indicator is shown.
        if (isEmpty(planBean.predictNum)) return
        val predictNum: String = planBean.predictNum!!
        // 彩种信息
        val param = FollowOrderParam()
        param.lotteryId = mData.lotteryId

        LoadingUtils.show(context)
        HttpRequests.request(AppConfig.getInstance().gameOddsUrl, param, null, object : BaseResultCallback<List<GameParentOddsResult>?>() {
            override fun onSuccess(bets: List<GameParentOddsResult>?) {
                LoadingUtils.dismiss()
                if (bets == null) {
                    CommonUtils.showToast(context,"投注数据为空")
                    return
                }

                // Example: "3,7,9," splits into "3","7","9","", and dropLastWhile removes the
                // trailing empty entry, leaving the set {3,7,9}.
                val nums: List<String> = predictNum.split(",").dropLastWhile { it.isEmpty() }
                val predictNums: HashSet<String> = HashSet(nums)
                // When no group in the response has this plan's playGroupId, this ends silently.
                val currObj: GameParentOddsResult = bets.firstOrNull{ it.playGroupId == planBean.playGroupId } ?: return

                // A group without a detailList ends without showing the dialog.
                val list = currObj.detailList ?: return

                val detailList: ArrayList<OddsInfo> =  ArrayList()
                // Every odds entry gets its group's name copied in. With {3,7,9} and details 0 to
                // 9, the forward bet keeps 3, 7 and 9, and the anti bet keeps the other seven.
                for (info in list) {
                    info.playGroupName = currObj.playGroupName

                    if (isAntiBet) {
                        if (!predictNums.contains(info.detailName)) {
                            detailList.add(info)
                        }
                    } else {
                        if (predictNums.contains(info.detailName)) {
                            detailList.add(info)
                        }
                    }
                }

                // Fills the confirm view created once in initChildViews. The dialog opens even
                // when no entry passed the filter.
                confirmView?.bindData(detailList, mData.lotteryId, mData.period)
                confirmController?.show()
            }

            override fun onFail(e: ApiException) {
                LoadingUtils.dismiss()
                CommonUtils.showToast(context, e.msg)
            }
        })
    }

    /**
     * Keeps only the last 8 characters, so "1234567890" becomes "34567890". Empty input returns
     * two spaces.
     */
    private fun shortenPeriod(s: String): String {
        if (TextUtils.isEmpty(s)) return "  "
        var result = s
        if (s.length > 8) {
            result = s.substring(s.length - 8)
        }
        return result
    }

    private fun bindListeners() {
        // The outside listener is told before the state flips.
        mImgExpend.setOnClickListener {
            onExpandClickListener?.invoke()
            toggleExpanded()
        }
        // Maps each button to 5, 6 or 7, the same values setData reads from isSelectedListIndex to
        // pre-check a button.
        mRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio1 ->
                    onYardsClickListener?.invoke(5)
                R.id.radio2 ->
                    onYardsClickListener?.invoke(6)
                R.id.radio3 ->
                    onYardsClickListener?.invoke(7)
            }
        }
    }

    /**
     * Toggles only on a difference, so repeated calls with the same value leave the view
     * unchanged.
     */
    private fun setExpanded(expanded: Boolean) {
        if (isExpanded != expanded) {
            toggleExpanded()
        }
    }


    private fun setViewByType(list: List<PlanBean>?) {
        // The previous plan rows are removed first, so a null or empty list leaves no rows.
        mLlContent.removeAllViews()
        if (list.isNullOrEmpty()) return

        for (index in list.indices) {
            val bean = list[index]
            val child = ChatRoomExpertPlanChildView(context)
            // Each row takes the card's current enabled state. A bet click reaches the outside
            // listener before this view handles the type.
            child.setOperateEnabled(mData.isOperateEnabled)
            child.bindPlan(bean,mData)
            child.setBetClickListener { type->
                betClickListener?.invoke(type)
                when(type) {
                    // Type 1 keeps the predicted numbers, type 2 keeps every other number, and
                    // type 3 copies the plan into a follow order.
                    1->{applyOddsFilter(false,bean)}
                    2->{applyOddsFilter(true,bean)}
                    3->{
                        val followOrderInfo = FollowOrderInfo()
                        followOrderInfo.position = bean.position
                        followOrderInfo.expertId = bean.expertId
                        followOrderInfo.playGroupId = bean.playGroupId
                        followOrderInfo.playGroupName = bean.playGroupName
                        followOrderInfo.predictNum = bean.predictNum
                        followOrderInfo.lotteryId = mData.lotteryId

                        placeFollowOrder(followOrderInfo)
                    }
                }
            }
            mLlContent.addView(child)

            // 分割线
            if (index < list.size - 1) {
                val v = View(context)
                val h: Int = DensityUtils.dp2px(v.context, 2f)
                v.setLayoutParams(LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        h
                ))
                mLlContent.addView(v)
            }
        }
    }

    private fun initChildViews() {
        // An 8 dp corner radius is converted to pixels for the rounded frame.
        val radiusInDp = 8
        val radiusInPixels: Int = dpToPx(radiusInDp)
        setRoundSize(radiusInPixels.toFloat())

        confirmView = FollowOrderConfirmView(context)
        confirmController = PopupDialog(context, confirmView)
        autoConfirmView = FollowOrderAutoConfirmView(context)
        autoConfirmController = PopupDialog(context, autoConfirmView)
    }

    /**
     * Walks every child, spacers included, and disables only the plan rows.
     */
    private fun disableOperateAll() {
        var i = 0
        val len = mLlContent.childCount
        if (len > 0) {
            while (i < len) {
                val child = mLlContent.getChildAt(i)
                if (child is ChatRoomExpertPlanChildView) {
                    child.setOperateEnabled(false)
                }
                onOperateEnabledClickListener?.invoke(false)
                i++
            }
        }
    }

    private fun startCountdown(future: Long,sealOffset: Long) {
        // Cancelling first keeps a second setData call from leaving an earlier timer running.
        if (countdownTimer != null)
            countdownTimer?.cancel()
        countdownTimer =LotteryCountdownTimer(sealOffset,this,future)
        countdownTimer?.start()
    }

    private fun toggleExpanded() {
        // Collapsing rotates the arrow 180 degrees and sets the radio group and rows to GONE, so
        // they take no space.
        isExpanded = !isExpanded
        if (isExpanded) {
            mImgExpend.rotation = 0f
            mRadioGroup.visibility = View.VISIBLE
            mLlContent.visibility = View.VISIBLE
        } else {
            mImgExpend.rotation = 180f
            mRadioGroup.visibility = View.GONE
            mLlContent.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the ticks so the timer no longer disables rows after the view leaves the window.
        countdownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setBetClickListener(listener: (type: Int) -> Unit) {
        this.betClickListener = listener
    }

    /**
     * A null argument is ignored and the previous data stays bound.
     */
    fun setData(data: ExpertPlanBean?) {
        if (data == null) return
        mData = data

        // 赋值
        mTvLotteryName.setText(data.lotteryName)
        mTvPeriod.setText("期数 "+shortenPeriod(data.period))
        // The listener is cleared before a button is checked in code, so restoring the selection
        // does not fire onYardsClickListener; bindListeners attaches it again afterwards.
        mRadioGroup.setOnCheckedChangeListener(null)

        val index = data.isSelectedListIndex
        // Any index other than 5, 6 or 7 leaves the current check unchanged.
        when(index) {
            5-> {
                (findViewById<RadioButton>(R.id.radio1))!!.isChecked = true
            }
            6-> {
                (findViewById<RadioButton>(R.id.radio2))!!.isChecked = true
            }
            7-> {
                (findViewById<RadioButton>(R.id.radio3))!!.isChecked = true
            }
        }
        setViewByType(mData.getSelectedList())
        bindListeners()
        setExpanded(data.isExpanded)

        // Runs last because it reads the freshly set mData and the rows that the countdown may
        // disable.
        getLotteryTimeInfo()
    }

    fun setOnExpandClickListener(onExpandClickListener: () -> Unit) {
        this.onExpandClickListener = onExpandClickListener
    }

    fun setOnOperateEnabledClickListener(listener : (enable: Boolean) -> Unit) {
        this.onOperateEnabledClickListener = listener
    }

    fun setOnYardsClickListener(onYardsClickListener: (yards:Int) -> Unit) {
        this.onYardsClickListener = onYardsClickListener
    }
}
