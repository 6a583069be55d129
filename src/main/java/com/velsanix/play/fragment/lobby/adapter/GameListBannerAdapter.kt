/*
 * A banner adapter that inflates item_banner for each page and loads the page's imageUrl into its
 * img view with Glide. It starts with an empty list, so pages appear only after data is set on the
 * banner.
 */
package com.velsanix.play.fragment.lobby.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csy.g888act.R
import com.velsanix.play.model.NewBannerInfo
import com.youth.banner.adapter.BannerAdapter

class GameListBannerAdapter() : BannerAdapter<NewBannerInfo, BaseViewHolder>(listOf()) {
    override fun onCreateHolder(view: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(view.context).inflate(R.layout.item_banner, view, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindView(holder: BaseViewHolder, data: NewBannerInfo, position: Int, size: Int) {
        // Glide is scoped to the item view, so the request follows that view's lifecycle.
        Glide.with(holder.itemView).load(data.imageUrl).into(holder.getView<ImageView>(R.id.img))
        holder.itemView.setOnClickListener {

        }
    }

}
