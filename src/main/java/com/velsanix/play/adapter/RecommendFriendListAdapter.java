/*
 * Lists invited friends with masked names and the invite progress. Each RecommendFriendInfo
 * supplies a nickname, a user name and an inviteSchedule value. bindData masks both names into a
 * two-line label and turns the schedule into four check boxes, showing recharge progress and
 * betting progress.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.RecommendFriendInfo;

import java.util.List;

import item.ListItem;

public class RecommendFriendListAdapter extends CommonRecyclerViewAdapter<ListItem> {
    public RecommendFriendListAdapter(Context context, List<ListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_recommend_friend);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        CheckBox rechargeLineCheck = getView(R.id.cb_recharge_line);
        CheckBox rechargeCheck = getView(R.id.cb_recharge);
        CheckBox betLineCheck = getView(R.id.cb_bet_line);
        CheckBox betCheck = getView(R.id.cb_bet);

        TextView nicknameText = getView(R.id.tv_nickname);


        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem data, int position) {
            RecommendFriendInfo info = (RecommendFriendInfo) data.getValue();
            String nickName = "";
            String loginName = "";
            // Names longer than one character keep their first character and replace each
            // remaining character with an asterisk; for example, "Alice" becomes "A****".
            if (info.getInviteNickName().length() > 1) {
                nickName = info.getInviteNickName().substring(0, 1) + info.getInviteNickName().substring(1).replaceAll("(.)", "*");
            } else {
                // A one-character or empty nickname gets two asterisks appended, so "A" becomes
                // "A**" and "" becomes "**".
                nickName = info.getInviteNickName() + "**";
            }

            // User names longer than three characters keep their first three characters and mask
            // the rest one for one; for example, "player01" becomes "pla*****".
            if (info.getInviteUserName().length() > 3) {
                loginName = info.getInviteUserName().substring(0, 3) + info.getInviteUserName().substring(3).replaceAll("(.)", "*");
            } else {
                // User names of three characters or fewer get two asterisks appended, so "bob"
                // becomes "bob**".
                loginName = info.getInviteUserName() + "**";
            }

            nicknameText.setText(nickName + "\n" + loginName);
            //邀请进度
            switch (info.inviteSchedule) {
                case 0:
                    rechargeLineCheck.setChecked(false);
                    rechargeCheck.setChecked(false);
                    betLineCheck.setChecked(false);
                    betCheck.setChecked(false);
                    break;
                case 1:
                    rechargeLineCheck.setChecked(true);
                    rechargeCheck.setChecked(true);
                    betLineCheck.setChecked(false);
                    betCheck.setChecked(false);

                    break;
                case 2:
                case 3:
                    rechargeLineCheck.setChecked(true);
                    rechargeCheck.setChecked(true);
                    betLineCheck.setChecked(true);
                    betCheck.setChecked(true);
                    break;
                default:
                    rechargeLineCheck.setChecked(false);
                    rechargeCheck.setChecked(false);
                    betLineCheck.setChecked(false);
                    betCheck.setChecked(false);
                    break;
            }
        }
    }
}
