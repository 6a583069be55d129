/*
 * Fetches the friend-referral promotion from the server and fills a header of text views plus a
 * list of reward tiers. preInit binds every view and attaches the adapter to the empty dataList.
 * initViews then starts loadData, whose success callback writes into those bound views, so the
 * binding must already be done. From that one response the callback derives the member-type
 * prefix, a partly red summary line, cumulative tier amounts, and the activity and rule texts. A
 * failed request leaves the views as the layout set them.
 */
package com.velsanix.play.fragment.action;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.RecommendFriendActivityAdapter;
import com.velsanix.play.model.RecommendFriendContentInfo;
import com.velsanix.play.model.params.BaseParam;

import java.util.ArrayList;
import java.util.List;

import app.AppConfig;
import item.ListItem;
import app.error.ApiException;
import app.http.HttpRequests;
import app.util.StringUtils;

public class RecommendFriendActivityDetailsFragment extends BasicFragment {
    private RecyclerView recyclerView;
    private RecommendFriendActivityAdapter adapter;
    /**
     * This list is only the adapter's initial content; loadData hands the adapter a fresh list
     * through setData instead of filling this one.
     */
    private List<ListItem> dataList = new ArrayList<ListItem>();
    /** 标题 */
    private TextView titleView;
    /** 时间 */
    private TextView timeView;
    /** 用户 */
    private TextView userView;
    /** 注释 */
    private TextView remarkView;
    /** 活动信息 */
    private TextView activityInfoView;
    /** 规则 */
    private TextView ruleView;
    private TextView referralView;
    private TextView referralContentView;

    public static RecommendFriendActivityDetailsFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFriendActivityDetailsFragment fragment = new RecommendFriendActivityDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() { return R.layout.fragment_recommend_friend_activity_details; }

    @Override protected void preInit(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        adapter = new RecommendFriendActivityAdapter(requireContext(), dataList);
        recyclerView.setAdapter(adapter);
        titleView = root.findViewById(R.id.tvTitle);
        timeView = root.findViewById(R.id.tvTime);
        userView = root.findViewById(R.id.tvUser);
        remarkView = root.findViewById(R.id.tvRemark);
        activityInfoView = root.findViewById(R.id.tvActivityInfo);
        ruleView = root.findViewById(R.id.tvRule);
        referralView = root.findViewById(R.id.tvReferral);
        referralContentView = root.findViewById(R.id.tvReferralContent);
        // The banner is forced visible and the activity logo hidden, whatever the layout's
        // defaults are.
        root.findViewById(R.id.iv_banner).setVisibility(View.VISIBLE);
        root.findViewById(R.id.iv_activity_logo).setVisibility(View.GONE);
    }

    @Override protected void initViews(View root, Bundle savedInstanceState) {
        loadData();
    }

    @Override protected void initListeners() {}

    private void loadData() {
        BaseParam params = new BaseParam();
        HttpRequests.request(AppConfig.getInstance().recommendFriendContentUrl, params, this, new BaseResultCallback<RecommendFriendContentInfo>() {
            @Override public void onSuccess(RecommendFriendContentInfo data) {
                if (null == data) {return;}
                titleView.setText(data.inviteTitle);
                // Each 'T' is replaced with a space, so ISO-style date-time values show a space
                // between the date and the time. Empty values skip the replace.
                String beginTime = data.inviteBeginTime;
                if (!StringUtils.isEmpty(beginTime)){
                    beginTime = beginTime.replace("T", " ");
                }
                String endTime = data.inviteEndTime;
                if (!StringUtils.isEmpty(endTime)){
                    endTime = endTime.replace("T", " ");
                }
                timeView.setText(beginTime + "到" + endTime);
                String userType = "";
                // userType is matched by substring. If it contains both '1' and '2', the prefix is
                // all members; '1' alone gives direct members; anything else, including '2' alone
                // or neither digit, falls to agent members. Example: '1,2' gives the all-members
                // prefix and '3' the agent prefix. An empty value leaves no prefix.
                if (!StringUtils.isEmpty(data.userType)) {
                    if (data.userType.contains("1") && data.userType.contains("2")) {
                        userType = "全平台会员，";
                    } else{
                        if (data.userType.contains("1") && !data.userType.contains("2")){
                            userType = "直属会员，";
                        } else {
                            userType = "代理会员，";
                        }
                    }
                }
                userView.setText(userType + "邀请好友时，请分享给好友推广二维码或推广链接好友完成注册后，绑定关系建立。");
                String topString = "";
                String bottomString = "";
                String totalRechargeAmount = "";
                // Only a status of 1 shows the two referral views and puts the fixed-bonus phrase
                // at the start of the summary line. Any other status hides those views and leaves
                // topString empty, so no red span is applied at the start.
                if (data.referralGiftStatus == 1) {
                    referralView.setVisibility(View.VISIBLE);
                    referralContentView.setVisibility(View.VISIBLE);
                    referralContentView.setText(String.format("每位被推荐的好友固定可得%1$s元彩金", data.referralBonus));
                    topString = topString + String.format("被推荐的好友固定可得%1$s元/人",  data.referralBonus);
                } else {
                    referralView.setVisibility(View.GONE);
                    referralContentView.setVisibility(View.GONE);
                }
                if (data.userInviteConfigBizDTOS == null || data.userInviteConfigBizDTOS.isEmpty()) {
                    bottomString = bottomString + "您邀请的好友人数越多，邀请的彩金将逐级增加";
                } else {
                    // The highest bonus quoted is taken from the last tier, so the text relies on
                    // the server listing tiers with the largest bonus last.
                    bottomString = bottomString + String.format("您邀请的好友人数越多，邀请的彩金将逐级增加,最高可得%1$s元/人邀请彩金", data.userInviteConfigBizDTOS.get(data.userInviteConfigBizDTOS.size() - 1).inviteBonus);
                }
                String remark = topString + bottomString;
                SpannableString spannableString = new SpannableString(remark);
                if (!StringUtils.isEmpty(topString)) {
                    spannableString.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.text_red)), 0, topString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (data.userInviteConfigBizDTOS != null && !data.userInviteConfigBizDTOS.isEmpty()) {
                    // The span starts just past the four-character phrase meaning 'up to' and ends
                    // four characters before the end of the text. The red run therefore covers the
                    // bonus amount together with '元/人' and leaves the final four characters
                    // uncoloured.
                    spannableString.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.text_red)), remark.indexOf("最高可得") + 4, remark.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                remarkView.setText(spannableString);
                List<ListItem> tierItems = new ArrayList<ListItem>();
                int addUpAmount = 0;
                // minFlowMultiple starts at 1 and only takes a smaller non-zero tier multiple, so
                // it never exceeds 1. Multiples 3 and 0.5 give 0.5, while 2 and 3 leave it at 1.
                // Zero multiples are skipped.
                double minFlowMultiple = 1;
                if (data.userInviteConfigBizDTOS != null) {
                    for (RecommendFriendContentInfo.UserInviteConfigBizDTOSDTO userInviteConfigBizDTOS : data.userInviteConfigBizDTOS) {
                        if (userInviteConfigBizDTOS.flowMultiple != 0) {
                            minFlowMultiple = userInviteConfigBizDTOS.flowMultiple < minFlowMultiple ? userInviteConfigBizDTOS.flowMultiple : minFlowMultiple;
                        }
                        try {
                            // A tier is either a range "start-end" or a count followed by a suffix
                            if (!StringUtils.isEmpty(userInviteConfigBizDTOS.totalReachReferee)) {
                                if (userInviteConfigBizDTOS.totalReachReferee.contains("-")) {
                                    String[] split = userInviteConfigBizDTOS.totalReachReferee.split("-");
                                    // A range tier pays per referee, and addUpAmount is a running
                                    // total across tiers in list order. Example: with a previous
                                    // total of 100, the range '5-10' at bonus 20 adds (10-5+1)*20
                                    // = 120, so this tier shows 220 and its label becomes '5-10人'.
                                    // The int cast truncates any fraction.
                                    int startNum = Integer.parseInt(split[0]);
                                    int endNum = Integer.parseInt(split[1]);
                                    addUpAmount += (int) ((endNum - startNum + 1) * userInviteConfigBizDTOS.inviteBonus);
                                    userInviteConfigBizDTOS.totalAddUpAmount = String.valueOf(addUpAmount);
                                    userInviteConfigBizDTOS.totalReachReferee = userInviteConfigBizDTOS.totalReachReferee + "人";
                                } else if (userInviteConfigBizDTOS.totalReachReferee.matches("^(\\d+)[\\u4e00-\\u9fa5|+]+")) {
                                    // A count with a suffix adds one bonus, not a multiple of it.
                                    // The suffix after the leading digits is appended to both the
                                    // total and the label: '20+' at bonus 30 after a total of 220
                                    // gives '250+' and the label '20人+'.
                                    addUpAmount += (int) userInviteConfigBizDTOS.inviteBonus;
                                    String endTxt = userInviteConfigBizDTOS.totalReachReferee.replaceAll("^(\\d+)(?=[\\u4e00-\\u9fa5|+]+)", "");
                                    userInviteConfigBizDTOS.totalAddUpAmount = addUpAmount + endTxt;
                                    if (!StringUtils.isEmpty(endTxt)){
                                        String temp = userInviteConfigBizDTOS.totalReachReferee;
                                        userInviteConfigBizDTOS.totalReachReferee = temp.substring(0, temp.length() - endTxt.length()) + "人" + endTxt;
                                    }
                                } else {
                                    // Any other format shows no cumulative amount and leaves the
                                    // running total unchanged.
                                    userInviteConfigBizDTOS.totalAddUpAmount = "";
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ListItem listItem = new ListItem();
                        // Each tier object is changed in place and passed to its row as is, so the
                        // adapter sees the rewritten labels and totals.
                        listItem.setData(userInviteConfigBizDTOS);
                        tierItems.add(listItem);
                    }
                }
                adapter.setData(tierItems);
                String inviteDays = "";
                String totalBetAmount = "";
                if (data.userInviteConfigBizDTOS != null && !data.userInviteConfigBizDTOS.isEmpty()) {
                    // The day count comes from the response, and the recharge and bet amounts come
                    // from the first tier only. With no tiers, all three stay empty strings in
                    // both formatted texts.
                    inviteDays = String.valueOf(data.inviteDay);
                    totalRechargeAmount = String.valueOf(data.userInviteConfigBizDTOS.get(0).totalRechargeAmount);
                    totalBetAmount = String.valueOf(data.userInviteConfigBizDTOS.get(0).totalBetAmount);
                }
                activityInfoView.setText(String.format(getString(R.string.recommend_friend_info),
                        inviteDays,
                        totalRechargeAmount,
                        totalBetAmount
                ));
                String activity_recommend_friend_rule;
                if (data.referralGiftStatus == 1) {
                    activity_recommend_friend_rule = getString(R.string.activity_recommend_friend_rule_1);
                } else {
                    // String.valueOf on the double gives forms such as '0.5' or '1.0', which is
                    // what the rule text shows.
                    String valueRate = String.valueOf(minFlowMultiple);
                    activity_recommend_friend_rule = String.format(getString(R.string.activity_recommend_friend_rule_2), valueRate);
                }
                ruleView.setText(
                        String.format(
                                getString(R.string.activity_recommend_friend_rule),
                                inviteDays,
                                totalRechargeAmount,
                                totalBetAmount,
                                activity_recommend_friend_rule
                        )
                );
            }
            @Override public void onFail(ApiException e) {

            }
        });
    }

}
