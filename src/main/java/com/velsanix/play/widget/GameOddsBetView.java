/*
 * Bottom bet bar for the odds screens. It holds quick amounts, a free amount field, the user's
 * balance, a fold toggle for the quick amounts and a checkbox that keeps the typed amount as a
 * preset in SpUtils. updateSummary reads the shared BetSlip (odds, child and parent play info,
 * selectedCount, selectedNums), or for two play groups the BetCache and YiLouBetCache maps, and
 * turns the selection into a bet count and a total shown through buildSelectedText. While
 * attached, the view is registered on EventBus so that UserInfoEvent can refresh the balance, and
 * cancel posts OddsBetCancelEvent. showView restores the preset, and reset and dismiss both hide
 * the bar.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csy.g888act.R;
import com.velsanix.play.event.OddsBetCancelEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.listener.ProxyOnclickListener;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.Combinations;
import com.velsanix.play.utils.Combinatorics;
import com.velsanix.play.utils.CommonUtils;

import app.BetCache;
import app.BetSlip;
import app.UserSession;
import app.YiLouBetCache;

import org.greenrobot.eventbus.EventBus;

import lottery.LotteryType2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.CloseListener;
import popup.PopupDialog;

import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

public class GameOddsBetView extends FrameLayout {
    public GameOddsBetView(@NonNull Context context) {
        this(context, null);
    }

    public GameOddsBetView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView amountView1;
    private TextView amountView2;
    private TextView amountView3;
    private TextView amountView4;
    private TextView amountView5;
    private TextView editAmountView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView selectedNumView,balanceView;
    private EditText amountInput;
    private LinearLayout fastAmountLayout;
    private CheckBox presetCheckBox;
    private ImageView foldIcon;
    private ConfirmListener confirmListener;
    /**
     * Tracks whether the quick-amount row is shown. It starts true, and the fold icon flips it.
     */
    private boolean fastAmountVisible = true;

    /**
     * The tapped button's text becomes the amount. updateSummary then runs twice, here and from
     * the TextWatcher, and a checked preset box also stores the new value.
     */
    private OnClickListener amountClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            amountInput.setText(textView.getText());
            updateSummary();
        }
    };

    public GameOddsBetView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Looks up every view after view_bet is inflated into this layout, and all other methods rely
     * on these fields. Only the three-argument constructor calls it, and the other constructors
     * chain to that one.
     */
    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_bet, this);

        amountView1 = findViewById(R.id.game_bet_amount1);
        amountView1.setOnClickListener(amountClickListener);

        amountView2 = findViewById(R.id.game_bet_amount2);
        amountView2.setOnClickListener(amountClickListener);

        amountView3 = findViewById(R.id.game_bet_amount3);
        amountView3.setOnClickListener(amountClickListener);

        amountView4 = findViewById(R.id.game_bet_amount4);
        amountView4.setOnClickListener(amountClickListener);

        amountView5 = findViewById(R.id.game_bet_amount5);
        amountView5.setOnClickListener(amountClickListener);

        editAmountView = findViewById(R.id.game_bet_amount_edit);
        balanceView = findViewById(R.id.tvAmount);
        fastAmountLayout = findViewById(R.id.llFastAmount);
        foldIcon = findViewById(R.id.ivCloseFastAmount);
        // Hides or shows only the quick-amount row, and the icon switches to the up arrow while
        // the row is hidden.
        foldIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fastAmountVisible){
                    fastAmountVisible = false;
                    fastAmountLayout.setVisibility(View.GONE);
                    foldIcon.setImageResource(R.mipmap.ic_arraw_up_bet_view);
                }else{
                    fastAmountVisible = true;
                    fastAmountLayout.setVisibility(View.VISIBLE);
                    foldIcon.setImageResource(R.mipmap.ic_arraw_down_bet_view);
                }
            }
        });

        editAmountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OddsSetAmountView amountSet = new OddsSetAmountView(getContext());
                // The amount-setting popup takes 70% of the screen width and wraps its height.
                // Closing it reloads the five quick amounts.
                int width = (int) (ScreenUtils.getScreenWidth() * 0.7);
                final PopupDialog popupDialog = new PopupDialog(getContext(), amountSet, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupDialog.setCloseListener(new CloseListener() {
                    @Override
                    public void close() {
                        refreshQuickAmounts();
                    }
                });
                popupDialog.show();
            }
        });

        cancelView = findViewById(R.id.game_bet_cancel);
        confirmView = findViewById(R.id.game_bet_confim);
        // 双击防护
        confirmView.setOnClickListener(new ProxyOnclickListener(500) {
            @Override
            public void onSingleClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        selectedNumView = findViewById(R.id.game_bet_choose_num);
        amountInput = findViewById(R.id.game_bet_amount_input);

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                EventBus.getDefault().post(new OddsBetCancelEvent());
            }
        });

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSummary();
                // presetCheckBox is assigned further down in initView, which works because no text
                // change happens before then. While the box is checked, each edit overwrites the
                // stored preset with the trimmed text.
                if (presetCheckBox.isChecked()) {
                    SpUtils.put(getContext(), "extra_activity_banner_type", amountInput.getText().toString().trim());
                }
            }
        });

        presetCheckBox = findViewById(R.id.game_preset_amount_cb);
        presetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores the current trimmed amount as the preset. Unchecking deletes it
                // and empties the field, which in turn refreshes the summary.
                if (isChecked) {
                    SpUtils.put(getContext(), "extra_activity_banner_type", amountInput.getText().toString().trim());
                } else {
                    SpUtils.remove(getContext(), "extra_activity_banner_type");
                    amountInput.setText("");
                }
            }
        });
        // The balance is set once here and afterwards changes only through userRefresh.
        balanceView.setText(CommonUtils.formatMoney(UserSession.getInstance().getUserInfo().balance));
        refreshQuickAmounts();
    }

    private void refreshQuickAmounts() {
        List<String> configs = BetSlip.getInstance().loadBetAmounts(getContext());
        // Exactly five stored amounts are used, in order. A null list or any other size falls back
        // to 50, 100, 200, 500 and 1000.
        if (configs != null && configs.size() == 5) {
            amountView1.setText(configs.get(0));
            amountView2.setText(configs.get(1));
            amountView3.setText(configs.get(2));
            amountView4.setText(configs.get(3));
            amountView5.setText(configs.get(4));
        } else {
            amountView1.setText("50");
            amountView2.setText("100");
            amountView3.setText("200");
            amountView4.setText("500");
            amountView5.setText("1000");
        }
    }

    public String getBetAmount() {
        return amountInput.getText().toString();
    }

    /**
     * Unlike dismiss, this also clears every selection in the shared BetSlip. A checked preset box
     * keeps the amount, so the next bet starts with it.
     */
    public void reset() {
        BetSlip.getInstance().clearAll();
        setVisibility(GONE);
        if (!presetCheckBox.isChecked()) {
            amountInput.setText("");
        }
        updateSummary();
    }

    /**
     * Hides the bar but leaves BetSlip untouched, so the selection is still there at the next
     * showView.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (!presetCheckBox.isChecked()) {
            amountInput.setText("");
        }
        updateSummary();
    }

    /**
     * A totalMoney of -1 means no amount was entered, so only the count is shown. The blue span
     * starts at index 3, just after the three-character prefix, and covers the count's digits; for
     * example, a count of 12 colours the range [3, 5). The red span runs from just after 共计 up to
     * 元.
     */
    private SpannableString buildSelectedText(int count, double totalMoney) {
        // 注数用蓝色，金额用红色
        String str;
        if (totalMoney == -1) {
            str = "已选 " + count + " 注";
        } else {
            str = "已选 " + count + " 注 共计" + CommonUtils.formatInteger(totalMoney) + "元";
        }

        SpannableString spannableString = new SpannableString(str);

        // 设置特定部分的颜色
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_blue)), 3, String.valueOf(count).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the string built with a total contains 元, so the red span is skipped otherwise.
        if (str.contains("元")) {
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_red)), str.indexOf("共计") + 2, str.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;

    }

    /**
     * Makes the bar visible and restores the preset amount saved in SpUtils. String.valueOf turns
     * a stored null into the text null, which is why that text is also checked. Checking the box
     * may first store the old input, but the following setText goes through the TextWatcher and
     * writes the preset back.
     */
    public void showView() {
        setVisibility(VISIBLE);
        updateSummary();
        try {
            String extraAmount = String.valueOf(SpUtils.get(getContext(), "extra_activity_banner_type", ""));
            if (StringUtils.isEmpty(extraAmount) || "null".equals(extraAmount)) {
                presetCheckBox.setChecked(false);
            } else {
                presetCheckBox.setChecked(true);
                amountInput.setText(extraAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects a second registration of the same subscriber, so this check lets the
        // view be attached again without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from holding and calling into a view that has left
        // the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Computes a bet count and a total, leaving totalMoney at -1 when the amount field is empty.
     * Two special play groups are counted from cache maps and return early. Otherwise the branch
     * is chosen by childInfo.playGroupId together with parentInfo.lotteryTypeId and
     * BetSlip.selectedCount.
     */
    public void updateSummary() {


        int betCount = 1;
        double totalMoney = -1;
        // Counts the values in BetCache's bets map. For example, 4 bets with amount 10 show 4 bets
        // and a total of 40.
        if (BetSlip.getInstance().childInfo != null && BetSlip.getInstance().childInfo.playGroupId == -3) {
            List<?> views = new ArrayList<>(BetCache.getInstance().bets.values());
            String betAmountStr = amountInput.getText().toString();

            if (!TextUtils.isEmpty(betAmountStr)) {
                double betAmount = Double.parseDouble(betAmountStr);
                totalMoney = betAmount * views.size();
                selectedNumView.setText(buildSelectedText(views.size(), totalMoney));
            } else {
                selectedNumView.setText(buildSelectedText(views.size(), -1));
            }
            return;
        }

        // Same as above, but counts over YiLouBetCache.
        if (BetSlip.getInstance().childInfo != null && BetSlip.getInstance().childInfo.playGroupId == -4) {
            List<?> views = new ArrayList<>(YiLouBetCache.getInstance().bets.values());
            String betAmountStr = amountInput.getText().toString();

            if (!TextUtils.isEmpty(betAmountStr)) {
                double betAmount = Double.parseDouble(betAmountStr);
                totalMoney = betAmount * views.size();
                selectedNumView.setText(buildSelectedText(views.size(), totalMoney));
            } else {
                selectedNumView.setText(buildSelectedText(views.size(), -1));
            }
            return;
        }

        List<OddsInfo> odds = BetSlip.getInstance().odds;
        LotteryPlayChildInfo childInfo = BetSlip.getInstance().childInfo;
        LotteryPlayParentInfo parentInfo = BetSlip.getInstance().parentInfo;

        String betAmountStr = amountInput.getText().toString();
        // Leaves the previous text unchanged when no child play is set.
        if (childInfo == null)
            return;
        // These cases count one bet whatever is selected, and the typed amount is the total.
        if ((childInfo.playGroupId == 196 && parentInfo.lotteryTypeId == LotteryType2.PCDanDan.lotteryTypeId)) {
            betCount = 1;
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr);
            }
        } else if ((childInfo.playGroupId == 149 || childInfo.playGroupId == 178) && parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId) {
            betCount = 1;
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr);
            }
        } else if (childInfo.playGroupId == 180 && parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId) {
            // The count is a combination count over the selected odds, with the group size taken
            // from the first odd's playGroupId.
            betCount = countCombinations(odds, childInfo);
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr) * betCount;
            }
        } else if (childInfo.playGroupId == 189 && parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId) {
            // The total multiplies the amount by the number of combinations that groupOdds builds
            // from the selection.
            List<List<OddsInfo>> combos = groupOdds(odds);
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr) * combos.size();
            }
        } else if ((parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId && childInfo.playGroupId == 453)
                || (parentInfo.lotteryTypeId == LotteryType2.GD11X5.lotteryTypeId && childInfo.playGroupId == 726 && BetSlip.getInstance().selectedCount == 740)) {
            // Odds in odd positions go to the first column and those in even positions to the
            // second, and the bet count is the product of the two sizes. For example, positions 1
            // and 3 plus positions 2, 4 and 6 give 2 × 3 = 6 bets, or 60 at amount 10. An empty
            // column gives 0 and leaves the total at -1.
            List<OddsInfo> first = new ArrayList<>();
            List<OddsInfo> second = new ArrayList<>();
            for (int i = 0; i < odds.size(); i++) {
                if (odds.get(i).position % 2 == 0) {
                    second.add(odds.get(i));
                } else {
                    first.add(odds.get(i));
                }
            }
            betCount = first.size() * second.size();
            if (betCount <= 0) {
                betCount = 0;
            } else {
                if (!TextUtils.isEmpty(betAmountStr)) {
                    totalMoney = Double.parseDouble(betAmountStr) * betCount;
                }
            }
        } else if ((parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId && childInfo.playGroupId == 454) || (parentInfo.lotteryTypeId == LotteryType2.GD11X5.lotteryTypeId && childInfo.playGroupId == 726 && BetSlip.getInstance().selectedCount == 741)) {
            // Same idea over three columns, split by position modulo 3: remainder 1 goes to the
            // first, 2 to the second and 0 to the third. For example, positions 1, 2, 3 and 6 give
            // 1 × 1 × 2 = 2 bets.
            List<OddsInfo> second = new ArrayList<>();
            List<OddsInfo>  first = new ArrayList<>();
            List<OddsInfo>  third = new ArrayList<>();
            for (int i = 0; i < odds.size(); i++) {
                int position = odds.get(i).position % 3;
                if (position == 0) {
                    third.add(odds.get(i));
                } else if (position == 1) {
                    first.add(odds.get(i));
                } else {
                    second.add(odds.get(i));
                }
            }
            betCount = second.size() * first.size() * third.size();
            if (betCount <= 0) {
                betCount = 0;
            } else {
                if (!TextUtils.isEmpty(betAmountStr)) {
                    totalMoney = Double.parseDouble(betAmountStr) * betCount;
                }
            }
        } else if ((parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId && childInfo.playGroupId == 457)) {
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr);
            }
        } else if ((parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId && childInfo.playGroupId == 458)) {
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr);
            }
        } else if ((parentInfo.lotteryTypeId == LotteryType2.ShiShiCai.lotteryTypeId || parentInfo.lotteryTypeId == LotteryType2.ShiFen.lotteryTypeId|| parentInfo.lotteryTypeId == LotteryType2.SaiChe.lotteryTypeId) && childInfo.playGroupId == -1) {
            // Each selected odd is combined with each number in selectedNums, so 2 odds and 3
            // numbers give 6 bets.
            List<String> num = BetSlip.getInstance().selectedNums;
            betCount = odds.size() * num.size();
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr) * odds.size() * num.size();
            }
        } else if ((parentInfo.lotteryTypeId == LotteryType2.GD11X5.lotteryTypeId && childInfo.playGroupId == 725)) {
            // Joins the detail names with commas, drops the trailing comma and splits the result
            // back into an array for Combinations.
            StringBuilder balls = new StringBuilder();
            for (OddsInfo oddsInfo : odds) {
                balls.append(oddsInfo.detailName).append(",");
            }
            String joinedBalls = balls.toString();
            if (joinedBalls.length() > 0) {
                joinedBalls = joinedBalls.substring(0, balls.length() - 1);
            }
            // A selectedCount of 2275 counts 2-ball combinations and 2276 counts 3-ball ones. Any
            // other value, or an exception thrown by Combinations, leaves the multiplier at 1.
            int type = BetSlip.getInstance().selectedCount;
            //数目
            int length = 1;
            if (type == 2275) {
                String[] array = joinedBalls.split(",");
                try {
                    Combinations combinations = new Combinations(array, 2);
                    //组合结果
                    Object[][] result = combinations.getResult();
                    length = result.length;
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            } else if (type == 2276) {
                String[] array = joinedBalls.split(",");
                try {
                    Combinations combinations = new Combinations(array, 3);
                    //组合结果
                    Object[][] result = combinations.getResult();
                    length = result.length;
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr) * length;
            }
        } else {
            // Default case: one bet per selected odd. With no amount entered, only the count is
            // shown and the method returns early.
            betCount = odds.size();
            if (!TextUtils.isEmpty(betAmountStr)) {
                totalMoney = Double.parseDouble(betAmountStr) * odds.size();
            } else {
                selectedNumView.setText(buildSelectedText(odds.size(), -1));
                return;
            }
        }
        selectedNumView.setText(buildSelectedText(betCount, totalMoney));
    }

    /**
     * Returns an empty list for null or empty input. Otherwise the group size comes from
     * selectedCount: 1 and 3 give 3; 2, 4 and 5 give 2; 6 gives 4; anything else gives 0.
     */
    private List<List<OddsInfo>> groupOdds(List<OddsInfo> originalList) {
        if (originalList == null || originalList.size() < 1) {
            return new ArrayList<>();
        }
        int length = 0;
        switch (BetSlip.getInstance().selectedCount) {
            case 1:
            case 3:
                length = 3;
                break;
            case 2:
            case 4:
            case 5:
                length = 2;
                break;
            case 6:
                length = 4;
                break;
        }
        return Combinatorics.combinations(originalList, length);
    }

    /**
     * Returns 1 when nothing is selected. Otherwise every odd is taken to share the first one's
     * playGroupId, which sets the group size: 181/185 give 2, 182/186 give 3, 183/187 give 4,
     * 184/188 give 5 and any other value gives 0. For example, 6 odds in group 182 call
     * combinationCount(6, 3).
     */
    private int countCombinations(List<OddsInfo> odds, LotteryPlayChildInfo childInfo) {
        if (odds == null || odds.size() < 1) {
            return 1;
        }
        int count = odds.size();
        OddsInfo oddsInfo = odds.get(0);

        int length = 0;

        switch (oddsInfo.playGroupId) {
            case 181:
            case 185:
                length = 2;
                break;
            case 182:
            case 186:
                length = 3;
                break;
            case 183:
            case 187:
                length = 4;
                break;
            case 184:
            case 188:
                length = 5;
                break;
        }

        return Combinatorics.combinationCount(count, length);
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Delivered on the main thread because it updates a TextView. It skips the update when the
     * session has no user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent event) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (null == userInfo) return;
        balanceView.setText(CommonUtils.formatMoney(userInfo.balance));
    }
}
