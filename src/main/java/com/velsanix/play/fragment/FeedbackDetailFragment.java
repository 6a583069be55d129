/*
 * Shows one feedback entry read-only: newInstance stores the FeedbackInfo in the arguments bundle
 * under "extra_feedback", and preInit reads it back and copies the account, title, content, reply
 * and time into the layout's text views, hiding the reply view when there is no reply.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.model.FeedbackInfo;

import app.util.StringUtils;

/**
 * Description:意见反馈详情
 */

public class FeedbackDetailFragment extends BasicFragment {

    public static FeedbackDetailFragment newInstance(FeedbackInfo feedbackInfo) {

        Bundle args = new Bundle();
        // The key must match the one read in preInit, and FeedbackInfo must be Serializable for
        // putSerializable to accept it.
        args.putSerializable("extra_feedback", feedbackInfo);

        FeedbackDetailFragment fragment = new FeedbackDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void preInit(View view) {
        // Without arguments nothing is filled in and the views keep whatever text the layout gives
        // them.
        if (getArguments() == null) {
            return;
        }
        FeedbackInfo feedbackInfo = (FeedbackInfo) getArguments().getSerializable("extra_feedback");
        TextView name = view.findViewById(R.id.feedback_detail_name);
        TextView question = view.findViewById(R.id.feedback_detail_question);
        TextView questionDes = view.findViewById(R.id.feedback_detail_question_des);
        TextView serviceReply = view.findViewById(R.id.feedback_detail_service_reply);
        TextView telReply = view.findViewById(R.id.feedback_detail_tel_reply);
        TextView managerReply = view.findViewById(R.id.feedback_detail_manager_reply);
        TextView date = view.findViewById(R.id.feedback_detail_time);

        name.setText(feedbackInfo.account);
        questionDes.setText(feedbackInfo.content);
        question.setText(feedbackInfo.title);
        serviceReply.setText(feedbackInfo.replyContent);
        date.setText(feedbackInfo.time);
        // Unanswered feedback hides the reply view instead of showing it blank; what counts as
        // empty is decided by StringUtils.isEmpty.
        if (StringUtils.isEmpty(feedbackInfo.replyContent)) {
            serviceReply.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedbackdetail;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

}
