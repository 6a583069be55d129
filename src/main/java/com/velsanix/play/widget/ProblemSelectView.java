/*
 * Popup listing four problem categories as radio buttons. When the checked button changes, it
 * reports the label tied to that button id to the check listener and then closes through the close
 * listener. The confirm listener passed in is ignored.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.csy.g888act.R;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

/**
 * 类功能描述：问题 选择
 */

public class ProblemSelectView extends RelativeLayout implements PopupView {

    private CloseListener closeListener;
    /**
     * This listener is optional. Without it, a selection still closes the popup but reports
     * nothing.
     */
    private CheckChangeListener checkChangeListener;

    public ProblemSelectView(Context context) {
        this(context, null);
    }

    public ProblemSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProblemSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_problem_select, this);
        RadioGroup rbProvider = findViewById(R.id.rg);
        rbProvider.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkChangeListener != null) {
                    // The checked id is read from the group rather than the callback argument. An
                    // id outside the four cases, such as -1 after a cleared check, reports
                    // nothing.
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.rb_finance:
                            checkChangeListener.onSelected("财务问题");
                            break;
                        case R.id.rb_technology:
                            checkChangeListener.onSelected("技术问题");
                            break;
                        case R.id.rb_other:
                            checkChangeListener.onSelected("其它问题");
                            break;
                        case R.id.rb_idea:
                            checkChangeListener.onSelected("意见建议");
                            break;
                    }
                }
                // Closing runs after the report, and it runs even when no check listener is set.
                if (closeListener!=null){
                    closeListener.close();
                }
            }
        });
    }

    /**
     * The body is empty, so the popup never calls a confirm listener.
     */
    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void show() {

    }

    public void setOnCheckChangeListener(CheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    /**
     * Receives the label string of the chosen category, one of the four fixed strings above.
     */
    public interface CheckChangeListener {
        void onSelected(String problemType);
    }

}
