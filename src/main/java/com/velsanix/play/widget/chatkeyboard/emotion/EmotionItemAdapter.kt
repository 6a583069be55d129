/*
 * Grid adapter for one emotion page: each Emotion is shown as its text in the emotionItem view.
 * The list is copied, so the caller's list stays unchanged.
 */
package com.velsanix.play.widget.chatkeyboard.emotion

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csy.g888act.R
import emoji.Emotion

class EmotionItemAdapter(data: List<Emotion>) :
    BaseQuickAdapter<Emotion, BaseViewHolder>(
        R.layout.chat_keyboard_emotion_item_layout,
        data.toMutableList()
    ) {
    override fun convert(holder: BaseViewHolder, item: Emotion) {
        holder.setText(R.id.emotionItem, item.text)
    }
}
