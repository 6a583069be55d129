/*
 * Recycler adapter that shows a list of banner images. Every row is inflated from
 * item_activity_list, and each bind uses Glide to load the row's NewBannerInfo image URL into the
 * banner_iv view.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.NewBannerInfo;

import java.util.List;

import item.ListItem;

public class ActivityListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public ActivityListAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_activity_list);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        ImageView bannerImage;

        @Override
        public void bindData(ListItem key, int position) {
            // Each ListItem's data must be a NewBannerInfo, or this cast throws
            // ClassCastException. Glide is tied to the adapter's context rather than the holder's.
            NewBannerInfo bannerInfo = (NewBannerInfo) key.getData();
            Glide.with(ActivityListAdapter.this.context).load(bannerInfo.imageUrl).into(bannerImage);
        }

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            bannerImage = getView(R.id.banner_iv);
        }
    }
}
