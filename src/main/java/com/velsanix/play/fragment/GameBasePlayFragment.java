/*
 * Runs one lottery's betting screen on top of the shared BetSlip singleton, which holds the
 * current play group, the selected odds, the bet amount and the sealed flag, and which other views
 * and child fragments also read. initViews starts a Timer whose task calls requestLotteryNewly and
 * loadLotteryTime; their responses update the period labels, restart the seal and open countdowns
 * and flip periodClosed and BetSlip.confirmed. The two countdown listeners in initListeners close
 * betting at the seal and clear the slip and reload odds when the open countdown ends. Left-list
 * clicks change selectedPlayChild, which decides whether odds come from loadOddsFromServer,
 * loadOddsByPlay or a child fragment. EventBus events link this fragment with the odds views and
 * child fragments.
 */
package com.velsanix.play.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.library.network.callback.TestBaseResultCallback;
import com.velsanix.play.activity.GenDanActivity;
import com.velsanix.play.activity.HashNumCheckActivity;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.adapter.GameOddsAdapter;
import com.velsanix.play.adapter.LeftOddsAdapter;
import com.velsanix.play.event.BetSuccessEvent;
import com.velsanix.play.event.BetViewConfirmEvent;
import com.velsanix.play.event.ChanglongOddsSelectedEvent;
import com.velsanix.play.event.GameCloseStateOddsEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.event.OddsBetCancelEvent;
import com.velsanix.play.event.OddsSelectedEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.event.PhoneSettingEvent;
import com.velsanix.play.event.RefreshChangLongLuZhuEvent;
import com.velsanix.play.event.YiLouOddsSelectedEvent;
import com.velsanix.play.helper.impl.WalletHelperImpl;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.LotteryTimeInfo;
import com.velsanix.play.model.OddsCacheInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.OddsListChildInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.GameParentOddsResult;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.HotColdMissParam;
import com.velsanix.play.model.params.LotteryParam;
import com.velsanix.play.model.params.OddsBetListParam;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.model.params.OddsParam;
import com.velsanix.play.utils.ApiClient;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.DrawableUtils;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.SoundPlayer;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.widget.DialogGameHotColdExplainView;
import com.velsanix.play.widget.DialogGameHotMissTipSettingView;
import com.velsanix.play.widget.DialogGameMissExplainView;
import com.velsanix.play.widget.DialogHashGameRuleView;
import com.velsanix.play.widget.DialogOpenSaleView;
import com.velsanix.play.widget.GameOddsBetView;
import com.velsanix.play.widget.NetStatusCheckView;
import com.velsanix.play.widget.OddsBetConfirmView;
import com.velsanix.play.widget.OddsBetTimeOutView;
import com.velsanix.play.widget.SplitCountDownView;
import com.velsanix.play.widget.TimeTickerView;
import com.velsanix.play.widget.expandablerecyclerview.ExpandableRecyclerAdapter;

import app.BetCache;
import app.BetSlip;
import app.AppConfig;
import app.LotteryTimeCache;
import app.UserSession;
import app.YiLouBetCache;
import app.error.ApiException;
import org.greenrobot.eventbus.EventBus;
import app.http.HttpRequests;
import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupDialog;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import activity.ActivityHelper;
import item.ListItem;
import util.EventTracker;
import util.LoadingUtils;
import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

import lottery.LotteryGame;
import lottery.LotteryType2;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for one lottery's betting screen. It polls period info every 5 s, loads odds for
 * the selected play group (local cache first, then the server), drives the seal and draw
 * countdowns, and turns the global BetSlip into a bet request. Subclasses must create
 * oddsAdapter in initBetViews and render draw results in updatePeriodViews.
 */
public abstract class GameBasePlayFragment extends BasicFragment {

    /**
     * Argument key for the serialized LotteryPlayParentInfo; when it is absent initViews returns
     * at once, so no polling, sound or odds loading starts.
     */
    private static final String EXTRA_LOTTERY = "extra_lottery";


    /**
     * Set only in initViews from the arguments. loadLotteryTime, isSpecialGame, setHotMissMode and
     * others read its fields directly, so they may only run after it is assigned.
     */
    protected LotteryPlayParentInfo lotteryInfo;
    /**
     * Replaced in initViews by lotteryInfo.groupList; its first entry becomes the initial
     * selection and every entry becomes a row of the left list.
     */
    protected List<LotteryPlayChildInfo> playGroups = new ArrayList<>();
    /**
     * Group whose odds are shown; initViews and the left-list click both copy it into
     * BetSlip.childInfo, so the two stay equal after either change.
     */
    protected LotteryPlayChildInfo selectedPlayChild;
    /**
     * Period of the latest loadLotteryTime response whose period was non-empty; submitBet stamps
     * it on every bet param.
     */
    protected String currentPeriod;

    private SoundPlayer soundPlayer;
    /**
     * Single Timer for the period poll; onDestroy cancels it, and a cancelled Timer cannot
     * schedule again.
     */
    private final Timer refreshTimer = new Timer();
    private TimerTask refreshTask;

    /**
     * Subscription of the running bet submission, kept so onDestroy can dispose it.
     */
    private Disposable oddsDisposable;
    /**
     * Subscription of the latest odds-cache read; it is overwritten on each loadOddsCache call and
     * disposed in onDestroy.
     */
    private Disposable oddsCacheDisposable;

    protected GameOddsAdapter oddsAdapter;
    /**
     * Parent rows rendered by oddsAdapter. Each refresh clears it first, the expand listener
     * writes expanded flags into it by position, and resetBetState walks it to clear selections.
     */
    protected List<OddsListParentInfo> oddsList = new ArrayList<>();
    /**
     * Counts non-null loadLotteryTime responses, so the block that marks the period closed when
     * the first response is already past the seal runs only on that first response.
     */
    private int timesTicked = 0;
    /**
     * True while betting is sealed; set by the seal countdown and by sealed poll responses,
     * cleared by open poll responses and the open countdown. Odds loads skip onOddsUpdated while
     * it is true.
     */
    protected boolean periodClosed = false;
    /**
     * Starts at -1 so the open-sale dialog can show for the first lottery; afterwards it holds the
     * lottery id already shown, which limits the dialog to once per lottery id for this fragment.
     */
    private int lastLotteryId = -1;
    protected LotteryNewlyInfo lotteryNewlyInfo;

    private DialogOpenSaleView openSaleView;
    private PopupDialog openSalePopup;
    private PopupDialog netStatusPopup;
    /**
     * Period of the last newly-info response; starts empty so the first non-empty period counts as
     * a change and posts the refresh events.
     */
    private String lastPeriod = "";
    /**
     * Ringtone switch, read from "pref_noti" with default true and written back on each notiTv
     * click.
     */
    private boolean notiEnabled;
    private TextView newPeriodTv;
    private TextView periodTv;
    protected LinearLayout openNumberLayout;
    protected LinearLayout lotteryLayout;
    protected LinearLayout openCountLayout;
    private View openInfoLayout;
    private TimeTickerView closeTimeTv;
    private SplitCountDownView closeCountDown;
    private TimeTickerView kaijiangTimeTv;
    private ImageView openNumArrow;
    private SplitCountDownView openCountDown;
    private TextView notiTv;
    protected RecyclerView sortRecyclerView;
    protected RecyclerView detailRecyclerView;
    protected FrameLayout changLongFrameLayout;
    protected GameOddsBetView oddsBetView;
    protected LinearLayout liuheLayout;
    protected LinearLayout liuheTitleLayout;
    protected LinearLayout flcpCheckLayout;
    private RelativeLayout kaijiangLayout;
    protected PopupDialog betConfirmPopup;
    private ImageView kaijiangExpandIv;
    private RadioButton rbChangLong;
    private RadioButton rbLuzhu;
    private View hashCheckLayout;
    private TextView hashGameRuleTv;
    private TextView hashCheckRuleTv;
    private TextView cbHotCode;
    private TextView cbMiss;
    private ImageView ivHotMissSetting;
    private FrameLayout statisticsLayout;
    private RelativeLayout betLayout;
    private RadioGroup betModeGroup;
    private TextView flcpTv;

    /**
     * Called from requestLotteryNewly on each non-null response, before onLotteryInfoUpdated and
     * the hash-check update.
     */
    public abstract void updatePeriodViews(LotteryNewlyInfo lotteryNewlyInfo);

    /**
     * Hook for odds that the base class does not place into oddsList itself. Every call in this
     * class passes true for fromServer, the cache path included, and the default does nothing, so
     * for those play types oddsList stays empty unless an override fills it.
     */
    protected void onOddsLoaded(List<OddsListParentInfo> oddsList, boolean fromServer) {

    }

    /**
     * Called once in initViews and again on each left-list selection change, before the bet view
     * is reset and odds are reloaded.
     */
    protected void onPlayChanged(LotteryPlayChildInfo selectedPlayChild) {
    }

    /**
     * Only called from resetBetState, and only while play group 189 is selected.
     */
    protected void onSpecialPlayChanged() {

    }

    /**
     * Called after updatePeriodViews with the same newly-info response.
     */
    protected void onLotteryInfoUpdated(LotteryNewlyInfo lotteryNewlyInfo) {

    }

    /**
     * Must assign oddsAdapter. preInit attaches the expand listener to it right after this
     * call.
     */
    public abstract void initBetViews();

    /**
     * Called after odds loads while the period is open, after zero-odds loads, on every open poll
     * response and when the open countdown ends.
     */
    protected void onOddsUpdated() {
    }

    /**
     * Called when the seal countdown ends and again on every poll response whose seal time is
     * already past.
     */
    protected void onBetClosed() {
    }

    /**
     * Every subclass shares this one layout unless it overrides the method.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_saiche;
    }

    /**
     * Binds the shared layout, has the subclass build the odds adapter, wires the odds list and
     * creates the bet confirm popup. Several hot/miss and hash views start hidden here and are
     * shown later by setupStatisticsTabs or updateHashCheckView once the lottery type is known.
     */
    @Override
    protected void preInit(View view) {
        newPeriodTv = view.findViewById(R.id.game_new_pireod_tv);
        periodTv = view.findViewById(R.id.tvGamePeriod);
        openNumberLayout = view.findViewById(R.id.game_opennumber_layout);
        openCountLayout = view.findViewById(R.id.game_open_count_layout);
        lotteryLayout = view.findViewById(R.id.game_lottery_layout);
        openInfoLayout = view.findViewById(R.id.game_open_info_layout);
        closeTimeTv = view.findViewById(R.id.game_close_time_tv);
        // The text ticker is only shown once the period is sealed; the split countdown below shows
        // the running time.
        closeTimeTv.setVisibility(View.GONE);
        closeCountDown = view.findViewById(R.id.splitTimeClose);
        closeTimeTv.setTickFormat(1);
        // 官方开奖
        kaijiangTimeTv = view.findViewById(R.id.game_kaijiang_time_tv);
        kaijiangTimeTv.setTickFormat(1);
        openNumArrow = view.findViewById(R.id.ivOpenNumArrow);
        openCountDown = view.findViewById(R.id.splitOpenTime);
        notiTv = view.findViewById(R.id.game_noti_tv);
        sortRecyclerView = view.findViewById(R.id.game_sort_recyclerview);
        detailRecyclerView = view.findViewById(R.id.game_detail_recyclerview);
        changLongFrameLayout = view.findViewById(R.id.changLongFrameLayout);
        oddsBetView = view.findViewById(R.id.game_odds_bet_view);
        liuheLayout = view.findViewById(R.id.ll_liuhe);
        liuheTitleLayout = view.findViewById(R.id.ll_liuhe_title);
        flcpCheckLayout = view.findViewById(R.id.llFlcpCheck);
        flcpTv = view.findViewById(R.id.tvFlcp);
        kaijiangLayout = view.findViewById(R.id.kaijiang_layout_rl);
        kaijiangExpandIv = view.findViewById(R.id.kaijiang_expand_iv);
        hashCheckLayout = view.findViewById(R.id.layoutHashCheck);
        // Stays hidden until updateHashCheckView sees a hash game in a newly-info response.
        hashCheckLayout.setVisibility(View.GONE);
        hashGameRuleTv = view.findViewById(R.id.hash_game_rule_tv);
        hashCheckRuleTv = view.findViewById(R.id.hash_check_rule_tv);
        cbHotCode = view.findViewById(R.id.cbHotCode);
        cbHotCode.setVisibility(View.GONE);
        cbMiss = view.findViewById(R.id.cbMiss);
        cbMiss.setVisibility(View.GONE);
        ivHotMissSetting = view.findViewById(R.id.ivHotMissSetting);
        ivHotMissSetting.setVisibility(View.GONE);
        statisticsLayout = view.findViewById(R.id.layoutStatistics);
        statisticsLayout.setVisibility(View.GONE);
        betLayout = view.findViewById(R.id.layoutBet);
        betModeGroup = view.findViewById(R.id.rgBetModel);
        RadioButton rbBet = view.findViewById(R.id.rbBet);
        rbChangLong = view.findViewById(R.id.rbCL);
        rbLuzhu = view.findViewById(R.id.rbLZ);
        // The subclass creates oddsAdapter here, and the lines below dereference it.
        initBetViews();
        // Mirrors expand and collapse into the parent models so the expanded flag is kept on the
        // rows the adapter was given; the size check ignores positions beyond the list, for
        // example after a refresh has just cleared it.
        oddsAdapter.setOnExpandListener(new ExpandableRecyclerAdapter.OnExpandListener() {
            @Override
            public void onCollapse(int parentPosition) {
                if (oddsList != null && parentPosition < oddsList.size()) {
                    oddsList.get(parentPosition).expanded = false;
                }
            }

            @Override
            public void onExpand(int parentPosition) {
                if (oddsList != null && parentPosition < oddsList.size()) {
                    oddsList.get(parentPosition).expanded = true;
                }
            }
        });
        LinearLayoutManager oddsLayoutManager = new LinearLayoutManager(getMainActivity());
        oddsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        detailRecyclerView.setLayoutManager(oddsLayoutManager);
        ((SimpleItemAnimator) detailRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        detailRecyclerView.setAdapter(oddsAdapter);
        // One confirm popup for the fragment's lifetime; loadOddsByPlay and onBetSuccess dismiss
        // it.
        OddsBetConfirmView confirmView = new OddsBetConfirmView(getMainActivity());
        betConfirmPopup = new PopupDialog(getMainActivity(), confirmView);
        // EventBus rejects registering the same subscriber twice, so the check guards a repeated
        // preInit; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Applies the left/right placement of the play list now; photoSetting applies it again
        // when the setting changes.
        updatePhotoLayout();
    }

    @Override
    protected void initListeners() {
        // 封盘计时
        closeTimeTv.setTimerListener(new TimeTickerView.TimerListener() {
            @Override
            public void onFinish(View view) {
                // 封盘
                closeTimeTv.setText(getResString(R.string.bet_closed));
                closeTimeTv.setVisibility(View.VISIBLE);
                closeCountDown.setVisibility(View.GONE);
                oddsBetView.reset();
                BetSlip.getInstance().clearAll();
                BetSlip.getInstance().confirmed = true;
                YiLouBetCache.getInstance().clearBets();
                periodClosed = true;
                oddsAdapter.notifyDataSetChanged();
                // submitBetRequest takes a token with takeXToken, so asking for one here lets a
                // token be pending before the next period opens.
                XTokenManager.getInstance().requestXToken();
                refreshOddsByGroup();
                onBetClosed();
            }

            @Override
            public void onTick(View view, long remaining) {
            }
        });

        // 官方开奖
        kaijiangTimeTv.setTimerListener(new TimeTickerView.TimerListener() {
            @Override
            public void onFinish(View view) {
                kaijiangTimeTv.setText("00:00");
                // The preference is read on each finish, so a toggle on notiTv takes effect from
                // the next countdown end.
                boolean playSwitchEnabled = (boolean) SpUtils.get(getMainActivity(), "pref_noti", true);
                if (playSwitchEnabled) {
                    soundPlayer.play("kaijiang", false);
                }
                // 更新彩种期号、倒计时
                loadLotteryTime();
                // 清空投注
                BetSlip.getInstance().clearAll();
                BetSlip.getInstance().confirmed = false;
                oddsAdapter.notifyDataSetChanged();
                periodClosed = false;
                YiLouBetCache.getInstance().clearBets();
                EventBus.getDefault().post(new GameCloseStateOddsEvent());
                // 刷新 赔率
                reloadOddsDelayed();
                onOddsUpdated();
            }

            @Override
            public void onTick(View view, long remaining) {
            }
        });
        // An empty amount only shows a toast. For the synthetic groups -3 and -4 the amount is
        // passed on through BetViewConfirmEvent; for other groups it is parsed into BetSlip.amount
        // and submitBet builds the request, which takes the per-bet amount string from
        // getBetAmount again.
        oddsBetView.setOnConfirmListener(new GameOddsBetView.ConfirmListener() {
            @Override
            public void onConfirm() {
                String betAmount = oddsBetView.getBetAmount();
                if (TextUtils.isEmpty(betAmount)) {
                    showToast(getResString(R.string.please_select_bet_amount));
                    return;
                }
                if (BetSlip.getInstance().childInfo.playGroupId == -3 || BetSlip.getInstance().childInfo.playGroupId == -4) {
                    EventBus.getDefault().post(new BetViewConfirmEvent(betAmount));
                } else {
                    BetSlip.getInstance().amount = Double.parseDouble(betAmount);
                    submitBet();
                }
            }
        });
        // 铃声设置
        notiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notiEnabled = !notiEnabled;
                if (notiEnabled) {
                    showToast("铃声已开启");
                } else {
                    showToast("铃声已关闭");
                }
                updateNotiIcon();
                SpUtils.put(getMainActivity(), "pref_noti", notiEnabled);
            }
        });
        // 开奖信息
        openInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kaijiangLayout.getVisibility() == View.VISIBLE) {
                    kaijiangLayout.setVisibility(View.GONE);
                } else {
                    kaijiangLayout.setVisibility(View.VISIBLE);
                    loadKaijiangContent();
                }
                rotateOpenNumArrow();
            }
        });
        // 官方开奖收起
        kaijiangExpandIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kaijiangLayout.setVisibility(View.GONE);
            }
        });
        // 投注长龙路珠切换
        betModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbBet:
                        betLayout.setVisibility(View.VISIBLE);
                        statisticsLayout.setVisibility(View.GONE);
                        break;
                    case R.id.rbCL: {
                        betLayout.setVisibility(View.GONE);
                        statisticsLayout.setVisibility(View.VISIBLE);
                        getChildFragmentManager().beginTransaction().replace(R.id.layoutStatistics,
                                createLuzhuFragment(true)).commitAllowingStateLoss();
                        break;
                    }
                    case R.id.rbLZ: {
                        betLayout.setVisibility(View.GONE);
                        statisticsLayout.setVisibility(View.VISIBLE);
                        getChildFragmentManager().beginTransaction().replace(R.id.layoutStatistics,
                                createLuzhuFragment(false)).commitAllowingStateLoss();
                        break;
                    }
                }
            }
        });
        // 冷热
        cbHotCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbHotCode.isSelected()) {
                    cbHotCode.setSelected(false);
                    SpUtils.put(requireContext(), "extra_game_hot_cold_miss_switch", 0);
                    setHotMissMode(0);
                    oddsAdapter.notifyDataSetChanged();
                } else {
                    cbHotCode.setSelected(true);
                    cbMiss.setSelected(false);
                    SpUtils.put(requireContext(), "extra_game_hot_cold_miss_switch", 1);
                    setHotMissMode(1);
                    loadHotColdData();
                }
                // The explanation dialog shows on each selection while hotColdExplainShow is true;
                // its onChange clears the flag only in memory, and initViews reads it again from
                // the preference.
                if (cbHotCode.isSelected() && hotColdExplainShow) {
                    DialogGameHotColdExplainView view = new DialogGameHotColdExplainView(requireContext());
                    view.setOnChangeClickListener(new DialogGameHotColdExplainView.ChangeListener() {
                        @Override
                        public void onModify() {
                            showHotMissTipSettings();
                        }

                        @Override
                        public void onChange() {
                            hotColdExplainShow = false;
                        }
                    });
                    PopupDialog popupDialog = new PopupDialog(requireContext(),
                            view, ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(requireContext(), 80),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupDialog.show();
                }
            }
        });
        // 遗漏
        cbMiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbMiss.isSelected()) {
                    cbMiss.setSelected(false);
                    SpUtils.put(requireContext(), "extra_game_hot_cold_miss_switch", 0);
                    setHotMissMode(0);
                    oddsAdapter.notifyDataSetChanged();
                } else {
                    cbHotCode.setSelected(false);
                    cbMiss.setSelected(true);
                    SpUtils.put(requireContext(), "extra_game_hot_cold_miss_switch", 2);
                    setHotMissMode(2);
                    loadMissData();
                }
                // While missExplainShow is true the miss explanation dialog shows on each
                // selection; clearing it in onChange lasts only in memory.
                if (cbMiss.isSelected() && missExplainShow) {
                    DialogGameMissExplainView view = new DialogGameMissExplainView(requireContext());
                    view.setOnChangeClickListener(new DialogGameMissExplainView.OnMissExplainChangeListener() {
                        @Override
                        public void onChange() {
                            missExplainShow = false;
                        }
                    });
                    PopupDialog popupDialog = new PopupDialog(requireContext(),
                            view, ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(requireContext(), 80),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupDialog.show();
                }
            }
        });
        // 冷热遗漏设置
        ivHotMissSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHotMissTipSettings();
            }
        });
        // Opens AppConfig.helpUrl; flcpCheckLayout, which holds this text, is only visible for
        // FCKL8LHC.
        flcpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(requireContext(), AppConfig.helpUrl);
            }
        });
    }

    // 左侧投注组
    private List<LotteryPlayChildInfo> buildPlayGroups(int lotteryTypeId) {
        List<LotteryPlayChildInfo> plays = new ArrayList<>();
        // 快捷投注
        LotteryPlayChildInfo kuaijiePlay = new LotteryPlayChildInfo();
        kuaijiePlay.playGroupId = -1;
        kuaijiePlay.playGroupName = getResString(R.string.fast);
        // 文档计划
        LotteryPlayChildInfo planPlay = new LotteryPlayChildInfo();
        planPlay.playGroupId = -2;
        planPlay.playGroupName = getResString(R.string.documentary_plan);
        // 长龙
        LotteryPlayChildInfo changlongPlay = new LotteryPlayChildInfo();
        changlongPlay.playGroupId = -3;
        changlongPlay.playGroupName = getResString(R.string.long_dragon);
        // 遗漏
        LotteryPlayChildInfo yilouPlay = new LotteryPlayChildInfo();
        yilouPlay.playGroupId = -4;
        yilouPlay.playGroupName = getResString(R.string.omit);
        // 根据彩种配置
        LotteryType2 type = LotteryType2.getEnum(lotteryTypeId);
        if (type != null) {
            switch (type) {
                case SaiChe:
                case ShiShiCai:
                    plays.add(planPlay);
                    plays.add(yilouPlay);
                    plays.add(changlongPlay);
                    plays.add(kuaijiePlay);
                    break;
                case ShiFen:
                    plays.add(kuaijiePlay);
                    break;
                case DWYDH_ZFB:
                    plays.add(changlongPlay);
                    plays.add(kuaijiePlay);
                    break;
                default:
                    break;
            }
        }
        return plays;
    }

    /**
     * These four types use loadOddsFromServer for the synthetic group -1 instead of
     * loadOddsByPlay.
     */
    protected boolean isSpecialGame() {
        return lotteryInfo.lotteryTypeId == LotteryType2.SaiChe.lotteryTypeId
                || lotteryInfo.lotteryTypeId == LotteryType2.ShiShiCai.lotteryTypeId
                || lotteryInfo.lotteryTypeId == LotteryType2.DWYDH_ZFB.lotteryTypeId
                || lotteryInfo.lotteryTypeId == LotteryType2.ShiFen.lotteryTypeId;
    }

    /**
     * Clears flags left on group objects that came from lotteryInfo, so only the group chosen
     * afterwards is marked.
     */
    public void clearChildSelection() {
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo childInfo : playGroups) {
                childInfo.isSelected = false;
            }
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (getArguments() == null || getArguments().getSerializable(EXTRA_LOTTERY) == null) {
            return;
        }
        lotteryInfo = (LotteryPlayParentInfo) getArguments().getSerializable(EXTRA_LOTTERY);
        notiEnabled = (boolean) SpUtils.get(getMainActivity(), "pref_noti", true);
        // Explanation switches default to true and the hot/cold period count to 20 when the
        // preferences were never written.
        hotColdExplainShow = (boolean) SpUtils.get(requireContext(), "extra_game_hot_cold_explain_show", true);
        missExplainShow = (boolean) SpUtils.get(requireContext(), "extra_game_miss_explain_show", true);
        hotColdPeriodNum = (int) SpUtils.get(requireContext(), "extra_game_hot_cold_period_num", 20);
        if (lotteryInfo == null) {
            return;
        }
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                refreshPeriodInfo();
            }
        };
        // First run happens at once, then every 5000 ms on the Timer's own thread until onDestroy
        // cancels it.
        refreshTimer.schedule(refreshTask, 0, 5000);
        initHelper();
        setupStatisticsTabs();
        // Starts with mode 0; setHotMissMode leaves hotColdMode at 0 here, so the checks below
        // select neither control at this point.
        setHotMissMode(0);
        if (hotColdMode == 1) {
            cbHotCode.setSelected(true);
            cbMiss.setSelected(false);
        } else if (hotColdMode == 2) {
            cbHotCode.setSelected(false);
            cbMiss.setSelected(true);
        }
        updateNotiIcon();

        soundPlayer = new SoundPlayer(4, 3).setVolume(4).load(getMainActivity(), "kaijiang", R.raw.kaijiang);
        // 彩种玩法列表
        playGroups = lotteryInfo.groupList;
        if (playGroups == null || playGroups.isEmpty()) {
            return;
        }
        clearChildSelection();
        // The slip is pointed at this lottery with confirmed false; the first loadLotteryTime
        // response sets confirmed again if the period is already sealed.
        BetSlip.getInstance().parentInfo = lotteryInfo;
        BetSlip.getInstance().confirmed = false;
        periodClosed = false;
        if (playGroups.size() > 0) {
            selectedPlayChild = playGroups.get(0);
        }
        BetSlip.getInstance().childInfo = selectedPlayChild;
        initLeftList();
        // 刷新下注区
        onPlayChanged(selectedPlayChild);
        // The help row is only shown for the FCKL8LHC lottery.
        flcpCheckLayout.setVisibility(LotteryGame.FCKL8LHC.lotteryId != lotteryInfo.lotteryId ? View.GONE : View.VISIBLE);
        // 加载赔率缓存数据
        loadOddsCache();
        // 加载赔率
        refreshOddsByGroup();
    }

    /**
     * Marks the initial selection, builds the left list from the server groups plus the synthetic
     * ones and handles clicks. Groups -4 and -3 open a child fragment in changLongFrameLayout and
     * then go on to select, -2 opens GenDanActivity and keeps the current selection, and any other
     * group hides the child frame before selecting.
     */
    private void initLeftList() {
        selectedPlayChild.isSelected = true;
        final List<ListItem> items = new ArrayList<>();
        for (LotteryPlayChildInfo info : playGroups) {
            ListItem listItem = new ListItem();
            listItem.setData(info);
            items.add(listItem);
        }
        // 文档计划
        List<LotteryPlayChildInfo> planPlayGroups = buildPlayGroups(lotteryInfo.lotteryTypeId);
        if (!planPlayGroups.isEmpty()) {
            // Walking backwards and inserting -2 at index 0 keeps -2 first and appends the others
            // in reverse of the built order.
            for (int i = planPlayGroups.size() - 1; i >= 0; i--) {
                ListItem listItem = new ListItem();
                listItem.setData(planPlayGroups.get(i));
                if (-2 == planPlayGroups.get(i).playGroupId) {
                    items.add(0, listItem);
                } else {
                    items.add(listItem);
                }
            }
        }
        final LeftOddsAdapter adapter = new LeftOddsAdapter(getMainActivity(), items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        sortRecyclerView.setLayoutManager(layoutManager);
        sortRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ListItem listItem = adapter.getItem(position);
                if (listItem == null) {
                    return;
                }
                LotteryPlayChildInfo childInfo = (LotteryPlayChildInfo) listItem.getData();
                if (childInfo.playGroupId == -4) {
                    showYiLouBet(childInfo.playGroupId);
                } else if (childInfo.playGroupId == -3) {
                    showChangLongBet(childInfo.playGroupId);
                } else if (childInfo.playGroupId == -2) {
                    GenDanActivity.start(getActivity(), lotteryInfo.lotteryId, lotteryInfo.lotteryTypeId,
                            lotteryInfo.lotteryTypeCode, lotteryInfo.lotteryName);
                    return;
                } else {
                    if (changLongFrameLayout.getVisibility() == View.VISIBLE) {
                        liuheLayout.setVisibility(View.VISIBLE);
                        changLongFrameLayout.setVisibility(View.GONE);
                    }
                }
                // Tapping the selected row stops here, after the frame visibility above was
                // already switched.
                if (childInfo.isSelected) {
                    return;
                }
                // Clears flags on every row, synthetic groups included, before marking the new
                // one.
                clearSelection(items);
                childInfo.isSelected = true;
                selectedPlayChild = childInfo;
                BetSlip.getInstance().childInfo = selectedPlayChild;
                adapter.notifyDataSetChanged();
                onPlayChanged(selectedPlayChild);
                // The bet view resets because its selections belonged to the previous group; cache
                // then server loads follow, as in initViews.
                oddsBetView.reset();
                loadOddsCache();
                refreshOddsByGroup();
            }
        });
    }

    /**
     * Reuses the success layout with failure icons; a null or empty message falls back to the
     * generic failed-to-bet string. The popup is fixed at 210 by 140 dp.
     */
    private void showBetFailure(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getResString(R.string.failed_to_bet);
        }
        LogUtils.logError("下注失败 msg:" + msg);
        View view = LayoutInflater.from(getMainActivity()).inflate(R.layout.item_bet_success, null);
        ImageView circle = view.findViewById(R.id.bet_success_circle);
        circle.setImageResource(R.mipmap.ic_fail_circle);
        ImageView status = view.findViewById(R.id.bet_success_status);
        status.setImageResource(R.mipmap.ic_fail_get);
        TextView textView = view.findViewById(R.id.bet_success_message);
        textView.setText(msg);
        textView.setTextColor(getResources().getColor(R.color.c_666666));
        PopupDialog popupDialog = new PopupDialog(getMainActivity(), view, ScreenUtils.dp2px(getMainActivity(), 210),
                ScreenUtils.dp2px(getMainActivity(), 140));
        popupDialog.show();
    }

    private void updateNotiIcon() {
        if (notiEnabled) {
            notiTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_noti_on, 0);
        } else {
            notiTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_noti_off, 0);
        }
    }

    /**
     * Hands oddsList to the adapter with the selected group id and scrolls to the top. For
     * PCDanDan group 196 the header shows the first odds of the first row, for example odds 9.8
     * gives the odds label followed by 9.8, or the label followed by -- while the slip is
     * confirmed as sealed.
     */
    private void refreshOddsAdapter() {
        oddsAdapter.setPlayId(selectedPlayChild.playGroupId);
        oddsAdapter.setOddsList(oddsList, true);
        // 切换到第一个
        detailRecyclerView.scrollToPosition(0);
        if (lotteryInfo.lotteryTypeId == LotteryType2.PCDanDan.lotteryTypeId && 196 == selectedPlayChild.playGroupId) {
            //当前  tab  赔率要展示第一个
            if (oddsList != null && !oddsList.isEmpty() && !oddsList.get(0).getChildList().isEmpty() && !oddsList.get(0).
                    getChildList().get(0).oddsInfos.isEmpty()) {
                String oddsStr;
                if (BetSlip.getInstance().confirmed) {
                    oddsStr = getResString(R.string.odds) + "--";
                } else {
                    oddsStr = getResString(R.string.odds) + oddsList.get(0).
                            getChildList().get(0).oddsInfos.get(0).odds;

                }
                oddsAdapter.setOddsValue(oddsStr);
            }
        }
    }

    /**
     * Setting 1, the default, puts the 93 dp play list at the start with the content END_OF it and
     * a 1 dp left margin; any other value mirrors this, with the list at the end and the content
     * START_OF it.
     */
    private void updatePhotoLayout() {
        int setting = (int) SpUtils.get(getMainActivity(), "pref_photo_setting", 1);
        if (setting == 1) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getMainActivity(),
                    93), ViewGroup.LayoutParams.MATCH_PARENT);
            sortRecyclerView.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp2.leftMargin = ScreenUtils.dp2px(getMainActivity(), 1);
            lp2.addRule(RelativeLayout.END_OF, R.id.game_sort_recyclerview);
            liuheLayout.setLayoutParams(lp2);
            changLongFrameLayout.setLayoutParams(lp2);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getMainActivity(),
                    93), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            sortRecyclerView.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp2.rightMargin = ScreenUtils.dp2px(getMainActivity(), 1);
            lp2.addRule(RelativeLayout.START_OF, R.id.game_sort_recyclerview);
            liuheLayout.setLayoutParams(lp2);
            changLongFrameLayout.setLayoutParams(lp2);
        }
    }

    // 获取特殊彩种赔率
    private void loadOddsFromServer() {
        if (!isSpecialGame()) {
            return;
        }
        OddsParam param = new OddsParam();
        param.lotteryId = lotteryInfo.lotteryId;
        HttpRequests.request(AppConfig.getInstance().oddsUrl, param, this,
                new TestBaseResultCallback<List<GameParentOddsResult>>() {
                    @Override
                    public void onSuccess(List<GameParentOddsResult> gameOddsResults) {
                        // Hidden on every response; this path never shows the loading view itself,
                        // the call is there for a view left open by an earlier load.
                        LoadingUtils.hide();
                        if (gameOddsResults == null || gameOddsResults.size() < 1) {
                            return;
                        }

                        // A response arriving after the fragment left its activity is dropped
                        // before any view or string is touched.
                        if (getMainActivity() == null) return;

                        final List<OddsListParentInfo> gameOddsInfos = new ArrayList<>();
                        boolean errorOdds = false;
                        for (GameParentOddsResult gameOdds : gameOddsResults) {
                            OddsListParentInfo gameOddsInfo = new OddsListParentInfo();
                            // 特殊彩种
                            gameOddsInfo.name = selectedPlayChild.playGroupId == -1 ? gameOdds.playName :
                                    gameOdds.playGroupName;
                            gameOddsInfo.playGroupId = gameOdds.playGroupId;
                            gameOddsInfo.expanded = true;
                            OddsListChildInfo childInfo = new OddsListChildInfo();
                            childInfo.oddsInfos = gameOdds.detailList;
                            if (childInfo.oddsInfos != null) {
                                for (OddsInfo odds : childInfo.oddsInfos) {
                                    odds.playGroupId = gameOdds.playGroupId;
                                    odds.playGroupName = selectedPlayChild.playGroupId == -1 ? gameOdds.playName :
                                            gameOdds.playGroupName;
                                }
                            }
                            if (!(childInfo.oddsInfos == null || childInfo.oddsInfos.isEmpty())) {
                                OddsInfo oddsInfo = childInfo.oddsInfos.get(0);
                                // 判断赔率是否为0（玩法组195除外）
                                if (oddsInfo.playGroupId != 195) {
                                    // errorOdds is set by any parent whose first item is not in
                                    // group 195 and has zero odds. For example, first odds of
                                    // 1.9, 0, 2.0 end with errorOdds true.
                                    if (oddsInfo.odds == 0.0) {
                                        errorOdds = true;
                                    }
                                }
                            }
                            gameOddsInfo.childInfo = childInfo;
                            gameOddsInfos.add(gameOddsInfo);
                        }
                        if (!errorOdds) {
                            Observable.just(gameOddsInfos).subscribeOn(Schedulers.io()).subscribe(
                                    new Consumer<List<OddsListParentInfo>>() {
                                        @Override
                                        public void accept(List<OddsListParentInfo> gameOddsInfos) {
                                            // 赔率数据保存在缓存
                                            OddsCacheInfo oddsCacheInfo = new OddsCacheInfo();
                                            // The cache record takes the group id and name of the
                                            // group selected when this io task runs.
                                            oddsCacheInfo.playGroupId = selectedPlayChild.playGroupId;
                                            oddsCacheInfo.lottery = lotteryInfo.lotteryId;
                                            oddsCacheInfo.name = selectedPlayChild.playGroupName;
                                            oddsCacheInfo.oddsList = gameOddsInfos;
                                            if (UserSession.getInstance().getUserInfo() != null &&
                                                    !StringUtils.isEmpty(UserSession.getInstance().getUserInfo().handicap)) {
                                                oddsCacheInfo.handicap = UserSession.getInstance().getUserInfo().handicap;
                                            }
                                            oddsCacheInfo.saveOrUpdate();
                                        }
                                    });

                            // Odds updates are only announced while the period is open.
                            if (!periodClosed) {
                                logger.error("获取赔率  获取赔率成功 ！isCloseBet");
                                onOddsUpdated();
                            }
                        } else {
                            onOddsUpdated();
                        }
                        boolean finalErrorOdds = errorOdds;
                        // One second later, zero odds are retried only if isFetchingOdds is still
                        // true, which only reloadOddsDelayed sets; the flag is then cleared, so
                        // zero odds from refreshOddsByGroup are never retried.
                        ActivityHelper.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (finalErrorOdds) {
                                    if (isFetchingOdds) {
                                        logger.error("获取赔率  获取赔率成功-->赔率为0");
                                        reloadOddsDelayed();
                                    }
                                }
                                isFetchingOdds = false;
                            }
                        }, 1000);
                        // The base class does not add these rows to oddsList; onOddsLoaded
                        // receives them, and refreshOddsAdapter then shows whatever the override
                        // placed there.
                        oddsList.clear();
                        onOddsLoaded(gameOddsInfos, true);
                        refreshOddsAdapter();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        logger.error("获取赔率失败 ", e);
                        LoadingUtils.hide();
                        showToast(e.getMsg());
                    }
                });
    }

    // 获取冷热赔率
    private void loadHotColdData() {
        if (hotColdMode != 1) {
            return;
        }
        HttpRequests.request(AppConfig.getInstance().hotColdUrl,
                new HotColdMissParam(lotteryInfo.lotteryId, hotColdPeriodNum), this,
                new BaseResultCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> stringData) {
                        // Hot/cold and miss share BetSlip.amountMap, so either response replaces
                        // the other. A null body clears it.
                        if (stringData != null) {
                            BetSlip.getInstance().amountMap = stringData;
                        } else {
                            logger.error("获取冷热成功: null");
                            BetSlip.getInstance().amountMap.clear();
                        }
                        oddsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        logger.error("获取冷热失败 ", e);
                        showToast(e.getMsg());
                    }
                });
    }

    // 获取遗漏赔率
    private void loadMissData() {
        if (hotColdMode != 2) {
            return;
        }
        HttpRequests.request(AppConfig.getInstance().missUrl,
                new HotColdMissParam(lotteryInfo.lotteryId), this,
                new BaseResultCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> stringData) {
                        if (stringData != null) {
                            BetSlip.getInstance().amountMap = stringData;
                        } else {
                            logger.error("获取遗漏成功: null");
                            BetSlip.getInstance().amountMap.clear();
                        }
                        oddsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        logger.error("获取遗漏失败 ", e);
                        showToast(e.getMsg());
                    }
                });
    }

    // 根据 玩法获取赔率
    private void loadOddsByPlay() {
        if (lotteryInfo == null || selectedPlayChild == null) {
            return;
        }
        // Any open bet confirmation is closed because its odds are about to be replaced.
        betConfirmPopup.dismiss();
        OddsParam param = new OddsParam();
        param.lotteryId = lotteryInfo.lotteryId;
        param.playGroupId = selectedPlayChild.playGroupId;
        // Both callbacks hide the loading view first.
        LoadingUtils.show(getMainActivity());
        HttpRequests.request(AppConfig.getInstance().oddsByPlayUrl, param, this,
                new TestBaseResultCallback<List<GameParentOddsResult>>() {
                    @Override
                    public void onSuccess(List<GameParentOddsResult> gameOddsResults) {
                        LoadingUtils.hide();
                        if (gameOddsResults == null || gameOddsResults.size() < 1) {
                            return;
                        }
                        if (getMainActivity() == null) return;
                        final List<OddsListParentInfo> gameOddsInfos = new ArrayList<>();
                        boolean errorOdds = false;
                        for (GameParentOddsResult gameOdds : gameOddsResults) {
                            OddsListParentInfo gameOddsInfo = new OddsListParentInfo();
                            gameOddsInfo.name = gameOdds.playGroupName;
                            gameOddsInfo.playGroupId = gameOdds.playGroupId;
                            gameOddsInfo.expanded = true;

                            OddsListChildInfo childInfo = new OddsListChildInfo();
                            childInfo.oddsInfos = gameOdds.detailList;

                            if (lotteryInfo.lotteryTypeId == LotteryType2.PCDanDan.lotteryTypeId &&
                                    gameOdds.playGroupId == 198) {
                                ArrayList<OddsInfo> detailList = new ArrayList<>();

                                final List<String> names = DrawableUtils.getInstance().getNames();
                                double odds = gameOdds.detailList.get(0).odds;
                                int playDetailId = gameOdds.detailList.get(0).playDetailId;
                                for (String s : names) {
                                    OddsInfo detail = new OddsInfo();
                                    detail.detailName = s;
                                    detail.odds = odds;
                                    detail.playDetailId = playDetailId;
                                    detailList.add(detail);
                                }
                                childInfo.oddsInfos = detailList;
                            }
                            else if (lotteryInfo.lotteryTypeId == LotteryType2.NiuNiu.lotteryTypeId) {
                            }
                            if (childInfo.oddsInfos != null) {
                                for (OddsInfo odds : childInfo.oddsInfos) {
                                    odds.playGroupId = gameOdds.playGroupId;
                                    odds.playGroupName = gameOdds.playGroupName;
                                }
                            }
                            if (!(childInfo.oddsInfos == null || childInfo.oddsInfos.isEmpty())) {
                                OddsInfo oddsInfo = childInfo.oddsInfos.get(0);
                                // 判断赔率是否为0（玩法组195除外）
                                if (oddsInfo.playGroupId != 195) {
                                    // Same rule as in loadOddsFromServer: any parent outside group
                                    // 195 with zero odds sets errorOdds.
                                    if (oddsInfo.odds == 0.0) {
                                        errorOdds = true;
                                    }
                                }
                            }

                            gameOddsInfo.childInfo = childInfo;
                            gameOddsInfos.add(gameOddsInfo);
                        }
                        if (!errorOdds) {
                            Observable.just(gameOddsInfos).subscribeOn(Schedulers.io()).subscribe(
                                    new Consumer<List<OddsListParentInfo>>() {
                                        @Override
                                        public void accept(List<OddsListParentInfo> gameoddsInfos) {
                                            // 赔率数据保存在缓存
                                            OddsCacheInfo oddsCacheInfo = new OddsCacheInfo();
                                            oddsCacheInfo.playGroupId = selectedPlayChild.playGroupId;
                                            oddsCacheInfo.lottery = lotteryInfo.lotteryId;
                                            oddsCacheInfo.name = selectedPlayChild.playGroupName;
                                            oddsCacheInfo.oddsList = gameoddsInfos;
                                            if (UserSession.getInstance().getUserInfo() != null && !StringUtils.isEmpty(UserSession.getInstance().getUserInfo().handicap)) {
                                                oddsCacheInfo.handicap = UserSession.getInstance().getUserInfo().handicap;
                                            }
                                            oddsCacheInfo.saveOrUpdate();
                                        }
                                    });
                            if (!periodClosed) {
                                onOddsUpdated();
                            }
                        } else {
                            logger.info("游戏id：" + param.lotteryId + "玩法组id：" + param.playGroupId + "  赔率为0");
                            onOddsUpdated();
                        }
                        boolean finalErrorOdds = errorOdds;
                        ActivityHelper.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (finalErrorOdds) {
                                    if (isFetchingOdds) {
                                        logger.error("获取赔率  获取赔率成功-->赔率为0");
                                        reloadOddsDelayed();
                                    }
                                }
                                isFetchingOdds = false;
                            }
                        }, 1000);
                        // LiuHeCai, PL3 and GD11X5, judged by the selected group's lottery type,
                        // go through onOddsLoaded; all other types are placed into oddsList
                        // directly.
                        oddsList.clear();
                        if (selectedPlayChild.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId ||
                                selectedPlayChild.lotteryTypeId == LotteryType2.PL3.lotteryTypeId
                                || selectedPlayChild.lotteryTypeId == LotteryType2.GD11X5.lotteryTypeId) {
                            onOddsLoaded(gameOddsInfos, true);
                        } else {
                            oddsList.addAll(gameOddsInfos);
                        }
                        refreshOddsAdapter();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        logger.error("获取赔率失败 ", e);
                        LoadingUtils.hide();
                        showToast(e.getMsg());
                    }
                });
    }

    /**
     * Only resets the selected flag on each row's group; the list itself is left as it is.
     */
    private void clearSelection(List<ListItem> items) {
        Iterator<ListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ((LotteryPlayChildInfo) iterator.next().getData()).isSelected = false;
        }
    }

    /**
     * Shows the bet view while the slip holds any odds and resets it when the last one is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oddsSelected(OddsSelectedEvent event) {
        if (BetSlip.getInstance().odds.isEmpty()) {
            oddsBetView.reset();
        } else {
            oddsBetView.showView();
        }
    }

    /**
     * Only reacts while group -3 is selected, and then follows BetCache rather than the slip's
     * odds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oddsSelectedChangLong(ChanglongOddsSelectedEvent event) {
        if (BetSlip.getInstance().childInfo.playGroupId == -3) {
            if (BetCache.getInstance().bets.isEmpty()) {
                oddsBetView.reset();
            } else {
                oddsBetView.showView();
            }
        } else {
            return;
        }
    }

    /**
     * Only reacts while group -4 is selected, and then follows YiLouBetCache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oddsSelectedYiLou(YiLouOddsSelectedEvent event) {
        if (BetSlip.getInstance().childInfo.playGroupId == -4) {
            if (YiLouBetCache.getInstance().bets.isEmpty()) {
                oddsBetView.reset();
            } else {
                oddsBetView.showView();
            }
        } else {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oddsBetCancel(OddsBetCancelEvent event) {
        resetBetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoSetting(PhoneSettingEvent event) {
        updatePhotoLayout();
    }

    // 获取开奖信息
    protected void loadLotteryTime() {
        final LotteryParam params = new LotteryParam();
        params.lotteryId = lotteryInfo.lotteryId;
        HttpRequests.request(AppConfig.getInstance().lotteryTimeUrl, params, this,
                new TestBaseResultCallback<LotteryTimeInfo>() {
                    @Override
                    public void onSuccess(LotteryTimeInfo gameTimeInfo) {
                        if (gameTimeInfo == null) {
                            return;
                        }
                        if (getMainActivity() == null) return;

                        LotteryTimeCache.getInstance().putTimeInfo(lotteryInfo.lotteryId, gameTimeInfo);
                        // An open time more than 1000 ms away posts OpenTimeRefreshEvent for this
                        // lottery.
                        if (gameTimeInfo.getRealNowOpenTime() > 1000) {
                            // 刷新开奖号码
                            EventBus.getDefault().post(new OpenTimeRefreshEvent(lotteryInfo.lotteryId));
                        }
                        // The label keeps the last 8 characters of the period; with an empty
                        // period it is two spaces plus the suffix, periodTv keeps its old text and
                        // the parent still receives that label.
                        String newPeriod = formatPeriod(gameTimeInfo.period) +
                                getResString(R.string.period2);
                        if (!StringUtils.isEmpty(gameTimeInfo.period)) {
                            currentPeriod = gameTimeInfo.period;
                            periodTv.setText(newPeriod);
                        }
                        SpannableString spannableString = new SpannableString(newPeriod);
                        if (getParentFragment() instanceof GameFragment) {
                            ((GameFragment) getParentFragment()).setPeriodText(spannableString);
                        }
                        // 封盘截止时间
                        long seconds = gameTimeInfo.getRealNowSealTime() / 1000;
                        timesTicked++;
                        if (seconds <= 0) {
                            closeTimeTv.setText(getResString(R.string.bet_closed));
                            closeTimeTv.setVisibility(View.VISIBLE);
                            closeCountDown.setVisibility(View.GONE);
                            // Only the first response marks the period closed here; later sealed
                            // responses leave that to the seal countdown and only refresh the
                            // label and call onBetClosed.
                            if (timesTicked == 1) {
                                periodClosed = true;
                                if (!BetSlip.getInstance().confirmed) {
                                    BetSlip.getInstance().confirmed = true;
                                    oddsAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new GameCloseStateOddsEvent(true));
                                }
                            }
                            // When the next sale starts more than 300 s after server time, for
                            // example 600000 ms later giving 600, the open-sale dialog is offered.
                            if (((gameTimeInfo.nextNowSaleTime - gameTimeInfo.sysTime) / 1000) > 300) {
                                showOpenSaleDialog(gameTimeInfo.nextNowSaleTime);
                            }
                            onBetClosed();
                        } else {
                            // Open period: the confirmed flag is cleared if it was set, the
                            // adapter repaints and GameCloseStateOddsEvent tells listeners the
                            // state changed.
                            periodClosed = false;
                            closeTimeTv.startSeconds(seconds);
                            onOddsUpdated();
                            if (BetSlip.getInstance().confirmed) {
                                BetSlip.getInstance().confirmed = false;
                                oddsAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new GameCloseStateOddsEvent(true));
                            }
                            closeCountDown.startSeconds(seconds);
                            closeTimeTv.setVisibility(View.GONE);
                            closeCountDown.setVisibility(View.VISIBLE);
                        }
                        long openSeconds = (gameTimeInfo.nowOpenTime - gameTimeInfo.sysTime) / 1000;
                        // The open countdown only restarts once its previous run reached zero, so
                        // polls do not reset a running one. This ticker stays hidden; the visible
                        // openCountDown starts only under a GameFragment parent.
                        if (kaijiangTimeTv.getTotalLeavingTime() <= 0) {
                            kaijiangTimeTv.startSeconds(openSeconds);
                            kaijiangTimeTv.setVisibility(View.GONE);

                            if (getParentFragment() instanceof GameFragment) {
                                ((GameFragment) getParentFragment()).onCountdownTick(openSeconds);
                                openCountDown.startSeconds(openSeconds);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException exception) {
                    }
                });
    }

    /**
     * Reads cached odds for the selected group on an io thread: first the record for the user's
     * handicap when the user has one, otherwise the first record of any handicap. When none exists
     * the error path ends the stream silently. Groups -3 and -4 have no odds list and are skipped.
     */
    private void loadOddsCache() {
        if (BetSlip.getInstance().childInfo.playGroupId == -3 || BetSlip.getInstance().childInfo.playGroupId == -4) {
            return;
        }
        oddsCacheDisposable = Observable.create(new ObservableOnSubscribe<OddsCacheInfo>() {
            @Override
            public void subscribe(ObservableEmitter<OddsCacheInfo> emitter) {
                OddsCacheInfo targetOdds = null;
                if (UserSession.getInstance().getUserInfo() != null && !StringUtils.isEmpty(UserSession.getInstance().getUserInfo().handicap)) {
                    targetOdds = OddsCacheInfo.queryData(lotteryInfo.lotteryId,
                            UserSession.getInstance().getUserInfo().handicap, selectedPlayChild.playGroupId);
                }
                if (targetOdds == null) {
                    List<OddsCacheInfo> oddsCacheInfos = OddsCacheInfo.queryAllHandicapData(lotteryInfo.lotteryId, selectedPlayChild.playGroupId);
                    targetOdds = oddsCacheInfos.isEmpty() ? null : oddsCacheInfos.get(0);
                }
                if (targetOdds == null) {
                    emitter.onError(new Throwable(""));
                    emitter.onComplete();
                    return;
                }
                emitter.onNext(targetOdds);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OddsCacheInfo>() {
            @Override
            public void accept(OddsCacheInfo targetOdds) {
                if (targetOdds == null) {
                    return;
                }
                List<OddsListParentInfo> gameOddsInfos = targetOdds.getOddsList();
                if (gameOddsInfos.isEmpty()) {
                    return;
                }
                OddsListParentInfo parentInfo = gameOddsInfos.get(gameOddsInfos.size() - 1);
                List<OddsListChildInfo> childInfos = parentInfo.getChildList();
                double lastOdd = 0;
                if (!childInfos.isEmpty()) {
                    lastOdd = childInfos.get(childInfos.size() - 1).oddsInfos.get(0).odds;
                }

                // Cached rows go straight into oddsList except for LiuHeCai, PL3, GD11X5 and the
                // special types' group -1, which go through onOddsLoaded as they do after a server
                // load.
                if (selectedPlayChild.lotteryTypeId != LotteryType2.LiuHeCai.lotteryTypeId
                        && lotteryInfo.lotteryTypeId != LotteryType2.PL3.lotteryTypeId
                        && lotteryInfo.lotteryTypeId != LotteryType2.GD11X5.lotteryTypeId
                        && (!isSpecialGame() || selectedPlayChild.playGroupId != -1)) {
                    oddsList.clear();
                    oddsList.addAll(gameOddsInfos);
                } else {
                    onOddsLoaded(gameOddsInfos, true);
                }
                refreshOddsAdapter();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    // 是否正在获取赔率
    private boolean isFetchingOdds;

    /**
     * Routes an odds refresh for the current group: -3 loads nothing, -4 only posts
     * GameCloseStateOddsEvent, the special types' group -1 use loadOddsFromServer, and every other
     * group loads odds by play plus hot/cold and miss data, each of which returns unless its mode
     * is active.
     */
    private void refreshOddsByGroup() {
        // 重置下注区
        isFetchingOdds = false;
        oddsList.clear();
        // 长龙
        if (BetSlip.getInstance().childInfo.playGroupId == -3) {
            return;
        } else if (BetSlip.getInstance().childInfo.playGroupId == -4) {
            // 遗漏
            EventBus.getDefault().post(new GameCloseStateOddsEvent());
            return;
        }
        // 特殊游戏
        else if (isSpecialGame() && selectedPlayChild.playGroupId == -1) {
            loadOddsFromServer();
        } else {
            loadOddsByPlay();
            loadHotColdData();
            loadMissData();
        }
    }

    /**
     * Same routing as refreshOddsByGroup, used when the open countdown ends, but it arms the
     * zero-odds retry, posts no event for -4 and loads hot/cold and miss data 5000 ms later when a
     * mode is active.
     */
    private void reloadOddsDelayed() {
        isFetchingOdds = true;
        oddsList.clear();
        // 长龙
        if (BetSlip.getInstance().childInfo.playGroupId == -3) {
            return;
        } else if (BetSlip.getInstance().childInfo.playGroupId == -4) {
            // 遗漏
            return;
        }
        // 特殊游戏
        else if (isSpecialGame() && selectedPlayChild.playGroupId == -1) {
            loadOddsFromServer();
        } else {
            loadOddsByPlay();
            if (hotColdMode != 0) {
                ActivityHelper.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadHotColdData();
                        loadMissData();
                    }
                }, 5000);
            }
        }
    }

    /**
     * Keeps the last 8 characters of a longer period, for example "1234567890" becomes "34567890";
     * shorter periods pass unchanged and null or empty gives two spaces.
     */
    public String formatPeriod(String period) {
        if (TextUtils.isEmpty(period)) {
            return "  ";
        }
        if (period.length() > 8) {
            return period.substring(period.length() - 8);
        }
        return period;
    }

    // 从服务器拉取开奖期号、状态
    private void refreshPeriodInfo() {
        // 刷新开奖号码
        requestLotteryNewly();
        // 刷新当前期号
        loadLotteryTime();
    }

    /**
     * Picks the statistics fragment for the lottery type and mode. PCDanDan gives
     * ChangLongFragment for both modes, except HASH_28; Kuai3, LiuHeCai and PL3 only have a
     * changLong view; NiuNiu and Kuai8 have their own other view; any other known type gets
     * ChangLongFragment or LuzhuFragment. A missing fragment or unknown type falls back to
     * EmptyFragment.
     */
    private Fragment createLuzhuFragment(boolean changLong) {
        BasicFragment fragment = null;
        if (lotteryInfo != null && LotteryType2.getEnum(lotteryInfo.lotteryTypeId) != null) {
            switch (LotteryType2.getEnum(lotteryInfo.lotteryTypeId)) {
                case PCDanDan:
                    if (lotteryInfo.lotteryId != LotteryGame.HASH_28.lotteryId) {
                        fragment = ChangLongFragment.newInstance();
                    }
                    break;
                case Kuai3:
                    if (changLong) {
                        fragment = ChangLongKuai3Fragment.newInstance();
                    }
                    break;
                case NiuNiu:
                    if (changLong) {
                        fragment = ChangLongFragment.newInstance();
                    } else {
                        fragment = LuzhuNiuniuFragment.newInstance();
                    }
                    break;
                case LiuHeCai:
                case PL3:
                    if (changLong) {
                        fragment = ChangLongFragment.newInstance();
                    }
                    break;
                case Kuai8:
                    if (changLong) {
                        fragment = ChangLongFragment.newInstance();
                    } else {
                        fragment = LuZhuBjkl8Fragment.newInstance();
                    }
                    break;
                default:
                    if (changLong) {
                        fragment = ChangLongFragment.newInstance();
                    } else {
                        fragment = LuzhuFragment.newInstance();
                    }
                    break;
            }
        }
        return fragment == null ? EmptyFragment.newInstance() : fragment;
    }

    /**
     * Puts a new ChangLongBetFragment in the shared frame and hides the regular odds area;
     * selecting a regular group in the left list switches them back.
     */
    private void showChangLongBet(int playGroupId) {
        getChildFragmentManager().beginTransaction().replace(R.id.changLongFrameLayout,
                ChangLongBetFragment.newInstance()).commitAllowingStateLoss();
        changLongFrameLayout.setVisibility(View.VISIBLE);
        liuheLayout.setVisibility(View.GONE);
    }

    /**
     * Same frame swap as showChangLongBet, with a YiLouBetFragment bound to this lottery id.
     */
    private void showYiLouBet(int playGroupId) {
        int lotteryId = lotteryInfo.lotteryId;
        getChildFragmentManager().beginTransaction().replace(R.id.changLongFrameLayout,
                YiLouBetFragment.newInstance(lotteryId)).commitAllowingStateLoss();
        changLongFrameLayout.setVisibility(View.VISIBLE);
        liuheLayout.setVisibility(View.GONE);
    }

    /**
     * Shown for every bet error except a missing X token; it cannot be cancelled, and confirming
     * it closes it and opens the network status check.
     */
    private void showBetTimeout() {
        OddsBetTimeOutView view = new OddsBetTimeOutView(getMainActivity());
        PopupDialog popupDialog = new PopupDialog(getMainActivity(), view,
                ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getMainActivity(), 32),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupDialog.setCloseListener(new CloseListener() {
            @Override
            public void close() {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });
        popupDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                showNetStatus();
            }
        });
        popupDialog.setCancelable(false);
        popupDialog.show();
    }


    /**
     * Turns the slip's odds into one bet list and submits it. Entries with an empty code are
     * skipped and repeated codes are sent once, so codes A, B, A and empty give two bets. Every
     * bet carries the same amount string, this lottery id and currentPeriod. An empty period only
     * triggers loadLotteryTime; the list is still built with the value currentPeriod has at this
     * point.
     */
    protected void submitBet() {
        List<OddsInfo> oddsList = BetSlip.getInstance().odds;
        // An empty slip returns before the loading view is shown.
        if (oddsList.isEmpty()) {
            return;
        }
        LoadingUtils.show(getMainActivity(), getResString(R.string.betting));

        if (StringUtils.isEmpty(currentPeriod)) {
            loadLotteryTime();
        }
        OddsBetListParam betListParam = new OddsBetListParam();
        List<OddsBetParam> betParams = new ArrayList<>();
        Set<String> codeSet = new HashSet<>();
        for (OddsInfo oddsInfo : oddsList) {
            if (StringUtils.isEmpty(oddsInfo.code)) continue;
            if (codeSet.contains(oddsInfo.code)) {
                logger.info("彩种：" + lotteryInfo.lotteryCode + "  下注玩法重复：" + oddsInfo.code);
                continue;
            }
            codeSet.add(oddsInfo.code);
            OddsBetParam oddsBetParam = new OddsBetParam();
            oddsBetParam.betsAmount = oddsBetView.getBetAmount();
            oddsBetParam.lotteryId = lotteryInfo.lotteryId;
            oddsBetParam.odds = oddsInfo.odds;
            oddsBetParam.period = currentPeriod;
            oddsBetParam.playDetailId = oddsInfo.playDetailId;
            betParams.add(oddsBetParam);
        }
        betListParam.bets = betParams;
        String paramsJson = new Gson().toJson(betListParam, OddsBetListParam.class);
        submitBetRequest(paramsJson);
    }

    /**
     * Clears the slip and deselects every loaded odds item, then redraws. LiuHeCai groups 149 and
     * 178 also reset their odds header to --, and group 189 calls onSpecialPlayChanged afterwards.
     */
    protected void resetBetState() {
        BetSlip.getInstance().clearAll();
        for (OddsListParentInfo gameOddsInfo : oddsList) {
            for (OddsInfo oddsInfo : gameOddsInfo.childInfo.oddsInfos) {
                oddsInfo.isSelected = false;
            }
        }
        // 六合彩
        if (lotteryInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId) {
            if (selectedPlayChild.playGroupId == 149 || selectedPlayChild.playGroupId == 178) {
                String oddsStr = getResString(R.string.odds) + "--";
                oddsAdapter.setOddsValue(oddsStr);
            }
        }
        refreshOddsAdapter();

        if (selectedPlayChild.playGroupId == 189) {
            onSpecialPlayChanged();
        }
    }

    /**
     * Posts the bet JSON with an X token on an io thread and handles the reply on the main thread.
     * A missing token is signalled as a NullPointerException whose message the error path shows as
     * a toast; every other error shows the timeout dialog whatever its message. A new token is
     * requested after every attempt, whether it failed or succeeded.
     */
    protected void submitBetRequest(String params) {
        oddsDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                String result;
                String xToken = XTokenManager.getInstance().takeXToken();
                if (StringUtils.isEmpty(xToken)) {
                    emitter.onError(new NullPointerException("当前网络不佳，请检查网络后重试！"));
                } else {
                    try {
                        result = ApiClient.post(AppConfig.getInstance().betUrl, params,
                                xToken);
                        if (!TextUtils.isEmpty(result)) {
                            emitter.onNext(result);
                        } else {
                            emitter.onError(new Throwable(""));
                            logger.error("下注 result为空  下注内容：" + params);
                        }
                    } catch (Exception e) {
                        // The message is chosen from the exception type for the log; the
                        // main-thread error path only uses it when the exception is a
                        // NullPointerException.
                        String msg;
                        if (e instanceof ConnectException) {
                            msg = "网络连接失败";
                        } else if (e instanceof SocketTimeoutException) {
                            msg = "连接网络超时";
                        } else if (e instanceof UnknownHostException) {
                            msg = "服务器连接失败,请检查网络";
                        } else {
                            msg = "下注失败，请重试";
                        }
                        logger.error("下注 " + AppConfig.getInstance().baseUrl + "  下注内容：" + params, e);
                        LogUtils.logError("下注失败 msg：" + msg);
                        try {
                            emitter.onError(new Throwable(msg));
                        } catch (Exception ex) {
                        }
                        e.printStackTrace();
                    }
                }

                XTokenManager.getInstance().requestXToken();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) {
                LoadingUtils.hide();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        // 下注成功
                        if (code == 1) {
                            onBetSuccess();
                        } else {
                            String msg = jsonObject.optString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                // 赔率不正确，重新获取赔率
                                if (msg.contains("赔率不正确")) {
                                    loadOddsByPlay();
                                }
                                if (!StringUtils.isEmpty(msg)) {
                                    // Any of these four messages also records an
                                    // "action_unauthorized" event before the dialog.
                                    if (msg.contains("用户信息不存在") || msg.contains("未登录") || msg.contains("token已过期")
                                            || msg.contains("账号已停用")) {
                                        EventTracker.track("action_unauthorized");
                                    }
                                }
                                showBetFailure(msg);
                            } else {
                                showBetFailure(null);
                            }
                        }
                    } catch (JSONException e) {
                        // A response that is not JSON is logged and the failure dialog is shown.
                        // The loading view is already hidden.
                        logger.error("下注出参 " + AppConfig.getInstance().baseUrl + "  下注内容：" + params, e);
                        e.printStackTrace();
                        showBetFailure(null);
                    }
                } else {
                    showBetFailure(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LoadingUtils.hide();
                if (throwable instanceof NullPointerException) {
                    showToast(throwable.getMessage());
                } else {
                    showBetTimeout();
                }
            }
        });
    }

    /**
     * Closes the confirm popup, clears the bet view and every selection, then posts
     * BetSuccessEvent for other listeners.
     */
    private void onBetSuccess() {
        betConfirmPopup.dismiss();
        oddsBetView.reset();
        resetBetState();
        EventBus.getDefault().post(new BetSuccessEvent());
    }

    /**
     * Built once and reused; its close button only dismisses it.
     */
    private void showNetStatus() {
        if (netStatusPopup == null) {
            NetStatusCheckView view = new NetStatusCheckView(getActivity());
            netStatusPopup = new PopupDialog(getActivity(), view,
                    ScreenUtils.dp2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
            netStatusPopup.setCloseListener(new CloseListener() {
                @Override
                public void close() {
                    netStatusPopup.dismiss();
                }
            });
        }
        netStatusPopup.show();
    }

    /**
     * The dialog view is built once; it only shows when not already showing and when this lottery
     * id has not shown it before, so it appears at most once per lottery per fragment instance.
     */
    private void showOpenSaleDialog(final Long nextNowTime) {
        if (openSaleView == null) {
            openSaleView = new DialogOpenSaleView(getContext());
            openSalePopup = new PopupDialog(getContext(), openSaleView,
                    ScreenUtils.dp2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!openSalePopup.isShowing() && lastLotteryId != lotteryInfo.lotteryId) {
            lastLotteryId = lotteryInfo.lotteryId;
            openSaleView.setSaleInfo(nextNowTime, lotteryInfo.lotteryName);
            openSalePopup.show();
        }
    }

    /**
     * Returns null once the fragment is detached; the network callbacks check this before touching
     * views.
     */
    public Activity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Empties the global slip so selections do not carry into the next screen, then stops events,
     * subscriptions, the poll and the sound player. After cancel the Timer cannot be restarted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError("onDestroy");
        BetSlip.getInstance().clearAll();
        EventBus.getDefault().unregister(this);
        if (oddsDisposable != null && !oddsDisposable.isDisposed()) {
            oddsDisposable.dispose();
            oddsDisposable = null;
        }
        if (oddsCacheDisposable != null && !oddsCacheDisposable.isDisposed()) {
            oddsCacheDisposable.dispose();
            oddsCacheDisposable = null;
        }
        // 停止期号轮询
        refreshTimer.cancel();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    private void initHelper() {
        WalletHelperImpl.Companion.getInstance().fetchUserInfo(this, null, null);
    }

    /**
     * 请求开奖信息
     */
    private void requestLotteryNewly() {
        LotteryParam lotteryParam = new LotteryParam();
        lotteryParam.lotteryId = lotteryInfo.lotteryId;
        HttpRequests.request(AppConfig.getInstance().lotteryNewlyUrl, lotteryParam, this,
                new TestBaseResultCallback<LotteryNewlyInfo>() {
                    @Override
                    public void onSuccess(LotteryNewlyInfo gameNewlyInfo) {
                        if (gameNewlyInfo == null || getMainActivity() == null) return;

                        lotteryNewlyInfo = gameNewlyInfo;
                        String newPeriod = gameNewlyInfo.getSubPeriod() + getResString(R.string.period2);
                        SpannableString spannableString = new SpannableString(newPeriod);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)),
                                newPeriod.length() - 1, newPeriod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, newPeriod.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        newPeriodTv.setText(spannableString);
                        updatePeriodViews(gameNewlyInfo);
                        onLotteryInfoUpdated(gameNewlyInfo);
                        updateHashCheckView(gameNewlyInfo);
                        if (!StringUtils.isEmpty(gameNewlyInfo.period) && !gameNewlyInfo.period.equals(lastPeriod)) {
                            lastPeriod = gameNewlyInfo.period;
                            EventBus.getDefault().post(new RefreshChangLongLuZhuEvent());
                            EventBus.getDefault().post(new GameCloseStateOddsEvent(false, true));
                            if (kaijiangLayout.getVisibility() == View.VISIBLE) {
                                if (!isHidden()) {
                                    EventBus.getDefault().post(new KaiJiangSwipeRefreshEvent(gameNewlyInfo.period));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException exception) {
                    }
                });
    }

    /**
     * Runs on every newly-info response and sets new click listeners each time, so the rule dialog
     * always receives the wallets of the latest response.
     */
    private void updateHashCheckView(LotteryNewlyInfo newlyInfo) {
        if (LotteryGame.isHashGame(lotteryInfo.lotteryId)) {
            hashCheckLayout.setVisibility(View.VISIBLE);
            hashGameRuleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHashGameRuleView.show(requireContext(), lotteryInfo.lotteryId, lotteryInfo.lotteryTypeId, newlyInfo.walletA, newlyInfo.walletB);
                }
            });
            hashCheckRuleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashNumCheckActivity.start(requireContext(), lotteryInfo.lotteryId, lotteryInfo.lotteryName, lotteryInfo.lotteryTypeId);
                }
            });
        } else {
            hashCheckLayout.setVisibility(View.GONE);
        }
    }

    // 开奖信息
    private void loadKaijiangContent() {
        if (lotteryInfo == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.HOUR_OF_DAY) < 7) {
            calendar.add(Calendar.DATE, -1);
        }
        String betTime = DateUtils.formatDateWith(calendar.getTime(), DateUtils.dateFormat);
        FragmentManager fragmentManager = getChildFragmentManager();
        LotteryType2 lotteryType2 = LotteryType2.getEnum(lotteryInfo.lotteryTypeId);
        if (lotteryType2 == null) {
            fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                    EmptyFragment.newInstance()).commitAllowingStateLoss();
        } else {
            switch (lotteryType2) {
                case ShiShiCai:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangShishiFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case SaiChe:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangSaicheFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case ShiFen:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangShifenFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    betTime, true)).commitAllowingStateLoss();
                    break;
                case Kuai8:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangBjkl8Fragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    betTime, true)).commitAllowingStateLoss();
                    break;
                case PL3:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangPl3Fragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    betTime, true)).commitAllowingStateLoss();
                    break;
                case Kuai3:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangJsuK3Fragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    betTime, true)).commitAllowingStateLoss();
                    break;
                case PCDanDan:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangPcdandanFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case LiuHeCai:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangLiuhecaiFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    betTime, true)).commitAllowingStateLoss();
                    break;
                case NiuNiu:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangNiuniuFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case GD11X5:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangGd11X5Fragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    betTime, true)).commitAllowingStateLoss();
                    break;
                case HASH_LH:
                case HASH_DX:
                case HASH_XY:
                case HASH_DS:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangHashDxFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case HASH_NN:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangHashNNFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case HASH_GWG:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangHashGwgFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case HASH_BJL:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangHashBjlFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case HASH_FT:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangHashFtFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                case DWYDH_ZFB:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            KaijiangDwydhFragment.newInstance(String.valueOf(lotteryInfo.lotteryId),
                                    lotteryInfo.lotteryTypeId, lotteryInfo.lotteryName, betTime, true)).commitAllowingStateLoss();
                    break;
                default:
                    fragmentManager.beginTransaction().replace(R.id.kaijiang_content,
                            EmptyFragment.newInstance()).commitAllowingStateLoss();
                    break;
            }
        }
    }

    private void rotateOpenNumArrow() {
        if (kaijiangLayout.getVisibility() == View.VISIBLE) {
            openNumArrow.setRotation(180);
        } else {
            openNumArrow.setRotation(0);
        }
    }

    /**
     * 设置tab内容
     */
    private void setupStatisticsTabs() {
        if (lotteryInfo != null) {
            if (getParentFragment() instanceof GameFragment) {
                ((GameFragment) getParentFragment()).setTabs(lotteryInfo.lotteryTypeId, new GameFragment.TabTextListener() {
                    @Override
                    public void onTabTextSelected(String tabText) {
                        switch (tabText) {
                            case "最近":
                            case "长龙":
                                betLayout.setVisibility(View.GONE);
                                statisticsLayout.setVisibility(View.VISIBLE);
                                getChildFragmentManager().beginTransaction().replace(R.id.layoutStatistics,
                                        createLuzhuFragment(true)).commitAllowingStateLoss();
                                break;
                            case "路珠":
                                betLayout.setVisibility(View.GONE);
                                statisticsLayout.setVisibility(View.VISIBLE);
                                getChildFragmentManager().beginTransaction().replace(R.id.layoutStatistics,
                                        createLuzhuFragment(false)).commitAllowingStateLoss();
                                break;
                            case "投注区":
                                betLayout.setVisibility(View.VISIBLE);
                                statisticsLayout.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            rbChangLong.setText(getResString(R.string.long_dragon));
            // 按彩种枚举序号切换长龙/路珠/冷热遗漏
            LotteryType2 lotteryType2 = LotteryType2.getEnum(lotteryInfo.lotteryTypeId);
            int typeOrdinal = lotteryType2 == null ? -1 : lotteryType2.ordinal();
            switch (typeOrdinal) {
                // These ordinals hide both statistics buttons and show the hot/cold and miss
                // controls instead, then return.
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    rbChangLong.setVisibility(View.GONE);
                    rbLuzhu.setVisibility(View.GONE);
                    // 冷热遗漏
                    cbMiss.setVisibility(View.VISIBLE);
                    cbHotCode.setVisibility(View.VISIBLE);
                    ivHotMissSetting.setVisibility(View.VISIBLE);
                    return;
                case 4:
                    // HASH_28 gets the hot/miss controls; other lotteries with this ordinal only
                    // get the changLong button.
                    if (lotteryInfo.lotteryId == LotteryGame.HASH_28.lotteryId) {
                        rbChangLong.setVisibility(View.GONE);
                        rbLuzhu.setVisibility(View.GONE);
                        // 冷热遗漏
                        cbMiss.setVisibility(View.VISIBLE);
                        cbHotCode.setVisibility(View.VISIBLE);
                        ivHotMissSetting.setVisibility(View.VISIBLE);
                        return;
                    }
                    rbChangLong.setVisibility(View.VISIBLE);
                    rbLuzhu.setVisibility(View.GONE);
                    return;
                case 5:
                    rbChangLong.setVisibility(View.VISIBLE);
                    rbChangLong.setText(getResString(R.string.recent));
                    rbLuzhu.setVisibility(View.GONE);
                    return;
                // These ordinals fall through to the lines after the switch, which show only the
                // changLong button.
                case 6:
                case 8:
                case 9:
                    break;
                default:
                    rbChangLong.setVisibility(View.VISIBLE);
                    rbLuzhu.setVisibility(View.VISIBLE);
                    return;
            }
            rbChangLong.setVisibility(View.VISIBLE);
            rbLuzhu.setVisibility(View.GONE);
        }
    }

    /**
     * 0 means no overlay, 1 hot/cold and 2 miss, as the two toggles store it; only setHotMissMode
     * writes it.
     */
    int hotColdMode = 0;
    boolean hotColdExplainShow;
    boolean missExplainShow;
    /**
     * Number of periods sent with the hot/cold request; read from the preference in initViews and
     * changed by the settings dialog.
     */
    int hotColdPeriodNum;

    /**
     * The mode is kept both here and in BetSlip.hotMissMode. Hash types honour it except for the four
     * listed lotteries, and PCDanDan honours it only for HASH_28. Every other lottery is forced to
     * 0, which makes the hot/cold and miss loads no-ops.
     */
    private void setHotMissMode(int mode) {
        LotteryType2 lotteryType2 = LotteryType2.getEnum(lotteryInfo.lotteryTypeId);
        if (lotteryType2 == null) {
            hotColdMode = 0;
            BetSlip.getInstance().hotMissMode = 0;
            return;
        }
        switch (lotteryType2) {
            case HASH_DX:
            case HASH_XY:
            case HASH_NN:
            case HASH_DS:
            case HASH_LH:
            case HASH_GWG:
            case HASH_BJL:
            case HASH_FT:
                if (lotteryInfo.lotteryId == LotteryGame.HASH_SC.lotteryId ||
                        lotteryInfo.lotteryId == LotteryGame.HASH_SSC.lotteryId ||
                        lotteryInfo.lotteryId == LotteryGame.HASH_XY5.lotteryId ||
                        lotteryInfo.lotteryId == LotteryGame.HASH_XY10.lotteryId) {
                    hotColdMode = 0;
                    BetSlip.getInstance().hotMissMode = 0;
                } else {
                    hotColdMode = mode;
                    BetSlip.getInstance().hotMissMode = mode;
                }
                break;
            case PCDanDan:
                if (lotteryInfo.lotteryId == LotteryGame.HASH_28.lotteryId) {
                    hotColdMode = mode;
                    BetSlip.getInstance().hotMissMode = mode;
                } else {
                    hotColdMode = 0;
                    BetSlip.getInstance().hotMissMode = 0;
                }
                break;
            default:
                hotColdMode = 0;
                BetSlip.getInstance().hotMissMode = 0;
                break;
        }
    }

    /**
     * Applies the dialog's values in memory only, then calls both loaders, of which at most the
     * one for the active mode sends a request.
     */
    private void showHotMissTipSettings() {
        DialogGameHotMissTipSettingView view = new DialogGameHotMissTipSettingView(requireContext());
        view.setOnChangeClickListener(new DialogGameHotMissTipSettingView.OnSettingChangeListener() {
            @Override
            public void onSettingChanged(boolean hotColdExplain, boolean missExplain, int periodNum) {
                hotColdExplainShow = hotColdExplain;
                missExplainShow = missExplain;
                hotColdPeriodNum = periodNum;
                loadHotColdData();
                loadMissData();
            }
        });
        PopupDialog popupDialog = new PopupDialog(requireContext(),
                view, ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(requireContext(), 80),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupDialog.show();
    }
}
