/*
 * Binds NotiResult announcements into the notice row layout: HTML content, the raw createdTime,
 * and className as the title. The title also chooses the icon at its left through a chain of
 * keyword checks. The first matching keyword wins, and the default icon is used when the title is
 * empty or nothing matches.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.result.NotiResult;

import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class UserNotiListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public UserNotiListAdapter(Context context, List<ListItem> list) {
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
            NotiResult listBean = (NotiResult) listItem.getData();
            contentView.setText(Html.fromHtml(listBean.content));
            // Unlike the message list, the time string is shown exactly as received, with no
            // reformatting.
            timeView.setText(listBean.createdTime);
            String title = listBean.className;
            titleView.setText(title);
            // Starting from the default icon on every bind means a recycled row never keeps the
            // previous row's category icon.
            int id = R.mipmap.ic_notice_default;
            if (!StringUtils.isEmpty(title)) {
                // The order of the checks matters: a title containing both "充值" and "线路" gets the
                // fund icon, because the chain stops at its first match.
                if (title.contains("取款") || title.contains("提款") || title.contains("存款") || title.contains("充值")) {
                    id = R.mipmap.ic_notice_fund;
                } else if (title.contains("停用账户")) {
                    id = R.mipmap.ic_notice_bank;
                } else if (title.contains("APP")) {
                    id = R.mipmap.ic_notice_app;
                } else if (title.contains("推荐") || title.contains("软件兼容")) {
                    id = R.mipmap.ic_notice_recommend;
                } else if (title.contains("彩金")) {
                    id = R.mipmap.ic_notice_money_act;
                } else if (title.contains("交易安全")) {
                    id = R.mipmap.ic_notice_secure;
                } else if (title.contains("规则")) {
                    id = R.mipmap.ic_notice_rule;
                } else if (title.contains("线路")) {
                    id = R.mipmap.ic_notice_link;
                }
            }
            // The chosen icon is set at the start position only, and the zeros clear the other
            // three sides.
            titleView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        }

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            timeView = getView(R.id.noti_time);
            titleView = getView(R.id.noti_title);
            contentView = getView(R.id.noti_content);
        }

    }
}
