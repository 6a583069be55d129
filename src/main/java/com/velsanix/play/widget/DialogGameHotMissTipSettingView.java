/*
 * A popup panel that lets the user turn two explanation displays on or off and pick a hot/cold
 * period of 20, 50 or 100, keeping the choices in SpUtils. Building the view inflates the layout,
 * finds the widgets and attaches the click handlers. It then sets the switches and radio buttons
 * from stored values, with both switches on and 20 as the defaults. Only the confirm button
 * writes: it saves all three values, passes them to the change listener and then asks the close
 * listener to close. The close icon only closes, so any unconfirmed edits are dropped.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.csy.g888act.R;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.SpUtils;

public class DialogGameHotMissTipSettingView extends LinearLayout implements PopupView {

    /**
     * Set through setOnCloseListener; while it is null, both the close icon and confirm leave the
     * panel open.
     */
    private CloseListener closeListener;
    /**
     * Optional receiver of the confirmed values; it is called only from the confirm handler, after
     * the values are saved.
     */
    private OnSettingChangeListener changeListener;

    private Switch hotColdSwitch;
    private Switch missSwitch;
    /**
     * The three period options are kept as fields only so the stored period can be restored into
     * them at the end of initView.
     */
    private RadioButton period20Radio;
    private RadioButton period50Radio;
    private RadioButton period100Radio;

    public DialogGameHotMissTipSettingView(Context context) {
        this(context, null);
    }

    public DialogGameHotMissTipSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogGameHotMissTipSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two shorter constructors chain here, so initView runs exactly once whichever
        // constructor is used.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_hot_miss_tip_setting, this);
        hotColdSwitch = findViewById(R.id.swHotCold);
        missSwitch = findViewById(R.id.swMiss);
        RadioGroup rgHotColdPeriod = findViewById(R.id.rgHotColdPeriod);
        period20Radio = findViewById(R.id.rb1);
        period50Radio = findViewById(R.id.rb2);
        period100Radio = findViewById(R.id.rb3);
        ImageView ivClose = findViewById(R.id.dialog_close_iv);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        rgHotColdPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int number;
                // Maps the checked option to a period: rb2 gives 50 and rb3 gives 100. Anything
                // else gives 20, including rb1 and no selection at all (id -1).
                switch (rgHotColdPeriod.getCheckedRadioButtonId()) {
                    case R.id.rb2:
                        number = 50;
                        break;
                    case R.id.rb3:
                        number = 100;
                        break;
                    default:
                        number = 20;
                        break;
                }
                // This key is read back at the end of initView with a default of 20, so the saved
                // value and the restored selection stay in step.
                SpUtils.put(getContext(), "extra_game_hot_cold_period_num", number);

                boolean hotCoCheck = hotColdSwitch.isChecked();
                SpUtils.putBoolean(getContext(), "extra_game_hot_cold_explain_show", hotCoCheck);
                boolean missCheck = missSwitch.isChecked();
                SpUtils.putBoolean(getContext(), "extra_game_miss_explain_show", missCheck);
                // The listener gets the same three values that were just written; the panel closes
                // only after the listener returns.
                if (changeListener != null) {
                    changeListener.onSettingChanged(hotCoCheck, missCheck, number);
                }
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        // The defaults are TRUE, so both switches start checked when nothing has been saved yet.
        // The cast expects a Boolean to be stored under each key.
        boolean showHotCold = (Boolean) SpUtils.get(getContext(), "extra_game_hot_cold_explain_show", Boolean.TRUE);
        boolean showMiss = (Boolean) SpUtils.get(getContext(), "extra_game_miss_explain_show", Boolean.TRUE);

        hotColdSwitch.setChecked(showHotCold);
        missSwitch.setChecked(showMiss);

        // Any stored value other than 50 or 100 falls to the default branch. For example, 30
        // checks the 20 option, and the next confirm then saves 20.
        int number = (int) SpUtils.get(getContext(), "extra_game_hot_cold_period_num", 20);
        switch (number) {
            case 50:
                period50Radio.setChecked(true);
                break;
            case 100:
                period100Radio.setChecked(true);
                break;
            default:
                period20Radio.setChecked(true);
                break;
        }
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void show() {

    }

    /**
     * Only one change listener is kept; a second call replaces the first.
     */
    public void setOnChangeClickListener(OnSettingChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Called with the two switch states and the chosen period, in that order.
     */
    public interface OnSettingChangeListener {
        void onSettingChanged(boolean hotCoCheck, boolean missCheck, int number);
    }
}
