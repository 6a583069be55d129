/*
 * Shows a bet entry bar whose bet count comes from the bets held in BetCache. It has five
 * quick-amount buttons, a free amount field, a count label and cancel and confirm buttons. Taps on
 * a quick amount and edits in the field both lead to updateSummary, which multiplies the number of
 * cached bets by the typed amount to build the confirm label. Cancel clears the shared BetSlip,
 * hides the view and posts OddsBetCancelEvent, while confirm forwards to the listener set through
 * setOnConfirmListener. The quick amounts come from BetSlip.loadBetAmounts and are reloaded
 * whenever the amount-editing popup closes.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csy.g888act.R;
import com.velsanix.play.event.OddsBetCancelEvent;
import com.velsanix.play.listener.ProxyOnclickListener;
import com.velsanix.play.utils.CommonUtils;

import app.BetCache;
import app.BetSlip;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import popup.CloseListener;
import popup.PopupDialog;

import util.ScreenUtils;

public class GameChanglongOddsBetView extends FrameLayout {
    public GameChanglongOddsBetView(@NonNull Context context) {
        this(context, null);
    }

    public GameChanglongOddsBetView(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameChanglongOddsBetView(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private TextView amountView1;
    private TextView amountView2;
    private TextView amountView3;
    private TextView amountView4;
    private TextView amountView5;
    private TextView editAmountView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView selectedNumView;
    private EditText amountInput;

    private ConfirmListener confirmListener;

    /**
     * All five quick-amount buttons share this listener, and the tapped button's own text becomes
     * the amount. updateSummary then runs twice: once here and once from the input's TextWatcher.
     */
    private OnClickListener amountClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            amountInput.setText(textView.getText());
            updateSummary();
        }
    };

    /**
     * Must run before anything else, because every field used by the other methods is looked up
     * here after view_bet is inflated into this layout. The constructors chain so that only the
     * three-argument one calls it.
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
        editAmountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // PopupDialog receives a width of 0 and a fixed height of 400 dp converted to
                // pixels.
                OddsSetAmountView amountSet = new OddsSetAmountView(getContext());
                int height = ScreenUtils.dpToPx(getContext(), 400);
                final PopupDialog popupDialog = new PopupDialog(getContext(), amountSet, 0, height);
                // Reloading on close makes the buttons show whatever BetSlip.loadBetAmounts
                // returns once the popup is dismissed.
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

        // The reset happens before the post, so receivers of OddsBetCancelEvent already see an
        // empty BetSlip and a hidden bar.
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
                // Runs on every edit, including the clearing done by reset.
                updateSummary();
            }
        });

        refreshQuickAmounts();
    }

    /**
     * The stored list is used only when it has exactly five entries, one per button in order. A
     * null list or any other size falls back to the defaults 10, 20, 50, 100 and 200.
     */
    private void refreshQuickAmounts() {
        List<String> configs = BetSlip.getInstance().loadBetAmounts(getContext());
        if (configs != null && configs.size() == 5) {
            amountView1.setText(configs.get(0));
            amountView2.setText(configs.get(1));
            amountView3.setText(configs.get(2));
            amountView4.setText(configs.get(3));
            amountView5.setText(configs.get(4));
        } else {
            amountView1.setText("10");
            amountView2.setText("20");
            amountView3.setText("50");
            amountView4.setText("100");
            amountView5.setText("200");
        }
    }

    /**
     * Clears every selection in the shared BetSlip, not just this view's state. Emptying the field
     * already refreshes the summary through the TextWatcher, and the explicit call repeats that
     * refresh.
     */
    public void reset() {
        BetSlip.getInstance().clearAll();
        setVisibility(GONE);
        amountInput.setText("");
        updateSummary();
    }

    /**
     * The bet count is the number of values in BetCache's bets map and does not depend on BetSlip.
     * For example, three cached bets with amount 20 give a count of 3 and a confirm label of
     * R.string.confirm followed by the formatted 60. An empty amount shows R.string.confirm1
     * formatted with 0.
     */
    public void updateSummary() {

        // 计算注数
        List<?> views = new ArrayList<>(BetCache.getInstance().bets.values());
        String betAmountStr = amountInput.getText().toString();
        String betCountFormat = getContext().getResources()
                .getString(R.string.selected_bet_count);

        selectedNumView.setText(String.format(betCountFormat, String.valueOf(views.size())));

        if (!TextUtils.isEmpty(betAmountStr)) {
            double betAmount = Double.parseDouble(betAmountStr);
            double total = betAmount * views.size();
            String format = getContext().getResources()
                    .getString(R.string.confirm) + CommonUtils.formatMoney(total);
            confirmView.setText(format);
        } else {
            String format = getContext().getResources()
                    .getString(R.string.confirm1);
            confirmView.setText(String.format(format, String.valueOf(0)));
        }
    }

    /**
     * Returns the raw, untrimmed text, which may be empty.
     */
    public String getBetAmount() {
        return amountInput.getText().toString();
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public interface ConfirmListener {
        void onConfirm();
    }
}
