/*
 * A PopupBase version of the user amount panel that uses the same layout and shows the unsettled
 * amount and today's win/loss from UserSession. Views are looked up and wired in the constructor,
 * and the figures are refreshed in onShow just before the popup appears. The fund entry closes a
 * non-main top activity, posts HomeEvent(10) on the default EventBus and dismisses; trial accounts
 * ("login_trial") do not see it.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import popup.PopupBase;

import com.csy.g888act.R;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.utils.CommonUtils;

import app.UserSession;

import org.greenrobot.eventbus.EventBus;

import util.ActivityStack;
import util.SpUtils;

public class UserAmtInfoPopup extends PopupBase implements View.OnClickListener {

    private TextView unsettledAmtText;
    private TextView todayWinText;
    private TextView fundText;
    private Context context;
    private String userType; //账号类型

    public UserAmtInfoPopup(Context context) {
        super(context);
        this.context = context;

        // This relies on PopupBase having created the content view by the time super(context)
        // returns; otherwise the fields stay null and bindClicks throws.
        findViews();
        bindClicks();
    }

    @Override
    public View createContentView() {
        return createPopupById(R.layout.dialog_user_amt_info);
    }

    private void bindClicks() {
        unsettledAmtText.setOnClickListener(this);
        todayWinText.setOnClickListener(this);
        fundText.setOnClickListener(this);
    }

    private void findViews() {
        unsettledAmtText = findViewById(R.id.tv_unsettled_amt);
        todayWinText = findViewById(R.id.tv_today_win);
        fundText = findViewById(R.id.tv_fund);
    }

    @Override
    public void onClick(View v) {
        // Only the fund view is handled; the other two registered views fall through with no
        // effect.
        if (v.getId() == R.id.tv_fund) {
            // 当前界面不是首页时关闭它
            if (!(ActivityStack.getTopActivity() instanceof MainActivity)) {
                // Only the single top activity is finished; anything below it in the stack stays
                // open. The event is posted after the finish call.
                ActivityStack.getTopActivity().finish();
            }
            EventBus.getDefault().post(new HomeEvent(10));

            dismiss();
        }
    }

    @Override
    public void onShow(View anchorView) {
        // Refreshing before super.onShow means the popup never appears with stale figures from an
        // earlier open.
        refreshAmounts();
        super.onShow(anchorView);
    }

    /**
     * Public, so a caller can also refresh the figures while the popup is open.
     */
    public void refreshAmounts() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null) {
            // 用户没有登录
            dismiss();
            return;
        }

        unsettledAmtText.setText(CommonUtils.formatMoney(userInfo.unSettleAmount));
        todayWinText.setText(CommonUtils.formatMoney(userInfo.todayWinLose));

        // The user type is read again on every refresh, so a stored change takes effect on the
        // next open.
        userType = (String) SpUtils.get(context, "pref_usertype", "");
        if("login_trial".equals(userType)){
            //试玩账号, 不允许充值
            fundText.setVisibility(View.GONE);
        } else {
            fundText.setVisibility(View.VISIBLE);
        }
    }
}
