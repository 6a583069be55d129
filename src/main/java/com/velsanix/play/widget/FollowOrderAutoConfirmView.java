/*
 * A popup panel that sets up automatic follow bets on one expert order: it lists the given
 * periods, lets the user choose how many leading periods to include, with a default stake and a
 * default miss flag, and posts the result to the server. bindData fills allItems and seeds the
 * adapter's per-period amount and miss maps. selectPeriods copies a leading slice of allItems into
 * selectedItems, the list handed to the adapter. The period field, the minus and add buttons and
 * the quick period group all move periodCount and then reselect. submit merges per-period values
 * with the adapter defaults, serializes a PredictBetParam with Gson and passes it to
 * postFollowOrder, which posts on an io thread and reports on the main thread.
 */
package com.velsanix.play.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.UserSession;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.play.adapter.FollowOrderAutoConfirmAdapter;
import com.velsanix.play.model.FollowOrderInfo;
import com.velsanix.play.model.PredictBetInfo;
import com.velsanix.play.model.params.PredictBetParam;
import com.velsanix.play.utils.ApiClient;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.XTokenManager;

import util.EventTracker;
import util.LoadingUtils;
import app.util.StringUtils;
import util.ToastUtils;

import item.ListItem;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lottery.LotteryGame;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import io.reactivex.functions.Consumer;

/**
 * The view is its own listener for the quick period group, so handlers that clear that group
 * detach it first to avoid re-entering onCheckedChanged.
 */
public class FollowOrderAutoConfirmView extends RelativeLayout implements PopupView, RadioGroup.OnCheckedChangeListener {
    private CloseListener closeListener;
    private TextView gameNameText;
    private LinearLayout minusLayout, addLayout;
    private RadioGroup fastPeriodGroup, fastMoneyGroup;
    private RadioButton firstRadio;
    private RecyclerView recyclerView;
    private TextView resetButton, amountText, betButton;
    private FollowOrderAutoConfirmAdapter adapter;
    private EditText allAmountInput, periodInput;
    private Switch missSwitch;
    private String playCode;
    /**
     * May exceed allItems.size() when typed or set by a preset; selectPeriods clamps it. Only the
     * minus button enforces a floor of 1, and typing 0 sets it to 0.
     */
    private int periodCount = 10; // 默认选中数
    /**
     * Every period from the last bindData, in the given order; selectedItems is always rebuilt as
     * a prefix of it.
     */
    private List<ListItem> allItems = new ArrayList<>();
    /**
     * The rows shown by the adapter and the exact periods submit turns into bets.
     */
    private List<ListItem> selectedItems = new ArrayList<>();

    /**
     * Stays null until bindData runs, so submit refuses to post before that.
     */
    private FollowOrderInfo orderInfo;

    public FollowOrderAutoConfirmView(Context context) {
        this(context, null);
    }

    public FollowOrderAutoConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so views and listeners exist before any bindData call.
     */
    public FollowOrderAutoConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Setting the two fields fires their text watchers: the amount watcher pushes "10" to the
     * adapter as default, and the period watcher reselects against the previous allItems; the
     * selectPeriods call at the end sets the final selection.
     */
    public void bindData(List<String> allPeriods,FollowOrderInfo orderInfo, String playCode, final List<PredictBetInfo> selectCodes) {
        allAmountInput.setText("10");
        periodCount = 10;
        periodInput.setText(String.valueOf(10));
        this.playCode = playCode;
        this.orderInfo = orderInfo;
        allItems.clear();
        selectedItems.clear();
        LotteryGame lotteryGame = LotteryGame.getEnum(orderInfo.lotteryId);
        // An unknown lottery id leaves the game name text unchanged.
        if (lotteryGame != null) {
            gameNameText.setText(lotteryGame.name);
        }
        HashMap<String, Boolean> selectItemsMap = null;
        HashMap<String, String> amountItemsMap = null;
        // A period's miss flag is true whenever positive is not 1, matching submit, which sends 2
        // for miss and 1 otherwise; for example positive 1 gives false and positive 2 gives true.
        if (selectCodes != null) {
            selectItemsMap = new HashMap<>();
            amountItemsMap = new HashMap<>();
            for (PredictBetInfo info : selectCodes) {
                selectItemsMap.put(info.period, info.positive != 1);
                amountItemsMap.put(info.period, info.betAmount);
            }
            adapter.missByPeriod.putAll(selectItemsMap);
            adapter.amountByPeriod.putAll(amountItemsMap);
        }

        if (allPeriods != null) {
            List<ListItem> tempList = new ArrayList<>();
            for (int index = 0; index < allPeriods.size(); index++) {
                ListItem listItem = new ListItem();
                listItem.setValue(allPeriods.get(index));
                tempList.add(listItem);
            }
            allItems.addAll(tempList);
            // With 6 periods and periodCount 10 this selects 6; with 30 periods it selects 10.
            selectPeriods(Math.min(allPeriods.size(), periodCount));
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_follow_order_auto_confirm, this);
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        gameNameText = findViewById(R.id.tvGameName);
        minusLayout = findViewById(R.id.llMinus);
        addLayout = findViewById(R.id.llAdd);
        fastPeriodGroup = findViewById(R.id.rgFastPeriod);
        fastMoneyGroup = findViewById(R.id.rgFastMoney);
        firstRadio = findViewById(R.id.rb1);
        resetButton = findViewById(R.id.tvReset);
        amountText = findViewById(R.id.tvAmount);
        betButton = findViewById(R.id.tvBet);
        allAmountInput = findViewById(R.id.etAllAmount);
        periodInput = findViewById(R.id.etPeriod);
        missSwitch = findViewById(R.id.swMiss);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The divider uses a dashed drawable resource drawn between rows.
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_dashes_list));
        recyclerView.addItemDecoration(decoration);
        adapter = new FollowOrderAutoConfirmAdapter(getContext(), selectedItems);
        recyclerView.setAdapter(adapter);

        // The balance is read once, when the view is built; a null user info object would throw
        // here.
        double balance = UserSession.getInstance().getUserInfo().balance;
        amountText.setText("余额：\n" + CommonUtils.formatMoney(balance) + "元");
        bindListeners();
    }

    /**
     * Must run after initViews has found every view and created the adapter, since each listener
     * dereferences them.
     */
    private void bindListeners() {
        adapter.setOnItemChildClickListener(new FollowOrderAutoConfirmAdapter.OnItemChildClickListener() {

        });
        // The adapter reports whether all rows are marked miss; syncSelectAll decides whether the
        // switch follows.
        adapter.setOnChangeListener((isAllSelected) -> {
            syncSelectAll(isAllSelected);
        });

        allAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit, including clearing the field, passes the trimmed text to the adapter as
            // the default amount, so an empty field means rows without their own amount have none.
            @Override
            public void afterTextChanged(Editable s) {
                String amountStr = allAmountInput.getText().toString().trim();
                adapter.setDefaultAmount(amountStr);
            }
        });
        periodInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // An empty field selects only the first period and sets periodCount to 1. A number
            // selects that many, clamped to the available periods; 0 or a negative number empties
            // the selection. Integer.valueOf throws on non-numeric or overflowing text such as
            // "99999999999".
            @Override
            public void afterTextChanged(Editable s) {
                String periodStr = periodInput.getText().toString().trim();
                int count = 1;
                if (StringUtils.isEmpty(periodStr)) {
                    periodCount = 1;
                    selectedItems.clear();
                    if (!allItems.isEmpty()) {
                        selectedItems.add(allItems.get(0));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    count = Integer.valueOf(periodStr);
                    periodCount = count;
                    if (allItems != null) {
                        if (count <= allItems.size()) {
                            selectPeriods(count);
                        } else {
                            selectPeriods(allItems.size());
                        }
                    }
                }
            }
        });
        // Stops at 1. setText also fires the period watcher, which selects the same count, so the
        // selection ends consistent either way. The quick preset is cleared with the listener
        // detached so clearCheck does not call onCheckedChanged again.
        minusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (periodCount <= 1) {
                    return;
                }
                periodCount--;
                periodInput.setText(String.valueOf(periodCount));
                selectPeriods(periodCount);
                fastPeriodGroup.setOnCheckedChangeListener(null);
                fastPeriodGroup.clearCheck();
                fastPeriodGroup.setOnCheckedChangeListener(FollowOrderAutoConfirmView.this);
            }
        });
        // Does nothing once every period is selected; with 8 periods and 8 selected, pressing add
        // leaves periodCount unchanged.
        addLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allItems == null) {
                    return;
                }
                if (allItems.size() <= selectedItems.size()) {
                    return;
                }
                periodCount++;
                periodInput.setText(String.valueOf(periodCount));
                selectPeriods(periodCount);
                fastPeriodGroup.setOnCheckedChangeListener(null);
                fastPeriodGroup.clearCheck();
                fastPeriodGroup.setOnCheckedChangeListener(FollowOrderAutoConfirmView.this);
            }
        });
        fastPeriodGroup.setOnCheckedChangeListener(this);
        // Clearing the amount field also fires its watcher, which passes "" to the adapter.
        // Checking rb1 fires onCheckedChanged and resets the count to 10 only if rb1 was not
        // already checked; a RadioGroup reports no change for an already checked button.
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.applyDefaultAmount("");
                adapter.setDefaultMiss(false);
                allAmountInput.setText("");
                firstRadio.setChecked(true);
            }
        });
        betButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The switch drives the default miss flag that submit uses for rows without their own
        // entry.
        missSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.setDefaultMiss(isChecked);
            }
        });
        // Only the adapter default changes; the amount field keeps its text. An id matching no
        // case, such as -1 after a clear, falls back to the current field text.
        fastMoneyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String amountStr = allAmountInput.getText().toString();
                switch (checkedId) {
                    case R.id.radio1:
                        amountStr = "10";
                        break;
                    case R.id.radio2:
                        amountStr = "20";
                        break;
                    case R.id.radio3:
                        amountStr = "50";
                        break;
                    case R.id.radio4:
                        amountStr = "100";
                        break;
                    case R.id.radio5:
                        amountStr = "200";
                        break;
                    case R.id.radio6:
                        amountStr = "500";
                        break;
                }
                adapter.setDefaultAmount(amountStr);
            }
        });
    }

    /**
     * Acts only when the miss map has as many entries as the adapter has rows; for example 10 rows
     * and 10 entries all true turn the switch on. setChecked fires the switch listener, which
     * calls setDefaultMiss again with the same value.
     */
    private void syncSelectAll(boolean isAllSelected) {
        if (adapter.missByPeriod.size() == adapter.getData().size()) {
            missSwitch.setChecked(isAllSelected);
            adapter.setDefaultMiss(isAllSelected);
        }
    }

    private void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * A count of 0 or less leaves the selection empty; the adapter is notified in both cases.
     */
    private void selectPeriods(int count) {
        selectedItems.clear();
        if (count > 0) {
            // never select more periods than are available
            selectedItems.addAll(allItems.subList(0, Math.min(count, allItems.size())));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order: period count, then order data, then each row's amount. The first
     * failure shows a toast and nothing is sent.
     */
    private void submit() {
        if (periodCount < 1) {
            showToast("请选择期数");
            return;
        }
        if (orderInfo == null) {
            showToast("数据异常，请稍后再试！");
            return;
        }
        List<PredictBetInfo> results = new ArrayList<>();
        String defaultAmount = adapter.defaultAmount;
        HashMap<String, String> amountMap = adapter.amountByPeriod;
        boolean defaultMiss = adapter.defaultMiss;
        HashMap<String, Boolean> missMap = adapter.missByPeriod;

        // A per-period amount overrides the default. One row whose amount resolves to empty aborts
        // the whole submit, even if the other rows are filled.
        for (ListItem item : selectedItems) {
            String value = (String) item.getValue();
            String amount = amountMap.get(value) != null ? amountMap.get(value) : defaultAmount;
            if (StringUtils.isEmpty(amount)) {
                showToast("请输入金额");
                return;
            }
            Boolean miss = missMap.get(value) != null ? missMap.get(value) : defaultMiss;
            PredictBetInfo betInfo = new PredictBetInfo(amount, value, miss ? 2 : 1);
            results.add(betInfo);
        }
        // The order position is sent incremented by one, along with the selected bets and the
        // order's lottery and play group fields.
        PredictBetParam param = new PredictBetParam(orderInfo.position + 1, orderInfo.expertId, results, orderInfo.lotteryId, orderInfo.playGroupId, orderInfo.playGroupName, playCode);
        Gson gson = new Gson();
        String playData = gson.toJson(param, PredictBetParam.class);
        postFollowOrder(playData);
    }

    /**
     * Reads the group's current checked id rather than checkedId. After clearCheck that id is -1,
     * no case matches, and periodCount keeps its value before being written back and reselected.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb1:
                periodCount = 10;
                break;
            case R.id.rb2:
                periodCount = 50;
                break;
            case R.id.rb3:
                periodCount = 100;
                break;
        }
        // With fewer periods than the preset, the watcher and the call below both select all.
        // For example, preset 10 with 8 periods ends with 8 selected.
        periodInput.setText(String.valueOf(periodCount));
        selectPeriods(periodCount);
    }

    @Override
    public void show() {

    }

    @Override
    public void setOnConfirmListener(ConfirmListener confirmListener) {
    }

    /**
     * The stored listener is called by the close icon and after a successful submit.
     */
    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }


    /**
     * Posts the serialized bet data with a one-time token. Network work runs on an io thread, and
     * both result handlers run on the main thread, where they dismiss the loading indicator and
     * show a toast.
     */
    protected void postFollowOrder(final String data) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // An empty token fails the stream with a NullPointerException whose message the
                // error handler shows as is; that type is the only way a specific message reaches
                // the user.
                String xToken = XTokenManager.getInstance().takeXToken();
                if (StringUtils.isEmpty(xToken)) {
                    emitter.onError(new NullPointerException("当前网络不佳，请检查网络后重试！"));
                } else {
                    String result;
                    try {
                        result = ApiClient.post(AppConfig.getInstance().autoFollowSubmitUrl, data, xToken);
                        if (!TextUtils.isEmpty(result)) {
                            emitter.onNext(result);
                        } else {
                            // An empty response body ends in the error handler's generic timeout
                            // toast, since the Throwable is not a NullPointerException.
                            emitter.onError(new Throwable(""));
                        }
                    } catch (Exception e) {
                        String errMsg;
                        if (e instanceof ConnectException) {
                            errMsg = "网络连接失败";
                        } else if (e instanceof SocketTimeoutException) {
                            errMsg = "连接网络超时";
                        } else if (e instanceof UnknownHostException) {
                            errMsg = "服务器连接失败,请检查网络";
                        } else {
                            errMsg = "自动跟投失败，请重试";
                        }
                        LogUtils.logError("自动跟投失败 msg：" + errMsg);
                        try {
                            emitter.onError(new Throwable(errMsg));
                        } catch (Exception e2) {

                        }
                        e.printStackTrace();
                    }
                }
                // A fresh token is requested after every attempt, including the empty-token case,
                // so the next submit has one to take. onComplete after an error is ignored by
                // RxJava.
                XTokenManager.getInstance().requestXToken();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        LoadingUtils.dismiss();
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt yields 0 when "code" is missing, so a body without it
                                // takes the failure branch.
                                int code = jsonObject.optInt("code");
                                if (code == 1) {
                                    ToastUtils.show(getContext(), "自动跟投成功");
                                    if (closeListener != null) {
                                        closeListener.close();
                                    }
                                } else {
                                    String msg = jsonObject.optString("msg");
                                    // A server message matching one of the unauthorized phrases is
                                    // tracked as an event and still shown as the toast; an empty
                                    // message falls back to the generic failure text.
                                    if (!TextUtils.isEmpty(msg)) {
                                        // 处理未授权情况
                                        if (!StringUtils.isEmpty(msg) && (msg.contains("用户信息不存在") || msg.contains("未登录")
                                                || msg.contains("token已过期") || msg.contains("账号已停用"))) {
                                            EventTracker.trackEvent("action_unauthorized");
                                        }
                                    } else {
                                        msg = "自动跟投失败";
                                    }
                                    ToastUtils.show(getContext(), msg);
                                }
                            } catch (JSONException e) {
                                // A malformed JSON body shows the generic failure toast and the
                                // stack trace is printed.
                                ToastUtils.show(getContext(), "自动跟投失败");
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(getContext(), "自动跟投失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingUtils.dismiss();
                        // Only the missing-token error carries a user-facing message; every other
                        // failure shows the generic timeout toast.
                        if (throwable instanceof NullPointerException) {
                            ToastUtils.show(getContext(), throwable.getMessage());
                            return;
                        }
                        ToastUtils.show(getContext(), "连接超时");
                    }
                });
    }


}
