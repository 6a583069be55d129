/*
 * Shows a daily sign-in activity and lets the user sign in once per day. Each time the fragment is
 * shown again it fetches the activity state from the server and stores it in signInInfo.
 * showSignInInfo then redraws the screen from that state: condition and status texts, the rule
 * text, a web view of the activity content, a progress row and four table lists. Tapping the
 * sign-in button calls submitSignIn, which shows a success popup, updates the local state at once
 * and then reloads quietly. The views, adapters and popup that every other method uses are created
 * in preInit, so those methods need it to have run first.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.SingleInEventProgressAdapter;
import com.velsanix.play.adapter.SingleInEventTableAdapter;
import com.velsanix.play.event.CleanRedTipEvent;
import com.velsanix.play.model.SignInInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.DialogSignInSuccessView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import item.ListItem;

import org.jsoup.nodes.Document;

import popup.CloseListener;
import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;
import org.jsoup.Jsoup;

public class SingleInEventFragment extends BasicFragment {

    private LinearLayout signInButtonLayout;

    private TextView signInText;

    private TextView condition1Text;

    private TextView condition1StatusText;

    private TextView rechargeConditionText;

    private TextView rechargeStatusText;

    private TextView betConditionText;

    private TextView betStatusText;

    private TextView ruleText;

    private TextView signInDayText;

    private TextView runningWaterText;

    private TextView ruleTitleText;

    private TextView rechargeTableTitle;

    private TextView betTableTitle;

    private ConstraintLayout rechargeConditionLayout;

    private ConstraintLayout betConditionLayout;

    private WebView ruleWebView;

    /**
     * Last sign-in state, either from the server or patched locally after a sign-in; null until
     * the first load succeeds.
     */
    private SignInInfo signInInfo;

    private DialogSignInSuccessView successDialogView;

    private PopupDialog popupDialog;

    private RecyclerView progressRecycler;

    private RecyclerView dayRecycler;

    private RecyclerView amountRecycler;

    private RecyclerView rechargeRecycler;

    private RecyclerView betRecycler;

    private SingleInEventProgressAdapter progressAdapter;

    private SingleInEventTableAdapter dayAdapter;

    private SingleInEventTableAdapter amountAdapter;

    private SingleInEventTableAdapter betAdapter;

    private SingleInEventTableAdapter rechargeAdapter;

    /**
     * These backing lists are given to the adapters in preInit and are refilled in place, each
     * refill followed by notifyDataSetChanged, rather than replaced with new list objects.
     */
    private List<ListItem> progressItems = new ArrayList<ListItem>();

    private List<ListItem> dayItems = new ArrayList<ListItem>();

    private List<ListItem> amountItems = new ArrayList<ListItem>();

    private List<ListItem> betItems = new ArrayList<ListItem>();

    private List<ListItem> rechargeItems = new ArrayList<ListItem>();

    /**
     * Parses content with Jsoup and puts a centered title line and a grey time line at the top of
     * the body. It then appends a script that sets every img to 100% width and auto height so
     * images fit the web view's width.
     */
    public static String buildContentHtml(String content, String title, String timeDefine) {
        // Starts as the raw content so that, if parsing throws, the caller still gets the
        // unchanged content, without the title lines or the image script.
        String result = content;
        String titleHtml = "<div style=\" text-align:center;font-size:18px;margin-top:15px;\">" + title + "</div>\n"
                + "<div style=\" text-align:center;font-size:14px;margin-top:10px;color:#999999;\">" + timeDefine + "</div>";
        try {
            Document doc = Jsoup.parse(content);
            doc.body().prepend(titleHtml);
            result = doc.toString() + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';" +
                    "imgs[i].style.height = 'auto';}</script>";
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * On success the local copy is updated first so the screen changes at once: signedDays goes up
     * by one, signIn becomes true, and the complete flag is set when the new signedDays reaches
     * taskDays. For example, signedDays 6 with taskDays 7 becomes 7 of 7, so the flag is set. A
     * silent reload then replaces these values with the server's.
     */
    private void submitSignIn() {
        // The loading indicator shown here is dismissed in both callbacks, so it never stays up
        // after the request ends.
        LoadingUtils.show(requireContext());
        HttpRequests.get(AppConfig.getInstance().signInUrl,
                new BaseParam(), this, new BaseResultCallback<String>() {
                    @Override
                    public void onSuccess(String str) {
                        LoadingUtils.dismiss();
                        // The popup and its close handling are set up in preInit and
                        // initListeners.
                        popupDialog.show();
                        // If no load has succeeded yet, signInInfo is null and only the reload
                        // below updates the screen.
                        if (null != signInInfo) {
                            signInInfo.signedDays++;
                            signInInfo.signIn = true;
                            signInInfo.signCompleteFlag = signInInfo.signedDays >= signInInfo.taskDays;
                            showSignInInfo(signInInfo);
                        }
                        // Passing false means no indicator and no toast on failure, so a failed
                        // refresh stays silent while the success popup is showing.
                        loadSignInInfo(false);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        LoadingUtils.dismiss();
                        showToast(e.getMsg());
                    }
                });
    }

    /**
     * The loading flag controls both whether the indicator is shown and whether a failure is
     * reported as a toast.
     */
    private void loadSignInInfo(final boolean loading) {
        if (loading) {
            LoadingUtils.show(requireContext());
        }
        HttpRequests.get(AppConfig.getInstance().signInInfoUrl,
                new BaseParam(), this, new BaseResultCallback<SignInInfo>() {
                    @Override
                    public void onSuccess(SignInInfo data) {
                        if (loading) {
                            LoadingUtils.dismiss();
                        }
                        // A null result keeps the previous state and leaves the screen as it was.
                        if (data == null) {
                            return;
                        }
                        // The field is set before showSignInInfo runs, so the field and its
                        // parameter are the same object there.
                        signInInfo = data;
                        showSignInInfo(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (loading) {
                            LoadingUtils.dismiss();
                            showToast(e.getMsg());
                        }
                    }
                });
    }

    /**
     * Sets an empty arguments bundle, and nothing in this fragment reads arguments.
     */
    public static SingleInEventFragment newInstance() {
        Bundle args = new Bundle();
        SingleInEventFragment fragment = new SingleInEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both callers pass the object held in signInInfo, so this method reads data and signInInfo
     * interchangeably.
     */
    private void showSignInInfo(SignInInfo data) {
        // The progress grid gets one column per task day, so all days sit in a single row; for
        // example, taskDays 7 gives 7 columns. taskDays must be at least 1, because
        // GridLayoutManager rejects a span count below 1.
        progressItems.clear();
        progressRecycler.setLayoutManager(new GridLayoutManager(requireContext(), signInInfo.taskDays, RecyclerView.VERTICAL, false));
        for (int i = 0; i < signInInfo.taskDays; i++) {
            ListItem item = new ListItem();
            // Cells carry no text; the progress itself is applied later through setProgress.
            item.setText("");
            progressItems.add(item);
        }
        condition1Text.setText(Html.fromHtml(String.format(getResources().getString(R.string.single_in_condition1),
                String.valueOf(signInInfo.taskDays))));

        signInDayText.setText(String.format(getResString(R.string.continuous_check_in_day), String.valueOf(signInInfo.taskDays)));
        ruleTitleText.setText(String.format(getResString(R.string.check_in_day_tip), signInInfo.taskDays));
        List<ListItem> days = new ArrayList<>();
        List<ListItem> amounts = new ArrayList<>();
        List<ListItem> rechargeAmounts = new ArrayList<>();
        List<ListItem> betAmounts = new ArrayList<>();
        // Used when the activity has no dates, or either date is shorter than 10 characters.
        String dateDefine = getResString(R.string.valid_all_year_round);
        String rechargeRuleTip = "";
        String betRuleTip = "";
        String rechargeTypeParam = "";
        String betTypeParam = "";
        // -1 means no condition has been seen yet; it stays -1, and is formatted as -1 into the
        // text, when there are no conditions.
        int minRunningWaterConditionPercent = -1;
        if (null != signInInfo.signInActivityDTO) {
            if (!StringUtils.isEmpty(signInInfo.signInActivityDTO.activityStartDate) &&
                    !StringUtils.isEmpty(signInInfo.signInActivityDTO.activityEndDate)) {
                // Only the leading 10 characters of each date are kept, so a date followed by a
                // time is cut to the date part and shown as start ~ end.
                if (signInInfo.signInActivityDTO.activityStartDate.length() >= 10 &&
                        signInInfo.signInActivityDTO.activityEndDate.length() >= 10) {
                    dateDefine = signInInfo.signInActivityDTO.activityStartDate.substring(0, 10) +
                            " ~ " + signInInfo.signInActivityDTO.activityEndDate.substring(0, 10);
                }
            }
            // When recharge is disabled its section is hidden, and its rule tip and type parameter
            // stay empty, which leaves those slots blank in the rule text.
            if (signInInfo.signInActivityDTO.isEnableRecharge()) {
                rechargeTableTitle.setVisibility(View.VISIBLE);
                rechargeRecycler.setVisibility(View.VISIBLE);
                rechargeConditionLayout.setVisibility(View.VISIBLE);
                // Single-recharge mode reads the single flag and amount and the single label.
                // Otherwise the daily flag, amount and label are used.
                if (signInInfo.signInActivityDTO.isSingleRecharge()) {
                    if (data.singleRechargeFlag) {
                        rechargeStatusText.setSelected(true);
                        rechargeStatusText.setText(getResString(R.string.completed));
                    } else {
                        rechargeStatusText.setSelected(false);
                        rechargeStatusText.setText(getResString(R.string.undone));
                    }
                    rechargeConditionText.setText(Html.fromHtml(String.format(getResources().getString(R.string.single_in_recharge_condition),
                            CommonUtils.formatInteger(data.singleRechargeAmount),
                            String.valueOf(data.signCount),
                            getResString(R.string.single)
                    )));
                } else {
                    if (data.dayRechargeFlag) {
                        rechargeStatusText.setSelected(true);
                        rechargeStatusText.setText(getResString(R.string.completed));
                    } else {
                        rechargeStatusText.setSelected(false);
                        rechargeStatusText.setText(getResString(R.string.undone));
                    }
                    rechargeConditionText.setText(Html.fromHtml(String.format(getResources().getString(R.string.single_in_recharge_condition),
                            CommonUtils.formatInteger(data.dayRechargeAmount),
                            String.valueOf(data.signCount),
                            getResString(R.string.single_day)
                    )));
                }
                rechargeRuleTip = getResString(R.string.check_in_recharge_rule3);
                rechargeTypeParam = getResString(R.string.recharge2);
            } else {
                rechargeTableTitle.setVisibility(View.GONE);
                rechargeRecycler.setVisibility(View.GONE);
                rechargeConditionLayout.setVisibility(View.GONE);
            }
            // The bet section follows the same pattern, but it has only one mode, based on daily
            // bets.
            if (signInInfo.signInActivityDTO.isEnableBet()) {
                if (data.dayBetsFlag) {
                    betStatusText.setSelected(true);
                    betStatusText.setText(getResString(R.string.completed));
                } else {
                    betStatusText.setSelected(false);
                    betStatusText.setText(getResString(R.string.undone));
                }
                betTableTitle.setVisibility(View.VISIBLE);
                betRecycler.setVisibility(View.VISIBLE);
                betConditionLayout.setVisibility(View.VISIBLE);
                betRuleTip = getResString(R.string.check_in_bet_rule2);
                betTypeParam = getResString(R.string.bet2);
                betConditionText.setText(Html.fromHtml(String.format(getResources().getString(R.string.single_in_bet_condition),
                        CommonUtils.formatInteger(data.dayBetsAmount),
                        String.valueOf(data.signCount)
                )));
            } else {
                betTableTitle.setVisibility(View.GONE);
                betRecycler.setVisibility(View.GONE);
                betConditionLayout.setVisibility(View.GONE);
            }

            // Sorts the server list in place, in ascending order of weekRechargeDay, so table rows
            // run in day order.
            if (null != signInInfo.signInActivityDTO.signInActivityConditions) {
                Collections.sort(signInInfo.signInActivityDTO.signInActivityConditions, new Comparator<SignInInfo.SignInActivityDTODTO.SignInActivityConditionsDTO>() {
                    @Override
                    public int compare(SignInInfo.SignInActivityDTODTO.SignInActivityConditionsDTO o1, SignInInfo.SignInActivityDTODTO.SignInActivityConditionsDTO o2) {
                        return o1.weekRechargeDay - o2.weekRechargeDay;
                    }
                });
                // Every condition adds exactly one row to each of the four tables, which keeps the
                // columns aligned row by row.
                for (SignInInfo.SignInActivityDTODTO.SignInActivityConditionsDTO conditions : signInInfo.signInActivityDTO.signInActivityConditions) {
                    ListItem d = new ListItem();
                    d.setText(String.valueOf(conditions.weekRechargeDay));
                    days.add(d);
                    ListItem amount = new ListItem();
                    amount.setText(String.valueOf(conditions.fixedDiscountAmount));
                    amounts.add(amount);

                    ListItem rechargeItem = new ListItem();
                    // The recharge column uses the same single-versus-daily choice as the recharge
                    // condition text above.
                    if (signInInfo.signInActivityDTO.isSingleRecharge()) {
                        rechargeItem.setText(String.valueOf(conditions.singleRechargeAmount));
                    } else {
                        rechargeItem.setText(String.valueOf(conditions.dayRechargeAmount));
                    }
                    rechargeAmounts.add(rechargeItem);

                    ListItem betItem = new ListItem();
                    betItem.setText(String.valueOf(conditions.dayBetsAmount));
                    betAmounts.add(betItem);

                    // Keeps the smallest streamMultiple seen so far; for example, the values 3, 1,
                    // 2 give 3, then 1, and it stays 1.
                    if (minRunningWaterConditionPercent == -1) {
                        minRunningWaterConditionPercent = conditions.streamMultiple;
                    } else if (minRunningWaterConditionPercent > conditions.streamMultiple) {
                        minRunningWaterConditionPercent = conditions.streamMultiple;
                    }
                }
            }
        }

        // Set whether or not any conditions exist, so a missing list shows the -1 start value.
        runningWaterText.setText(String.format(getResString(R.string.check_in_backwater_limit), minRunningWaterConditionPercent));

        // The format arguments fill the rule template in this order: date range, recharge tip, bet
        // tip, task days, recharge type, bet type.
        ruleText.setText(Html.fromHtml(String.format(getResources().getString(R.string.single_in_rule), dateDefine,
                rechargeRuleTip, betRuleTip,
                String.valueOf(signInInfo.taskDays), rechargeTypeParam,
                betTypeParam
        )));
        // Without an activity DTO the web view is not reloaded and keeps whatever page it had.
        if (data.signInActivityDTO != null) {
            ruleWebView.loadDataWithBaseURL(null, buildContentHtml(data.signInActivityDTO.activityContent, "", ""), "text/html", "utf-8", null);
        }

        // The tables are refilled even when there is no DTO; in that case the lists end up empty.
        dayItems.clear();
        dayItems.addAll(days);
        dayAdapter.notifyDataSetChanged();

        amountItems.clear();
        amountItems.addAll(amounts);
        amountAdapter.notifyDataSetChanged();
        rechargeItems.clear();

        rechargeItems.addAll(rechargeAmounts);
        rechargeAdapter.notifyDataSetChanged();

        betItems.clear();
        betItems.addAll(betAmounts);
        betAdapter.notifyDataSetChanged();

        // After today's sign-in the button is dimmed and disabled. Its text switches to the
        // completed message once signedDays reaches taskDays, for example 7 of 7.
        if (data.signIn) {
            if (data.signedDays >= data.taskDays) {
                signInText.setText(String.format(getResString(R.string.successfully_signed_in_day), signInInfo.taskDays));
            } else {
                signInText.setText(getResString(R.string.signed_in_today));
            }
            signInButtonLayout.setAlpha(0.5f);
            signInButtonLayout.setEnabled(false);
        } else {
            signInText.setText(getResString(R.string.sign_in_now));
            signInButtonLayout.setAlpha(1f);
            signInButtonLayout.setEnabled(true);
        }
        progressAdapter.setProgress(data.signedDays, data.taskDays);

        // signCompleteFlag comes from the server or from the local patch in submitSignIn.
        if (data.signCompleteFlag) {
            condition1StatusText.setSelected(true);
            condition1StatusText.setText(getResString(R.string.completed));
        } else {
            condition1StatusText.setSelected(false);
            condition1StatusText.setText(getResString(R.string.undone));
        }
        // Posts a CleanRedTipEvent on the default EventBus for any subscriber, only when today's
        // task counts as complete.
        if (data.todayTaskComplete()) {
            EventBus.getDefault().post(new CleanRedTipEvent());
        }
    }

    /**
     * Each time the fragment becomes visible it reloads with the indicator, and failures are shown
     * as a toast.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadSignInInfo(true);
        }
    }

    /**
     * Left empty because all view setup happens in preInit.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        signInButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSignIn();
            }
        });
        // Closing the success view dismisses the popup that wraps it.
        successDialogView.setOnCloseListener(new CloseListener() {
            @Override
            public void close() {
                popupDialog.dismiss();
            }
        });
    }

    @Override
    protected void preInit(View view) {
        TextView backButton = view.findViewById(R.id.tv_actionbar_left);
        backButton.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_actionbar_title)).setText(getResString(R.string.check_in));
        signInButtonLayout = view.findViewById(R.id.llSignInBtn);
        signInText = view.findViewById(R.id.tvSignIn);
        condition1Text = view.findViewById(R.id.tvCondition1);
        condition1StatusText = view.findViewById(R.id.tvConditionStatue1);
        rechargeConditionText = view.findViewById(R.id.tvRechargeCondition);
        rechargeStatusText = view.findViewById(R.id.tvRechargeConditionStatue);
        rechargeConditionLayout = view.findViewById(R.id.rlRechargeCondition);
        ruleText = view.findViewById(R.id.tvRule);
        ruleTitleText = view.findViewById(R.id.tvRule2);
        ruleWebView = view.findViewById(R.id.webView);
        // JavaScript is enabled so that the image-sizing script added by buildContentHtml can run.
        ruleWebView.getSettings().setJavaScriptEnabled(true);
        signInDayText = view.findViewById(R.id.tvSignInDay);
        runningWaterText = view.findViewById(R.id.tvRunningWater);
        ruleTitleText = view.findViewById(R.id.tvRuleTitle);
        rechargeTableTitle = view.findViewById(R.id.tvTableTitleRecharge);
        betTableTitle = view.findViewById(R.id.tvTableTitleBet);

        betConditionText = view.findViewById(R.id.tvBetCondition);
        betStatusText = view.findViewById(R.id.tvBetConditionStatue);
        betConditionLayout = view.findViewById(R.id.rlBetCondition);

        progressRecycler = view.findViewById(R.id.recyclerViewProgress);
        progressAdapter = new SingleInEventProgressAdapter(requireContext(), progressItems);
        progressRecycler.setAdapter(progressAdapter);
        // A single divider decoration is created here and shared by all four table recyclers.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(com.csy.g888act.R.drawable.shape_single_in_divider_list));

        dayRecycler = view.findViewById(R.id.recyclerViewDay);
        dayRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        dayRecycler.addItemDecoration(dividerItemDecoration);
        dayAdapter = new SingleInEventTableAdapter(requireContext(), dayItems);
        dayRecycler.setAdapter(dayAdapter);

        amountRecycler = view.findViewById(R.id.recyclerViewAmount);
        amountRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        amountRecycler.addItemDecoration(dividerItemDecoration);
        amountAdapter = new SingleInEventTableAdapter(requireContext(), amountItems);
        amountRecycler.setAdapter(amountAdapter);

        betRecycler = view.findViewById(R.id.recyclerViewBet);
        betRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        betRecycler.addItemDecoration(dividerItemDecoration);
        betAdapter = new SingleInEventTableAdapter(requireContext(), betItems);
        betRecycler.setAdapter(betAdapter);

        rechargeRecycler = view.findViewById(R.id.recyclerViewRecharge);
        rechargeRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        rechargeRecycler.addItemDecoration(dividerItemDecoration);
        rechargeAdapter = new SingleInEventTableAdapter(requireContext(), rechargeItems);
        rechargeRecycler.setAdapter(rechargeAdapter);

        successDialogView = new DialogSignInSuccessView(requireContext());
        // The success popup takes 75% of the screen width and wraps its content in height.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.75f);
        popupDialog = new PopupDialog(requireContext(), successDialogView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_in_event;
    }
}
