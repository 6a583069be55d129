/*
 * Runs the hash FT betting screen with its own layout of ladder buttons and check boxes in place
 * of the odds list. onPlayChanged inflates that layout and binds each view to a fixed odds code in
 * ladderViewCodes or checkBoxCodes. onOddsLoaded rebuilds oddsByCode and writes names and odds
 * onto the bound views, so it can label only views registered by an earlier onPlayChanged.
 * Selections flow through toggleLadderView and onCheckedChanged into selectedCodes and the shared
 * BetSlip. onBetClosed clears and dims every view, and onOddsUpdated enables them again.
 */
package com.velsanix.play.fragment;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.csy.g888act.R;
import com.velsanix.play.adapter.ShiShiOddsAdapter;
import com.velsanix.play.event.OddsSelectedEvent;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.OddsListChildInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LotteryViewUtils;
import com.velsanix.play.widget.FtBetLadderTextView;

import app.BetSlip;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.ScreenUtils;
import app.util.StringUtils;

public class GameHashFtFragment extends GameBasePlayFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Check box to odds code. onCheckedChanged, onOddsLoaded, resetBetState, onBetClosed and
     * onOddsUpdated all iterate or look up through it.
     */
    private HashMap<CheckBox, String> checkBoxCodes = new HashMap<CheckBox, String>();
    /**
     * Ladder button to odds code, filled in onPlayChanged with the four codes FT_1F to FT_4F.
     */
    private HashMap<FtBetLadderTextView, String> ladderViewCodes = new HashMap<FtBetLadderTextView, String>();
    /**
     * OddsInfo by code, rebuilt on every onOddsLoaded, and the source of what is added to or
     * removed from BetSlip.
     */
    private HashMap<String, OddsInfo> oddsByCode = new HashMap<String, OddsInfo>();
    /**
     * Codes chosen on this screen, from both ladder buttons and check boxes.
     */
    private Set<String> selectedCodes = new HashSet<String>();

    /**
     * Comma-joins the three FT result fields into the cells drawn by updatePeriodViews. Returns an
     * empty string when property is null.
     */
    private String buildResultText(LotteryNewlyInfo lotteryNewlyInfo) {
        if (lotteryNewlyInfo.property == null) {
            return "";
        }
        return lotteryNewlyInfo.property.hxftResult + "," + lotteryNewlyInfo.property.hxftDxResult + "," + lotteryNewlyInfo.property.hxftDsResult;
    }

    /**
     * The state is flipped first, so the following isSelected reads the new state. When selected,
     * the code is put into selectedCodes even if the slip is confirmed, but the odds reach BetSlip
     * only when it is not. When deselected, both are removed. An event is raised either way.
     */
    private void toggleLadderView(FtBetLadderTextView view) {
        view.setLadderSelected(!view.isSelected());
        String code = ladderViewCodes.get(view);
        if (view.isSelected()) {
            selectedCodes.add(ladderViewCodes.get(view));
            if (!BetSlip.getInstance().confirmed) {
                selectedCodes.add(code);
                BetSlip.getInstance().addOdds(oddsByCode.get(code));
            }
        } else {
            selectedCodes.remove(ladderViewCodes.get(view));
            BetSlip.getInstance().removeOdds(oddsByCode.get(code));
        }
        // 通知选中状态变化
        oddsSelected(new OddsSelectedEvent());
    }

    @Override
    protected void submitBet() {
        super.submitBet();
    }

    @Override
    public void resetBetState() {
        // After the base reset, unchecking each box that was checked fires onCheckedChanged, which
        // removes its odds from BetSlip. Ladder buttons are only set unselected through
        // setLadderSelected.
        super.resetBetState();
        for (CheckBox checkBox : checkBoxCodes.keySet()) {
            checkBox.setChecked(false);
        }
        for (FtBetLadderTextView ladderTextView : ladderViewCodes.keySet()) {
            ladderTextView.setLadderSelected(false);
        }
    }

    // ==========================================
    // 模板方法覆写
    // ==========================================

    @Override
    public void initBetViews() {
        oddsAdapter = new ShiShiOddsAdapter(getActivity(), oddsList);
    }

    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> parentInfos, boolean fromServer) {
        // The base class handles the loaded odds first; this fragment then relabels its own views.
        super.onOddsLoaded(parentInfos, fromServer);

        // Clearing drops codes from the previous load, so only entries in this list can be added
        // to the slip afterwards.
        oddsByCode.clear();
        for (OddsListParentInfo parentInfo : parentInfos) {
            OddsListChildInfo childInfo = parentInfo.childInfo;
            if (childInfo != null) {
                List<OddsInfo> childInfos = childInfo.oddsInfos;
                for (OddsInfo oddsInfo : childInfos) {
                    String oddCode = oddsInfo.code;
                    // The entry is stored even when its code is empty; only non-empty codes go on
                    // to label views.
                    oddsByCode.put(oddCode, oddsInfo);
                    if (!StringUtils.isEmpty(oddCode)) {
                        if (checkBoxCodes.containsValue(oddCode)) {
                            for (CheckBox checkBox : checkBoxCodes.keySet()) {
                                if (oddCode.equals(checkBoxCodes.get(checkBox))) {
                                    String oddsText = CommonUtils.doubleToString(oddsInfo.odds);
                                    // The cell shows detailName, a newline, then the odds. The red
                                    // span covers the last oddsText.length() characters. For
                                    // example, if doubleToString gives "1.95" and detailName is
                                    // "1N2", the text "1N2\n1.95" has length 8, and the span runs
                                    // from 4 to 8 over the odds.
                                    String cellText = oddsInfo.detailName + "\n" + CommonUtils.doubleToString(oddsInfo.odds);
                                    SpannableString cellSpan = new SpannableString(cellText);
                                    cellSpan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_red)), cellText.length() - oddsText.length(), cellText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    checkBox.setText(cellSpan);
                                }
                            }
                        }
                        if (ladderViewCodes.containsValue(oddCode)) {
                            for (FtBetLadderTextView ladderView : ladderViewCodes.keySet()) {
                                if (oddCode.equals(ladderViewCodes.get(ladderView))) {
                                    // Ladder buttons receive name and odds as two separate texts
                                    // instead of a spanned string.
                                    ladderView.setTexts(oddsInfo.detailName, CommonUtils.doubleToString(oddsInfo.odds));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onBetClosed() {
        super.onBetClosed();
        // Calling setChecked(false) on a checked box fires onCheckedChanged, which takes its odds
        // out of BetSlip and raises the event. The box is then disabled and dimmed to half
        // opacity.
        for (CheckBox checkBox : checkBoxCodes.keySet()) {
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
            checkBox.setAlpha(0.5F);
        }
        for (FtBetLadderTextView ladderTextView : ladderViewCodes.keySet()) {
            // A selected ladder button's odds are removed here directly, because setLadderSelected
            // does not go through toggleLadderView. One event is raised for each selected button.
            if (ladderTextView.isSelected()) {
                String code = ladderViewCodes.get(ladderTextView);
                selectedCodes.remove(code);
                BetSlip.getInstance().removeOdds(oddsByCode.get(code));
                oddsSelected(new OddsSelectedEvent());
            }
            ladderTextView.setLadderSelected(false);
            ladderTextView.setEnabled(false);
            ladderTextView.setAlpha(0.5F);
        }
    }

    @Override
    protected void onOddsUpdated() {
        super.onOddsUpdated();
        // Re-enables and restores full opacity on every bound view. Selections cleared in
        // onBetClosed are not restored.
        for (CheckBox checkBox : checkBoxCodes.keySet()) {
            checkBox.setEnabled(true);
            checkBox.setAlpha(1.0F);
        }
        for (FtBetLadderTextView ladderTextView : ladderViewCodes.keySet()) {
            ladderTextView.setEnabled(true);
            ladderTextView.setAlpha(1.0F);
        }
    }

    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        super.oddsSelected(event);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While BetSlip is confirmed, checking a box records nothing. The box still shows as
        // checked, and a later uncheck still calls removeOdds. The event is raised in both
        // branches.
        String code = checkBoxCodes.get(buttonView);
        if (isChecked) {
            if (!BetSlip.getInstance().confirmed) {
                selectedCodes.add(code);
                BetSlip.getInstance().addOdds(oddsByCode.get(code));
            }
        } else {
            selectedCodes.remove(code);
            BetSlip.getInstance().removeOdds(oddsByCode.get(code));
        }
        // 通知选中状态变化
        oddsSelected(new OddsSelectedEvent());
    }

    @Override
    protected void onPlayChanged(LotteryPlayChildInfo newPlay) {
        super.onPlayChanged(newPlay);
        // 隐藏列表，改用独立布局
        detailRecyclerView.setVisibility(View.GONE);
        // Passing liuheTitleLayout as root attaches the inflated layout to it and returns that
        // root, so the findViewById calls below search inside it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hash_ft_bet_view, liuheTitleLayout);
        // 1F-4F 梯形按钮
        final FtBetLadderTextView ladderView1;
        ladderView1 = view.findViewById(R.id.tvF1);
        final FtBetLadderTextView ladderView2;
        ladderView2 = view.findViewById(R.id.tvF2);
        final FtBetLadderTextView ladderView3;
        ladderView3 = view.findViewById(R.id.tvF3);
        final FtBetLadderTextView ladderView4;
        ladderView4 = view.findViewById(R.id.tvF4);
        // These codes must equal OddsInfo.code values from the server for onOddsLoaded to label
        // the buttons and for oddsByCode to resolve their odds.
        ladderViewCodes.put(ladderView1, "FT_1F");
        ladderViewCodes.put(ladderView2, "FT_2F");
        ladderViewCodes.put(ladderView3, "FT_3F");
        ladderViewCodes.put(ladderView4, "FT_4F");

        // The listeners capture the final locals, so each click toggles its own button.
        ladderView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLadderView(ladderView1);
            }
        });
        ladderView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLadderView(ladderView2);
            }
        });
        ladderView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLadderView(ladderView3);
            }
        });
        ladderView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLadderView(ladderView4);
            }
        });
        CheckBox checkBox;
        // One local is reused for each box. Every box gets this fragment as its listener and an
        // FT_ code that links it to its odds in onOddsLoaded and onCheckedChanged.
        checkBox = view.findViewById(R.id.tvJiao34);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_34J");

        checkBox = view.findViewById(R.id.tv3N4);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_3N4");

        checkBox = view.findViewById(R.id.tv3N1);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_3N1");
        checkBox = view.findViewById(R.id.tv3N2);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_3N2");

        checkBox = view.findViewById(R.id.tvJiao23);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_23J");

        checkBox = view.findViewById(R.id.tv4N3);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_4N3");
        checkBox = view.findViewById(R.id.tv4N2);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_4N2");

        checkBox = view.findViewById(R.id.tv4N1);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_4N1");

        // 大小单双
        checkBox = view.findViewById(R.id.tvBig);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_D");

        checkBox = view.findViewById(R.id.tvSmall);

        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_X");
        checkBox = view.findViewById(R.id.tvSingle);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_DAN");

        checkBox = view.findViewById(R.id.tvDouble);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_S");

        checkBox = view.findViewById(R.id.tv2N3);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_2N3");

        checkBox = view.findViewById(R.id.tv2N4);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_2N4");

        checkBox = view.findViewById(R.id.tv2N1);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_2N1");
        checkBox = view.findViewById(R.id.tvJiao14);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_14J");

        checkBox = view.findViewById(R.id.tv1N4);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_1N4");

        checkBox = view.findViewById(R.id.tv1N3);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_1N3");

        checkBox = view.findViewById(R.id.tv1N2);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_1N2");

        checkBox = view.findViewById(R.id.tvJiao12);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_12J");
        checkBox = view.findViewById(R.id.tvZheng1);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_1Z");

        checkBox = view.findViewById(R.id.tvZheng2);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_2Z");

        checkBox = view.findViewById(R.id.tvZheng3);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_3Z");

        checkBox = view.findViewById(R.id.tvZheng4);
        checkBox.setOnCheckedChangeListener(this);
        checkBoxCodes.put(checkBox, "FT_4Z");

    }

    // ==========================================
    // 开奖号码展示
    // ==========================================

    @Override
    public void updatePeriodViews(LotteryNewlyInfo lotteryNewlyInfo) {
        openNumberLayout.removeAllViews();
        LotteryViewUtils.showSscNumbers(getActivity(), openNumberLayout, lotteryNewlyInfo.openNum, false);
        // Opened numbers go into openNumberLayout, and the three result cells from buildResultText
        // go into openCountLayout, with text size 9 and 18dp cells.
        LotteryViewUtils.showOpenCountCells(getActivity(), openCountLayout, buildResultText(lotteryNewlyInfo), 9.0F, ScreenUtils.dp2px(getActivity(), 18), ScreenUtils.dp2px(getActivity(), 18));
    }
}
