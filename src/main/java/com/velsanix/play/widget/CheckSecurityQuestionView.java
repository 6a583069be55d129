/*
 * Shows a security question popup with an answer field. Confirm is passed on only when the answer
 * is not empty; the caller then reads it through getQuestionAnswer. The close button calls the
 * CloseListener. The forget link opens RetrieveSecureQuestionActivity from the MainActivity found
 * in ActivityStack and then closes the popup.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.activity.retrieve.RetrieveSecureQuestionActivity;
import com.velsanix.play.utils.CommonUtils;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.ActivityStack;

public class CheckSecurityQuestionView extends LinearLayout implements PopupView {

    private EditText answerInput;
    private TextView questionText;
    private ConfirmListener confirmListener;
    private CloseListener closeListener;
    private ImageView closeButton;
    private TextView forgetText;
    private LinearLayout forgetAnswerLayout;

    public CheckSecurityQuestionView(Context context) {
        this(context, null);
    }

    public CheckSecurityQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckSecurityQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_check_security_question, this);
        answerInput = findViewById(R.id.security_que_et);
        questionText = findViewById(R.id.security_question);
        closeButton = findViewById(R.id.sercurity_close);
        forgetText = findViewById(R.id.tvForgetSecureQuestion);
        forgetAnswerLayout = findViewById(R.id.llForgetAnswer);
        findViewById(R.id.security_confirm_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; a field of spaces passes, because
                // getQuestionAnswer does not trim the text.
                if (TextUtils.isEmpty(getQuestionAnswer())) {
                    CommonUtils.showToast(getContext(), "请填写问题答案！");
                    return;
                }

                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        forgetText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from MainActivity as held by ActivityStack, not from
                // this view's own context.
                RetrieveSecureQuestionActivity.start(ActivityStack.getActivity(MainActivity.class));
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    /**
     * An empty question returns early and keeps the earlier text and the visibility of the forget
     * link. answerEnabled shows or hides the forget link.
     */
    public void setQuestion(String question, boolean answerEnabled) {
        if (TextUtils.isEmpty(question))return;
        questionText.setText(question);
        forgetAnswerLayout.setVisibility(answerEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the text just as it was typed, with no trimming.
     */
    public String getQuestionAnswer() {
        return answerInput.getText().toString();
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void show() {

    }

    public void setError(boolean b) {

    }
}
