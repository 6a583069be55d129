/*
 * Shows a list of avatar name strings as images, turning each into a URL with getAvatarUrl and
 * passing ic_menu_head for both resource slots of ImageLoader.load; the list starts empty.
 */
package com.velsanix.play.im.adapter

import android.widget.ImageView

import app.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csy.g888act.R

import app.util.getAvatarUrl

/**
 * 用户头像列表
 */
class DialogUserAvatarAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_avatar, arrayListOf()) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val imgHeadExpert = holder.getView<ImageView>(R.id.imgAvatar)
        ImageLoader.load(
            imgHeadExpert.context,
            item.getAvatarUrl(),
            imgHeadExpert,
            R.mipmap.ic_menu_head,
            R.mipmap.ic_menu_head
        )
    }
}
