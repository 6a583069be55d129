/*
 * Binds MessageInfo records into the shared notice row layout. The content is rendered as HTML,
 * the creation time is shown with its "T" separator replaced by a space, and the title always gets
 * the same user-message icon on its left.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class UserMessageListAdapter extends CommonRecyclerViewAdapter<ListItem> {
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public UserMessageListAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_user_notice);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView timeView, titleView, contentView;

        @Override
        public void bindData(ListItem listItem, final int position) {
            MessageInfo listBean = (MessageInfo) listItem.getData();
            // Html.fromHtml turns markup in the content into styled text, so tags are not shown
            // literally.
            contentView.setText(Html.fromHtml(listBean.content));

            // An empty createdTime skips the update, so a recycled row can keep the time of the
            // row it showed earlier.
            if (!StringUtils.isEmpty(listBean.createdTime)) {
                // An ISO-style value with "T" between the date and the time becomes the same value
                // separated by a space.
                timeView.setText(listBean.createdTime.replace("T", " "));
            }
            titleView.setText(listBean.title);
            // The icon goes only at the start position; the zeros leave the top, right and bottom
            // drawables empty.
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_user_message, 0, 0, 0);
        }

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            timeView = getView(R.id.noti_time);
            titleView = getView(R.id.noti_title);
            contentView = getView(R.id.noti_content);
        }

    }
}
