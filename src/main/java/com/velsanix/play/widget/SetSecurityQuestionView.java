/*
 * A popup form where the user picks a security question from a spinner and types an answer. Taps
 * on Confirm and Cancel go to the listeners set through the PopupView methods. Confirm reaches its
 * listener only when the answer is non-empty; otherwise it shows a toast. Callers then read
 * getQuestion and getQuestionAnswer. Use the list overload of setDataSource before calling
 * getQuestion, because only that overload stores the question list that the selected position
 * indexes into. The String[] overload fills the spinner only.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.csy.g888act.R;
import com.velsanix.play.model.SecurityQuestion;
import com.velsanix.play.utils.CommonUtils;

import java.util.List;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class SetSecurityQuestionView extends LinearLayout implements PopupView {

    private Spinner questionSpinner;
    private EditText answerInput;
    /**
     * Set only by setDataSource(List). getQuestion depends on this field, and on its order
     * matching the spinner's order.
     */
    private List<SecurityQuestion> questions;

    public SetSecurityQuestionView(Context context) {
        this(context, null);
    }

    private ConfirmListener confirmListener;
    private CloseListener closeListener;

    public SetSecurityQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetSecurityQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_security_question, this);
        questionSpinner = findViewById(R.id.security_que_spinner);
        answerInput = findViewById(R.id.security_que_et);
        Button btnConfirm = findViewById(R.id.security_confirm_button);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer stops here with a toast, so the confirm listener never receives
                // a blank answer. Text made only of spaces still counts as non-empty.
                if (TextUtils.isEmpty(getQuestionAnswer())) {
                    CommonUtils.showToast(getContext(), "请填写问题答案！");
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        findViewById(R.id.security_cancel_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    public String getQuestion() {
        // Returns the id of the question at the spinner's selected index. This needs a selection
        // to exist: with nothing selected the position is -1, and get(-1) throws.
        return questions.get(questionSpinner.getSelectedItemPosition()).id;
    }

    public String getQuestionAnswer() {
        return answerInput.getText().toString();
    }

    /**
     * Fills the spinner with plain strings but leaves questions unchanged, so getQuestion still
     * reads whatever list the other overload last stored.
     */
    public void setDataSource(String[] question) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, question);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        questionSpinner.setAdapter(adapter);
    }

    @Override
    public void show() {

    }

    @Override
    public void setOnCloseListener(final CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setDataSource(List<SecurityQuestion> questions) {
        this.questions = questions;
        // Display strings are built in the same order as questions, so each spinner position
        // matches the same list index.
        String[] content = new String[questions.size()];
        for (int i = 0; i < content.length; i++) {
            content[i] = questions.get(i).securityQuestion;
        }

        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, content);
        mAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        questionSpinner.setAdapter(mAdapter);
    }
}
