/*
 * Shows a bet confirmation popup for a list of selected odds entries and sends them to the server
 * as one bet request. bindData fills the shared items list and stores the lottery id and issue
 * period. The adapter displays that same list and keeps a per-code amount map plus a default
 * stake, which the edit box and quick-amount radio buttons set. Tapping the bet button runs
 * submitBet, which builds the request from items and the adapter's amounts, then submitOrder posts
 * it on an IO thread and handles the reply on the main thread. On success the popup closes through
 * the close listener.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.UserSession;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.play.adapter.FollowOrderConfirmAdapter;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.params.OddsBetListParam;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.utils.ApiClient;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.XTokenManager;

import lottery.LotteryGame;

import item.ListItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.EventTracker;
import util.LoadingUtils;
import app.util.StringUtils;
import util.ToastUtils;

import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowOrderConfirmView extends RelativeLayout implements PopupView {
    private RecyclerView recyclerView;
    private RadioGroup fastMoneyGroup;
    private TextView gameNameText, betNumText, resetText, amountText, betText;
    private EditText allAmountEdit;
    private FollowOrderConfirmAdapter adapter;
    private CloseListener closeListener;
    /**
     * This list is passed to the adapter at construction, so removing or adding entries here and
     * then calling notifyDataSetChanged is how the displayed rows change.
     */
    private List<ListItem> items = new ArrayList<>();
    /**
     * Set by bindData and copied into every bet parameter, together with lotteryId, when
     * submitting.
     */
    private String period = "";
    private int lotteryId = 0;

    public FollowOrderConfirmView(Context context) {
        this(context, null);
    }

    public FollowOrderConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowOrderConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void show() {

    }

    /**
     * 投注
     */
    private void submitBet() {
        // Builds one OddsBetParam per distinct non-empty code and sends them all in a single
        // request; a blank amount stops the whole method before the loading indicator is shown.
        OddsBetListParam requestBetParam = new OddsBetListParam();
        List<OddsBetParam> list = new ArrayList<>();
        Set<String> uniqueRecords = new HashSet<>();

        HashMap<String, String> amountMap = adapter.amountByCode;
        String defaultAmount = adapter.defaultAmount;

        for (ListItem item : items) {
            OddsInfo betEntity = (OddsInfo) item.getData();

            // Rows without a code are skipped silently and never reach the request.
            if (StringUtils.isEmpty(betEntity.code)) {
                continue;
            }

            // Only the first row for a given code is sent; for example, two rows with code "A"
            // produce one bet, using the amount stored for "A" in the adapter's map.
            if (uniqueRecords.contains(betEntity.code)) {
                continue;
            }

            uniqueRecords.add(betEntity.code);
            String amount = amountMap.get(betEntity.code);

            // A null amount means the row has no override of its own and takes the default. A
            // blank resulting amount aborts the whole submission; no partial bet list is sent.
            if (amount == null) {
                amount = defaultAmount;
            }
            if (amount != null) {
                if (StringUtils.isBlank(amount)) {
                    ToastUtils.show(getContext(), "请输入金额！");
                    return;
                }
            }

            OddsBetParam param = new OddsBetParam();
            // Resolves to the row's own amount, else the default; if both are null the parameter
            // carries null, because the blank check above only runs for non-null values.
            param.betsAmount = amount == null ? defaultAmount : amount;
            param.lotteryId = lotteryId;
            param.odds = betEntity.odds;
            param.period = period;
            param.playDetailId = betEntity.playDetailId;
            list.add(param);
        }
        requestBetParam.bets = list;
        // The loading indicator shown here is dismissed by either subscriber in submitOrder.
        LoadingUtils.show(getContext());
        String requestJson = new Gson().toJson(requestBetParam, OddsBetListParam.class);
        submitOrder(requestJson);
    }

    @Override
    public void setOnConfirmListener(ConfirmListener confirmListener) {

    }

    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_follow_order_confirm, this);
        ImageView close = findViewById(R.id.ivClose);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        gameNameText = findViewById(R.id.tvGameName);
        betNumText = findViewById(R.id.tvBetNum);
        resetText = findViewById(R.id.tvReset);
        fastMoneyGroup = findViewById(R.id.rgFastMoney);
        amountText = findViewById(R.id.tvAmount);
        betText = findViewById(R.id.tvBet);


        allAmountEdit = findViewById(R.id.etAllAmount);
        allAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including the "10" set by bindData and the empty text set by reset,
                // becomes the adapter's default stake.
                String content = allAmountEdit.getText().toString().trim();
                adapter.setDefaultAmount(content);
            }
        });

        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_divider_dashes_list));
        recyclerView.addItemDecoration(divider);

        // Created after the text watcher is registered, but the watcher only dereferences the
        // adapter when text changes, which happens later.
        adapter = new FollowOrderConfirmAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        // The balance is read once when the view is built and is not refreshed afterwards.
        double balance = UserSession.getInstance().getUserInfo().balance;
        amountText.setText("余额：\n" + CommonUtils.formatMoney(balance) + "元");

        resetText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allAmountEdit.setText("");
            }
        });

        betText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBet();
            }
        });

        adapter.setOnItemChildClickListener(new FollowOrderConfirmAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Ignores a position past the end of the list, but still rewrites the bet count
                // from the current size.
                if (items.size() > position) {
                    items.remove(position);
                    adapter.notifyDataSetChanged();
                }
                betNumText.setText("已选 " + items.size() + " 注");
            }
        });


        fastMoneyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Starts from the edit box text so an unmatched id keeps the typed amount; the
                // edit box itself is not changed by the radio choice.
                String defaultAmount = allAmountEdit.getText().toString();
                switch (id) {
                    case R.id.radio1:
                        defaultAmount = "10";
                        break;
                    case R.id.radio2:
                        defaultAmount = "20";
                        break;
                    case R.id.radio3:
                        defaultAmount = "50";
                        break;
                    case R.id.radio4:
                        defaultAmount = "100";
                        break;
                    case R.id.radio5:
                        defaultAmount = "200";
                        break;
                    case R.id.radio6:
                        defaultAmount = "500";
                        break;
                }
                // A chosen preset, such as radio3, makes "50" the adapter default while the edit
                // box still shows its own text.
                adapter.setDefaultAmount(defaultAmount);
            }
        });
    }

    /**
     * 提交订单
     */
    protected void submitOrder(String json) {
        // Emits the raw reply on success, or an error with a message; subscribeOn/observeOn keep
        // the network call off the main thread and the toast and close handling on it.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                String xToken = XTokenManager.getInstance().takeXToken();
                // Without a token no request is made; the NullPointerException carries a network
                // message that the error subscriber shows to the user as is.
                if (StringUtils.isEmpty(xToken)) {
                    emitter.onError(new NullPointerException("当前网络不佳，请检查网络后重试！"));
                } else {
                    String result;
                    try {
                        result = ApiClient.post(AppConfig.getInstance().betUrl, json, xToken);
                        // An empty reply is reported as an error with an empty message, which the
                        // error subscriber shows as its fixed timeout text.
                        if (!TextUtils.isEmpty(result)) {
                            emitter.onNext(result);
                        } else {
                            emitter.onError(new Throwable(""));
                        }
                    } catch (Exception e) {
                        String msg;
                        // These messages go to the log; the error subscriber shows its own fixed
                        // text for any Throwable that is not a NullPointerException.
                        if (e instanceof ConnectException) {
                            msg = "网络连接失败";
                        } else if (e instanceof SocketTimeoutException) {
                            msg = "连接网络超时";
                        } else if (e instanceof UnknownHostException) {
                            msg = "服务器连接失败,请检查网络";
                        } else {
                            msg = "下注失败，请重试";
                        }
                        LogUtils.logError("下注失败 msg：" + msg);
                        try {
                            emitter.onError(new Throwable(msg));
                        } catch (Exception ignored) {
                        }
                        e.printStackTrace();
                    }
                }
                // A new token is requested after every attempt, including the no-token case,
                // before the stream completes.
                XTokenManager.getInstance().requestXToken();
                emitter.onComplete();
            }


        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(

                new Consumer<String>() {
                    @Override
                    public void accept(String json) {
                        LoadingUtils.dismiss();
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject rootJson = new JSONObject(json);
                                int code = rootJson.optInt("code");
                                // Only code 1 counts as success; a missing or non-numeric code
                                // reads as 0 through optInt and falls into the failure branch.
                                if (code == 1) {
                                    ToastUtils.show(getContext(), "下注成功");
                                    if (closeListener != null) {
                                        closeListener.close();
                                    }
                                } else {
                                    String msg = rootJson.optString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        if (!StringUtils.isEmpty(msg)) {
                                            // Replies whose message mentions a missing user, not
                                            // being logged in, an expired token or a disabled
                                            // account also post the unauthorized event, in
                                            // addition to the toast below.
                                            if (msg.contains("用户信息不存在") || msg.contains("未登录") || msg.contains("token已过期") || msg.contains("账号已停用")) {
                                                EventTracker.post("action_unauthorized");
                                            }
                                        }
                                    } else {
                                        msg = "下注失败";
                                    }
                                    ToastUtils.show(getContext(), msg);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                ToastUtils.show(getContext(), "下注失败");
                            }
                        } else {
                            ToastUtils.show(getContext(), "下注失败");
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LoadingUtils.dismiss();
                        // Only the no-token error keeps its message; all other errors, including
                        // network failures, show the fixed timeout text.
                        if (e instanceof NullPointerException) {
                            ToastUtils.show(getContext(), e.getMessage());
                        } else {
                            ToastUtils.show(getContext(), "连接超时");
                        }
                    }
                }
        );
    }

    /**
     * 绑定数据
     */
    public void bindData(ArrayList<OddsInfo> mSelectedItems, int lotteryId, String nextIssue) {
        // Clears the rows of any earlier binding so the adapter shows only the new selection.
        items.clear();
        if (allAmountEdit != null) {
            // Setting the text fires the text watcher, which makes "10" the adapter default for
            // the new rows.
            allAmountEdit.setText("10");
        }
        if (betNumText != null) {
            betNumText.setText("已选 " + mSelectedItems.size() + " 注");
        }
        // When the id maps to no game the previous game name stays on screen.
        LotteryGame lotteryGame = LotteryGame.getEnum(lotteryId);
        if (lotteryGame != null) {
            gameNameText.setText(lotteryGame.name);
        }
        this.period = nextIssue;
        this.lotteryId = lotteryId;
        // Each entry is wrapped in a ListItem because submitBet reads the OddsInfo back through
        // getData.
        if (mSelectedItems != null) {
            List<ListItem> betList = new ArrayList<>();
            for (OddsInfo entity : mSelectedItems) {
                ListItem item = new ListItem();
                item.setData(entity);
                betList.add(item);
            }
            this.items.addAll(betList);
            adapter.notifyDataSetChanged();
        }
    }
}
