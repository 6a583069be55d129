/*
 * A multi-type adapter whose view type at each position is that item's own itemType, so each type
 * in use needs a matching provider.
 */
package com.velsanix.play.fragment.lobby.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeLotteryAdapter : BaseProviderMultiAdapter<MultiItemEntity>() {
     
     override fun getItemType(data: List<MultiItemEntity>, position: Int): Int {
         return data[position].itemType
     }
}
