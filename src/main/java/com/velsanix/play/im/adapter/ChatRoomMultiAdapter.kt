/*
 * Binds a chat room's mixed message list by choosing a row layout for each item type and filling
 * it from an RCMessageItem, whose extendBean is cast to the bean for that type. Ordinary chats use
 * one layout with a left and a right half, and isLeft or isRight picks which half is shown.
 * Expert-plan and red-envelope rows keep their UI state in their beans. Click handlers change
 * those beans and call notifyItemChanged, so convert runs again and redraws the row from the
 * updated bean. Opening a red envelope checks ChatRoomHelperImpl's level rule, sends a request,
 * shows a dialog, and stores the status returned when the dialog closes before refreshing the row.
 */
package com.velsanix.play.im.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.image.ImageLoader

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csy.g888act.R
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.model.im.ExpertPlanBean
import com.velsanix.play.model.im.MessageTypeEnum
import com.velsanix.play.model.im.RCMessageItem
import com.velsanix.play.model.im.RedEnvelopeBean
import com.velsanix.play.model.im.RedEnvelopeTagBean
import com.velsanix.play.model.params.OpenRedEnvelopeParam
import com.velsanix.play.utils.CommonUtils
import com.velsanix.play.utils.DateUtils
import com.velsanix.play.utils.HighlightUtils
import com.velsanix.play.utils.LogUtils
import com.velsanix.play.utils.trimLeadingSlash
import com.velsanix.play.widget.RoundedLinearLayout
import com.velsanix.play.widget.im.ChatRoomExpertPlanView
import com.velsanix.play.widget.im.DialogRedEnvelopeView

import app.util.dpToPx
import app.util.getColorValue
import app.util.maskString
import app.util.getAvatarUrl

import app.AppConfig
import app.error.ApiException
import app.http.HttpRequests

import popup.PopupDialog

import util.ScreenUtils
import util.ToastUtils

import listener.MessageItemChildClickListener

/**
 * 房间对话 Adapter
 */
class ChatRoomMultiAdapter(private val list: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * Set by setOnItemChildClickListener and passed to both chat binders each time a type-1 row is
     * bound.
     */
    private var itemChildClickListener: MessageItemChildClickListener? = null
    private var mHeadClick = SparseBooleanArray()

    /**
     * Maps each itemType to the layout that convert fills; convert has branches for exactly these
     * five values, so a new type needs both a registration here and a branch there.
     */
    init {
        // 1 普通对话，4 提示，2 红包，3 红包提示，21 专家计划
        addItemType(1, R.layout.item_chat)
        addItemType(4, R.layout.item_chat_room_text_tag)
        addItemType(2, R.layout.item_chat_room_red_envelope)
        addItemType(3, R.layout.item_chat_room_red_envelope_tag)
        addItemType(21, R.layout.item_chat_room_expert_plan)
    }

    /**
     * Holders are recycled, so each branch sets every view state it depends on, including
     * visibility, listeners and alpha, rather than relying on the layout's defaults.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            1 -> {
                // The cast is unchecked, so a type-1 item that is not an RCMessageItem throws
                // ClassCastException.
                val data = item as RCMessageItem
                if (data.isLeft) {
                    //对方信息
                    bindLeftMessage(holder, data, itemChildClickListener)
                }
                // This check is separate from the one above, so if both flags are true the row is
                // bound twice and the right-side binding, which runs last, decides what is
                // visible.
                if (data.isRight) {
                    bindRightMessage(holder, data, itemChildClickListener)
                }
            }

            4 -> {
                val msgItem = item as RCMessageItem
                //房间设置等提示
                holder.getView<TextView>(R.id.tvTag).text = msgItem.contentStr
            }

            21 -> {
                val msgItem = item as RCMessageItem
                val imgHeadExpert = holder.getView<ImageView>(R.id.ivHead)
                msgItem.avatarName?.let {
                    ImageLoader.load(
                        imgHeadExpert.context,
                        it.getAvatarUrl(),
                        imgHeadExpert,
                        msgItem.defaultAvatarResId,
                        msgItem.defaultAvatarResId
                    )
                }
                // The expanded flag, selected index and follow flag live on the bean, not the
                // view, so they survive rebinding and recycling.
                val expertPlanBean = msgItem.extendBean as ExpertPlanBean

                val expertPlanView = holder.getView<ChatRoomExpertPlanView>(R.id.crepView)
                expertPlanView.setData(expertPlanBean)
                // Each listener updates one field on the bean and asks for this row to be rebound,
                // which calls setData again with the new state.
                expertPlanView.setOnExpandClickListener {
                    //展开或折叠
                    expertPlanBean.isExpanded = !expertPlanBean.isExpanded
                    // adapterPosition is read when the click happens, not when the row was bound,
                    // so the right row is refreshed even if items moved in between.
                    notifyItemChanged(holder.adapterPosition)
                }
                expertPlanView.setOnYardsClickListener {
                    //推数位置
                    expertPlanBean.isSelectedListIndex = it
                    notifyItemChanged(holder.adapterPosition)
                }
                expertPlanView.setOnOperateEnabledClickListener {
                    //是否跟单
                    expertPlanBean.isOperateEnabled = it
                    notifyItemChanged(holder.adapterPosition)
                }
                expertPlanView.setBetClickListener {
                }
            }
            2 -> {
                val msgItem = item as RCMessageItem
                val imgHead = holder.getView<ImageView>(R.id.ivHead)
                msgItem.avatarName?.let {
                    ImageLoader.load(
                        imgHead.context,
                        it.getAvatarUrl(),
                        imgHead,
                        msgItem.defaultAvatarResId,
                        msgItem.defaultAvatarResId
                    )
                }

                val redEnvelopeBean = msgItem.extendBean as RedEnvelopeBean
                val rlRoot = holder.getView<RoundedLinearLayout>(R.id.rlRoot)
                // Only status 0 attaches a click handler and shows the row at full opacity; 2 and
                // every other value clear the listener and dim the row to 0.5. Clearing is needed
                // because a recycled holder may still carry the handler from a claimable envelope.
                when (redEnvelopeBean.status) {
                    0 -> {
                        //可以领取
                        rlRoot.setOnClickListener {
                            onRedEnvelopeClick(rlRoot, this, redEnvelopeBean, holder, it)
                        }
                        rlRoot.alpha = 1.0f
                    }

                    2 -> {
                        //已领完
                        rlRoot.setOnClickListener(null)
                        rlRoot.alpha = 0.5f
                    }

                    else -> {
                        rlRoot.setOnClickListener(null)
                        rlRoot.alpha = 0.5f
                    }
                }

                holder.getView<TextView>(R.id.tvRedName).text = redEnvelopeBean.redName
                val tvRedStatus = holder.getView<TextView>(R.id.tvRedDesc)
                // Only status 2 gets the fully-claimed text; every other status shows the claim
                // prompt.
                tvRedStatus.text = if (redEnvelopeBean.status == 2) "已领完" else "点击领取红包"
                holder.getView<TextView>(R.id.tvRedType).text = redEnvelopeBean.redTypeStr
                holder.getView<TextView>(R.id.tvTime).text = DateUtils.formatMillis(msgItem.sentTime, DateUtils.timeFormat)
            }

            3 -> {
                val msgItem = item as RCMessageItem
                val bean = msgItem.extendBean as RedEnvelopeTagBean
                val tvRedTag = holder.getView<TextView>(R.id.tvRedTag)
                val amount = CommonUtils.formatMoney(bean.amount)
                // The name is masked before it is used both in the sentence and as a highlight
                // target, so the search matches the text that is actually shown.
                val userName = maskString(bean.userName)
                val full = "恭喜 $userName 成功抢到 ￥$amount 红包"
                // Targets and colors are paired by index: the masked name gets text_blue and the
                // ￥-prefixed amount gets text_red. For example, if formatMoney returns "8.88", the
                // exact substring "￥8.88" inside full is colored red.
                val toHighlight = arrayOf(userName, "￥$amount")
                val highlightColor = getColorValue(R.color.text_blue)
                val redTextColor = getColorValue(R.color.text_red)
                val colors = arrayOf(highlightColor, redTextColor)
                val highlighted = HighlightUtils.highlightTextsWithColors(full, toHighlight, colors)
                tvRedTag.text = highlighted
            }
        }
    }

    /**
     * 加载左侧普通对话消息
     */
    private fun bindLeftMessage(
        holder: BaseViewHolder,
        data: RCMessageItem,
        itemChildClickListener: MessageItemChildClickListener?
    ) {
        // bind left
        holder.getView<View>(R.id.lyLeft).visibility = View.VISIBLE
        // Both halves live in one layout, so the unused half is hidden on every bind to keep a
        // recycled holder from showing the other side's content.
        holder.getView<View>(R.id.lyRight).visibility = View.GONE
        val tvNickName = holder.getView<TextView>(R.id.tvNickName)
        //昵称
        tvNickName.text = data.nickName

        // A badge is placed at the end of the nickname only when gradeResId is non-null.
        // setCompoundDrawables uses the drawable's existing bounds, so the 55×18 dp size must be
        // set first or nothing is drawn.
        data.gradeResId?.let { resId ->
            val drawable = ContextCompat.getDrawable(tvNickName.context, resId)
            drawable?.let {
                //规定高宽很重要
                it.setBounds(
                    0, 0,
                    dpToPx(55), dpToPx(18)
                )
                tvNickName.setCompoundDrawables(null, null, it, null)
            }
        }

        val tvContent = holder.getView<TextView>(R.id.tvContent)
        // Text and image are exclusive: image messages hide the text view and show ivImage, and
        // every other type shows contentStr and hides ivImage.
        if (data.messageType != MessageTypeEnum.MESSAGE_TYPE_IMG.type) {
            //普通消息
            tvContent.text = data.contentStr
            tvContent.visibility = View.VISIBLE
        } else {
            tvContent.visibility = View.GONE
        }

        //时间
        holder.getView<TextView>(R.id.tvTime).text =
            DateUtils.formatMillis(data.sentTime, DateUtils.timeFormat)

        val imgHead = holder.getView<ImageView>(R.id.ivHead)
        data.avatarName?.let {
            ImageLoader.load(
                imgHead.context,
                it.getAvatarUrl(),
                imgHead,
                data.defaultAvatarResId,
                data.defaultAvatarResId
            )
        }
        val imgContent = holder.getView<ImageView>(R.id.ivImage)

        if (data.messageType == MessageTypeEnum.MESSAGE_TYPE_IMG.type) {
            imgContent.visibility = View.VISIBLE

            if (data.contentStr.isEmpty()) {

            } else {
                LogUtils.logDebug("加载路径->${AppConfig.imageHost + data.content}")
                // The URL is imageHost followed by contentStr after trimLeadingSlash, unlike the
                // right side, which uses buildImgPath.
                ImageLoader.load(
                    imgContent.context,
                    AppConfig.imageHost + data.contentStr.trimLeadingSlash(),
                    imgContent,
                    R.mipmap.loding_1,
                    R.mipmap.loding_1
                )
            }
        } else {
            imgContent.visibility = View.GONE
        }
    }

    /**
     * 加载右侧普通对话消息
     */
    private fun bindRightMessage(
        holder: BaseViewHolder,
        data: RCMessageItem,
        itemChildClickListener: MessageItemChildClickListener?
    ) {
        // The mirror of the left binder: the left half is hidden and the R-prefixed views are
        // filled.
        holder.getView<View>(R.id.lyLeft).visibility = View.GONE
        holder.getView<View>(R.id.lyRight).visibility = View.VISIBLE

        //我的信息
        val tvRNickName = holder.getView<TextView>(R.id.tvRNickName)
        //昵称
        tvRNickName.text = data.nickName

        data.gradeResId?.let { resId ->
            val drawable = ContextCompat.getDrawable(tvRNickName.context, resId)

            drawable?.let {
                //规定高宽很重要
                it.setBounds(
                    0, 0,
                    dpToPx(55), dpToPx(18)
                )
                // The badge bounds are set just above for the same reason as on the left side.
                tvRNickName.setCompoundDrawables(null, null, it, null)
            }
        }

        val tvRContent = holder.getView<TextView>(R.id.tvRContent)
        if (data.messageType != MessageTypeEnum.MESSAGE_TYPE_IMG.type) {
            //普通消息
            tvRContent.text = data.contentStr
            tvRContent.visibility = View.VISIBLE
        } else {
            tvRContent.visibility = View.GONE
        }

        //时间
        holder.getView<TextView>(R.id.tvRTime).text =
            DateUtils.formatMillis(data.sentTime, DateUtils.timeFormat)

        val imgHead = holder.getView<ImageView>(R.id.ivRHead)
        data.avatarName?.let {
            ImageLoader.load(
                imgHead.context,
                it.getAvatarUrl(),
                imgHead,
                data.defaultAvatarResId,
                data.defaultAvatarResId
            )
        }

        val imgRImage = holder.getView<ImageView>(R.id.ivRImage)
        if (data.messageType == MessageTypeEnum.MESSAGE_TYPE_IMG.type) {
            imgRImage.visibility = View.VISIBLE
            if (data.contentStr.isEmpty()) {

            } else {
                // Right-side image URLs come from buildImgPath rather than joining imageHost here.
                LogUtils.logDebug("加载路径->${data.buildImgPath()}")
                ImageLoader.load(
                    imgRImage.context,
                    data.buildImgPath(),
                    imgRImage,
                    R.mipmap.loding_1,
                    R.mipmap.loding_1
                )
                // Only right-side images get a click listener, and only when contentStr is
                // non-empty.
                imgRImage.setOnClickListener { onImageClick(it) }
            }
        } else {
            imgRImage.visibility = View.GONE
        }
    }

    private fun onImageClick(it: View) {

    }

    /**
     * 打开红包
     *
     * @param context 上下文，用于创建 DialogRedEnvelopeView
     * @param onSuccess 回调，参数为弹窗关闭时的红包状态
     */
    private fun openRedEnvelope(
        context: Context,
        redEnvelopeBean: RedEnvelopeBean,
        onSuccess: (status: Int) -> Unit
    ) {
        // The request carries only the envelope id.
        val param = OpenRedEnvelopeParam()
        param.id = redEnvelopeBean.id
        HttpRequests.request(
            AppConfig.getInstance().openRedEnvelopeUrl,
            param,
            null, object : BaseResultCallback<Boolean?>() {
                override fun onSuccess(result: Boolean?) {
                    // A null result does nothing: the status is not changed and no dialog is
                    // shown.
                    result?.let {
                        //红包状态
                        redEnvelopeBean.status = if (it) 1 else 0
                        val view = DialogRedEnvelopeView(context)
                        view.setData(redEnvelopeBean)
                        // The status that reaches onSuccess, and so ends up on the row, comes from
                        // the dialog's close callback, not from the value set above.
                        view.setOnCloseListener { newStatus ->
                            onSuccess(newStatus)
                        }
                        // 创建并显示弹窗
                        val dialog = PopupDialog(
                            context,
                            view,
                            ScreenUtils.getScreenWidth() / 3 * 2,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        dialog.show()
                    }
                }

                // On failure only the exception message is shown and the bean's status is left as
                // it was.
                override fun onFail(e: ApiException?) {
                    ToastUtils.showToast(context, e?.mMsg)
                }
            })
    }

    /**
     * Replaces the listener that the chat binders receive the next time a row is bound.
     */
    fun setOnItemChildClickListener(messageItemChildClickListener: MessageItemChildClickListener) {
        itemChildClickListener = messageItemChildClickListener
    }

    /**
     * 点击红包：等级足够时打开红包，关闭弹窗后刷新状态
     */
    private fun onRedEnvelopeClick(
        view: View,
        adapter: ChatRoomMultiAdapter,
        bean: RedEnvelopeBean,
        holder: BaseViewHolder,
        it: View
    ) {
        // The level check runs before any request, so a user below the required level never
        // triggers the network call.
        if (!ChatRoomHelperImpl.instance.canReceiveRed()) {
            ToastUtils.showToast(view.context, "您的抢红包等级不足！")
            return
        }
        // The callback updates the bean captured at bind time and refreshes this holder's current
        // position, so convert rebinds the row with the new status.
        openRedEnvelope(it.context, bean) { newStatus ->
            bean.status = newStatus
            adapter.notifyItemChanged(holder.adapterPosition)
        }
    }
}
