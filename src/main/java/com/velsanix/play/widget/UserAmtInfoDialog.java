/*
 * A title-less dialog pinned to the top-right corner that shows the logged-in user's unsettled
 * amount and today's win/loss from UserSession, plus a fund entry. Tapping the fund entry posts
 * HomeEvent(10) on the default EventBus and closes the dialog. The account type comes from
 * SharedPreferences through SpUtils, and trial accounts ("login_trial") get the fund entry hidden.
 */
package com.velsanix.play.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.csy.g888act.R;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.utils.CommonUtils;

import app.UserSession;

import org.greenrobot.eventbus.EventBus;

import util.DensityUtils;
import util.SpUtils;
import app.util.StringUtils;

public class UserAmtInfoDialog extends Dialog implements View.OnClickListener{

    private TextView tv_unsettled_amt;
    private TextView tv_today_win;
    private TextView tv_fund;
    private Context context;
    /**
     * Once a non-empty value is read in show, it is kept for the life of this dialog and never
     * read again.
     */
    private String userType; //账号类型


    public UserAmtInfoDialog(@NonNull Context context) {
        // Uses the dialogstyle theme when no theme is given.
        this(context, R.style.dialogstyle);
    }

    public UserAmtInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // With TOP|RIGHT gravity, lp.x and lp.y act as offsets in from the right and top edges
        // rather than from the left.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = DensityUtils.dpToPx(context, 5.0F); //right margin in pixel
        lp.y = DensityUtils.dpToPx(context, 40.0F); //top margin in pixel
        setContentView(R.layout.dialog_user_amt_info);
        // findViews must run before bindClicks, which dereferences the view fields.
        findViews();
        bindClicks();
    }

    private void bindClicks() {
        // All three views get this listener, but onClick reacts only to the fund view; taps on the
        // other two do nothing.
        tv_unsettled_amt.setOnClickListener(this);
        tv_today_win.setOnClickListener(this);
        tv_fund.setOnClickListener(this);
    }

    private void findViews() {
        tv_unsettled_amt = findViewById(R.id.tv_unsettled_amt);
        tv_today_win = findViewById(R.id.tv_today_win);
        tv_fund = findViewById(R.id.tv_fund);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_fund) {
            EventBus.getDefault().post(new HomeEvent(10));
            dismiss();
        }
    }


    @Override
    public void show() {
        // super.show() comes first because Dialog runs onCreate on the first show; the view fields
        // are null until then, and setting text earlier would throw.
        super.show();
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // With no logged-in user, the dialog closes right after opening and the amounts are left
        // as they were.
        if (userInfo == null) {
            // 用户没有登录
            dismiss();
            return;
        }
        tv_unsettled_amt.setText(CommonUtils.formatMoney(userInfo.unSettleAmount));
        tv_today_win.setText(CommonUtils.formatMoney(userInfo.todayWinLose));

        // The preference is read only while userType is empty, so an unset preference ("" default)
        // is retried on every show.
        if (StringUtils.isEmpty(userType)) {
            userType = (String) SpUtils.get(context, "pref_usertype", "");
        }
        // Putting the constant first keeps the check false, not a crash, if the stored value comes
        // back null.
        if("login_trial".equals(userType)){
            //试玩账号, 不允许充值
            tv_fund.setVisibility(View.GONE);
        } else {
            tv_fund.setVisibility(View.VISIBLE);
        }
    }
}
