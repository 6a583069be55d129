/*
 * Lists feedback entries from FeedbackInfo items. Each row shows the entry's title and time, and
 * the title also chooses the tag icon.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.FeedbackInfo;

import java.util.List;

import item.ListItem;

public class FeedbackListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public FeedbackListAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_feedback);
    }


    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        //消息时间
        TextView timeText = getView(R.id.noti_time);
        //消息内容
        TextView contentText = getView(R.id.noti_content);
        //图标
        ImageView tagImage = getView(R.id.ivTag);

        private LotteryViewHolder(Context context, ViewGroup parent, int autoLayoutId) {
            super(context, parent, autoLayoutId);
        }

        @Override
        public void bindData(ListItem item, int position) {
            FeedbackInfo feedbackInfo = (FeedbackInfo) item.getData();
            // The content view shows the title field, the same value the switch below uses to pick
            // the icon.
            contentText.setText(feedbackInfo.title);
            timeText.setText(feedbackInfo.time);
            String title = feedbackInfo.title;
            // The icon is chosen by an exact title match: each of the three known category titles
            // has its own mipmap, and any other title gets the generic icon. A switch on a null
            // String throws NullPointerException, so title must be non-null.
            switch (title) {
                case "意见建议":
                    tagImage.setImageResource(R.mipmap.ic_feedback_idea);
                    break;
                case "技术问题":
                    tagImage.setImageResource(R.mipmap.ic_feedback_bug);
                    break;
                case "财务问题":
                    tagImage.setImageResource(R.mipmap.ic_feedback_amount);
                    break;
                default:
                    tagImage.setImageResource(R.mipmap.ic_feedback_other);
                    break;
            }
        }


    }
}
