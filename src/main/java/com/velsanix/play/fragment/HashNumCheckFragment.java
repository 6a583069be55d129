/*
 * Runs a hash check screen for one lottery: the user enters a hash or taps a row, and the fragment
 * draws the open numbers and outcome chips for the lottery type it was created with. preInit reads
 * the arguments, computes pixel sizes, finds the views and sets the first rule text, and
 * initListeners then wires the list and the button. checkHash fetches a result from the server,
 * while list rows already carry theirs. Both paths end in showResult, which rebuilds two
 * LinearLayouts from scratch on each call, and lotteryTypeId picks every rendering branch.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.HashNumCheckActivity;
import com.velsanix.play.adapter.HashOpenNumAdapter;
import com.velsanix.play.model.KaijiangHashInfo;
import com.velsanix.play.model.params.HashCheckParam;
import com.velsanix.play.utils.GsonProvider;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import lottery.LotteryType2;

import util.DensityUtils;
import util.ScreenUtils;
import util.LoadingUtils;
import app.util.StringUtils;

public class HashNumCheckFragment extends BasicFragment {

    /**
     * Rows shown by the adapter. This same list object is handed to the adapter in preInit, so
     * setItems changes it in place.
     */
    private List<ListItem> items = new ArrayList<>();

    private RecyclerView recyclerView;

    private HashOpenNumAdapter adapter;


    private EditText hashInput;
    private Button checkButton;
    private TextView ruleCountView;
    private TextView hashResultView;
    private LinearLayout openNumLayout;

    /**
     * Sent to the server as part of HashCheckParam, while lotteryTypeId only chooses how results
     * are drawn.
     */
    private int lotteryId;
    private int lotteryTypeId;
    private String lotteryName;
    /**
     * Pixel values derived in preInit from 10dp, 20dp and 8dp. The create* helpers read them, so
     * those helpers must not run before preInit.
     */
    private int itemMargin;
    private int numSize;
    private int textPadding;
    private LinearLayout openResultLayout;
    /**
     * 23dp in pixels, passed as the gap for the SaiChe and NiuNiu renderers.
     */
    private int spacing;


    /**
     * Asks the server to evaluate a hash for this lottery. The result is parsed as a PropertyInfo;
     * for PCDanDan only its hx28Result string is used, and for every other type the whole object
     * is passed on. No wallet values come back here, so showResult never notifies the activity
     * from this path.
     */
    private void checkHash(String hash) {
        // The loading dialog is dismissed first in both callbacks, so it is cleared even if
        // parsing or rendering later throws.
        LoadingUtils.show(requireContext());
        HttpRequests.request(AppConfig.getInstance().hashCheckUrl, new HashCheckParam(lotteryId, hash), HashNumCheckFragment.this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.getMsg());
            }

            @Override
            public void onSuccess(String response) {
                LoadingUtils.dismiss();
                KaijiangHashInfo.PropertyInfo result = GsonProvider.getGson().fromJson(response, KaijiangHashInfo.PropertyInfo.class);
                if (LotteryType2.PCDanDan.lotteryTypeId == lotteryTypeId) {
                    String openNum = result.hx28Result;

                    // "a+b+c=d" becomes "a,b,c,d"
                    if (!StringUtils.isEmpty(openNum)) {
                        // For example, "3+5+7=15" becomes "3,5,7,15", the comma-separated form
                        // that showPcddFormula receives.
                        openNum = openNum.replace("+", ",").replace("=", ",");
                    }

                    showResult(openNum, hash, null, null, null);
                } else {
                    // Non-PCDanDan types get an empty openNum here. SaiChe, NiuNiu and ShiShiCai
                    // then draw from that empty string, while the HASH_* types read only the
                    // PropertyInfo.
                    showResult("", hash, result, null, null);
                }
            }
        });
    }

    private TextView createPlainText(String content) {
        return createMarginText(content, 0);
    }

    /**
     * A zero or negative margin leaves the view with no layout params, so the parent layout
     * supplies its defaults.
     */
    private TextView createMarginText(String content, int margin) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(getResources().getColor(R.color.c_333333));
        if (margin > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            textView.setLayoutParams(params);
        }

        return textView;
    }


    private TextView createResultText(String content) {
        return createResultTextWithMargin(content, itemMargin);
    }

    /**
     * The margin is applied on the left, so each chip is spaced from whatever sits before it.
     */
    private TextView createResultTextWithMargin(String content, int margin) {
        TextView text = new TextView(getContext());
        text.setText(content);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(getResources().getColor(R.color.text_blue));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        text.setBackgroundResource(R.drawable.text_open_count_blue_radius_4);
        LinearLayout.LayoutParams layoutParams;
        // Single characters get a square box, longer texts grow horizontally
        if (StringUtils.isEmpty(content) || content.length() <= 1) {
            layoutParams = new LinearLayout.LayoutParams(numSize, numSize);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, numSize);
            text.setPadding(textPadding, 0, textPadding, 0);

        }

        layoutParams.leftMargin = margin;
        text.setLayoutParams(layoutParams);

        return text;
    }

    /**
     * A fixed numSize square with itemMargin on its right, so the next view in the row starts
     * after that gap.
     */
    private TextView createNumberBox(String number) {
        TextView text = new TextView(getContext());
        text.setText(number);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        text.setTextColor(getResources().getColor(R.color.white));
        text.setBackgroundResource(R.drawable.shape_ssc_normal_num_bg);
        text.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(numSize, numSize);
        textParams.rightMargin = itemMargin;

        text.setLayoutParams(textParams);
        return text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hash_num_check;
    }

    /**
     * The Bundle keys must match the ones preInit reads back; a missing key reads as 0 or null.
     */
    public static HashNumCheckFragment newInstance(int lotteryId, int lotteryTypeId, String lotteryName) {
        Bundle args = new Bundle();
        args.putInt("extra_lotterycoe", lotteryId);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        args.putString("extra_lottery_name", lotteryName);
        HashNumCheckFragment fragment = new HashNumCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears both layouts first, so repeated checks never stack old views. It shows the number row
     * and hides the result row, and only NN, BJL and FT turn the result row back on. A null
     * propertyInfo is replaced with an empty one so that field reads do not fail.
     */
    private void showResult(String openNum, String hash, KaijiangHashInfo.PropertyInfo propertyInfo, String walletA, String walletB) {
        openNumLayout.removeAllViews();
        openResultLayout.removeAllViews();
        openNumLayout.setVisibility(View.VISIBLE);
        openResultLayout.setVisibility(View.GONE);
        // The title is set before the type check, so an unknown type still updates the hash line.
        hashResultView.setText(LotteryViewUtils.buildLotteryTitle(requireContext(), lotteryTypeId, hash, ""));
        if (propertyInfo == null) {
            propertyInfo = new KaijiangHashInfo.PropertyInfo();
        }

        String ruleNumSuffix = "";
        LotteryType2 type = LotteryType2.getEnum(lotteryTypeId);
        if (type == null) {
            // For an unknown type this returns before the rule text is set, so the previous rule
            // text stays on screen.
            return;
        }

        switch (type) {
            case PCDanDan:
                LotteryViewUtils.showPcddFormula(requireContext(), openNumLayout, openNum);
                ruleNumSuffix = "取最后3个数字";
                break;
            case SaiChe:
            case NiuNiu:
                String bracketedOpenNum = "";
                if (!StringUtils.isEmpty(openNum)) {
                    String[] numbers = openNum.split(",");
                    int length = numbers.length;
                    for (int i = 0; i < length; i++) {
                        // For example, "1,2,3" becomes "[1] [2] [3] ", with a trailing space, and
                        // this bracketed string is what both renderers receive.
                        bracketedOpenNum += "[" + numbers[i] + "] ";
                    }
                }

                if (type == LotteryType2.NiuNiu) {
                    LotteryViewUtils.showNiuniuSpans(requireContext(), new SpannableString(bracketedOpenNum), openNumLayout, spacing);
                } else {
                    LotteryViewUtils.showBjpk10Tags(requireContext(), openNumLayout, bracketedOpenNum, spacing);
                }

                ruleNumSuffix = "取最后10个数字";
                break;
            case ShiShiCai:
                LotteryViewUtils.showSscNumbers(requireContext(), openNumLayout, openNum, false);
                ruleNumSuffix = "取最后5个数字";
                break;
            case HASH_DX:
                openNumLayout.addView(createNumberBox(propertyInfo.hxdxNumber));
                openNumLayout.addView(createResultText(propertyInfo.hxdxResult));
                ruleNumSuffix = "取最后1个数字";
                break;
            case HASH_DS:
                openNumLayout.addView(createNumberBox(propertyInfo.hxdsNumber));
                openNumLayout.addView(createResultText(propertyInfo.hxdsResult));
                ruleNumSuffix = "取最后1个数字";
                break;
            case HASH_LH:
                openNumLayout.addView(createNumberBox(String.valueOf(propertyInfo.hxlhDragonNumber)));
                // For example, dragon 7 and tiger 3 put ">" between the two boxes; equal numbers
                // put "=".
                if (propertyInfo.hxlhDragonNumber > propertyInfo.hxlhTigerNumber) {
                    openNumLayout.addView(createMarginText(">", itemMargin));
                } else if (propertyInfo.hxlhDragonNumber < propertyInfo.hxlhTigerNumber) {
                    openNumLayout.addView(createMarginText("<", itemMargin));
                } else {
                    openNumLayout.addView(createMarginText("=", itemMargin));
                }

                openNumLayout.addView(createNumberBox(String.valueOf(propertyInfo.hxlhTigerNumber)));
                openNumLayout.addView(createResultText(propertyInfo.hxlhResult));

                ruleNumSuffix = "取最后1个数字为「虎」，倒数第2个数字为「龙」";
                break;
            case HASH_XY:
                openNumLayout.addView(createNumberBox(propertyInfo.xyhxNumber1));
                openNumLayout.addView(createMarginText("&", itemMargin));
                openNumLayout.addView(createNumberBox(propertyInfo.xyhxNumber2));
                openNumLayout.addView(createResultText(propertyInfo.xyhxResult));

                ruleNumSuffix = "取后2位";
                break;
            case HASH_NN:
                // Both values are joined with a newline into one text view.
                openNumLayout.addView(createPlainText(propertyInfo.hxnnZ + "\n" + propertyInfo.hxnnX));
                openResultLayout.addView(LotteryViewUtils.createNumberTextView(getContext(), propertyInfo.hxnnResult, false, numSize, 0, textPadding));

                openResultLayout.setVisibility(View.VISIBLE);
                ruleNumSuffix = "取后5位";
                break;
            case HASH_BJL:
                openNumLayout.addView(createPlainText(propertyInfo.hxbjlZ + "\n" + propertyInfo.hxbjlX));
                openResultLayout.addView(LotteryViewUtils.createNumberTextView(getContext(), propertyInfo.hxbjlResult, false, numSize, 0, textPadding));

                openResultLayout.setVisibility(View.VISIBLE);
                ruleNumSuffix = "取后5位";
                break;
            case HASH_GWG:
                // Position (1-5) of the number to highlight, taken from the result text
                int index = 0;
                String hxg5gResult = propertyInfo.hxg5gResult;
                if (!StringUtils.isEmpty(hxg5gResult)) {
                    if (hxg5gResult.contains("一")) {
                        index = 1;
                    } else if (hxg5gResult.contains("二")) {
                        index = 2;
                    } else if (hxg5gResult.contains("三")) {
                        index = 3;
                    } else if (hxg5gResult.contains("四")) {
                        index = 4;
                    } else if (hxg5gResult.contains("五")) {
                        index = 5;
                    }
                }
                LotteryViewUtils.showNumberItems(requireContext(), openNumLayout, propertyInfo.hxg5gNumber.replace(" ", ","), numSize, index, false);

                openNumLayout.addView(createResultText(propertyInfo.hxg5gResult));
                ruleNumSuffix = "取后5位";
                break;
            case HASH_FT:
                openNumLayout.addView(createPlainText(lotteryName + "开奖号码：" + propertyInfo.haxftExpression));

                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                // The first chip gets margin 0 so the row starts flush; the two after it use
                // itemMargin.
                layout.addView(createResultTextWithMargin(propertyInfo.hxftResult, 0));
                layout.addView(createResultText(propertyInfo.hxftDxResult));
                layout.addView(createResultText(propertyInfo.hxftDsResult));

                openResultLayout.addView(layout);
                openResultLayout.setVisibility(View.VISIBLE);
                ruleNumSuffix = "取最后5个数字";
                break;
            default:
                break;
        }
        ruleCountView.setText(ruleNumSuffix);

        // The activity is notified only when it is a HashNumCheckActivity and both wallet strings
        // are non-empty, which happens only through showHashInfo.
        if ((requireActivity() instanceof HashNumCheckActivity) && !StringUtils.isEmpty(walletA) && !StringUtils.isEmpty(walletB)) {
            ((HashNumCheckActivity) requireActivity()).onExplanationLoaded(walletA, walletB);

        }
    }


    /**
     * Sets the rule text before any result exists. HASH_DX and HASH_DS keep the starting value,
     * and types outside the listed cases get "". Each listed type gets the same text that
     * showResult later sets for it.
     */
    private void updateRuleCount() {

        String ruleCount = "取最后1个数字";

        LotteryType2 type = LotteryType2.getEnum(lotteryTypeId);
        if (type == null) {
            return;
        }
        switch (type) {
            case PCDanDan:
                ruleCount = "取最后3个数字";
                break;
            case SaiChe:
            case NiuNiu:
                ruleCount = "取最后10个数字";
                break;
            case HASH_DX:
            case HASH_DS:
                break;
            case ShiShiCai:
            case HASH_FT:
                ruleCount = "取最后5个数字";
                break;
            case HASH_LH:
                ruleCount = "取最后1个数字为「虎」，倒数第2个数字为「龙」";
                break;
            case HASH_XY:
                ruleCount = "取后2位";
                break;
            case HASH_NN:
            case HASH_BJL:
            case HASH_GWG:
                ruleCount = "取后5位";
                break;
            default:
                ruleCount = "";
                break;
        }

        ruleCountView.setText(ruleCount);
    }

    /**
     * Fills the input with the row's hash and marks that hash selected in the adapter. PCDanDan
     * always re-queries the server; the other types draw straight from the row, using number when
     * it is non-empty and openNum otherwise.
     */
    public void showHashInfo(KaijiangHashInfo info) {
        if (info == null) {
            return;
        }
        hashInput.setText(info.hash);
        if (LotteryType2.PCDanDan.lotteryTypeId == lotteryTypeId) {
            checkHash(info.hash);
        } else {
            String openNum = StringUtils.isEmpty(info.number) ? info.openNum : info.number;
            showResult(openNum, info.hash, info.property, info.walletA, info.walletB);
        }

        adapter.setSelectedHash(info.hash);
    }


    /**
     * Clears and refills the list rather than assigning a new one, so the adapter keeps seeing the
     * same instance.
     */
    public void setItems(List<ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Each row's content is cast to KaijiangHashInfo, so rows are expected to carry
                // that type.
                ListItem item = adapter.getData().get(position);
                KaijiangHashInfo info = (KaijiangHashInfo) item.getContent();
                if (info != null) {
                    showHashInfo(info);
                }
            }
        });

        adapter.setOnHashClickListener(new HashOpenNumAdapter.OnHashClickListener() {
            @Override
            public void onHashClick(KaijiangHashInfo info) {
                if (info != null) {
                    showHashInfo(info);
                }
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent as it stands, including an empty string.
                String hash = hashInput.getText().toString().trim();
                checkHash(hash);
            }
        });
    }


    @Override
    protected void preInit(View rootView) {
        // These must be computed before any rendering, because every box and chip takes its size
        // from them.
        itemMargin = ScreenUtils.dp2px(getContext(), 10);
        numSize = ScreenUtils.dp2px(getContext(), 20);
        textPadding = ScreenUtils.dp2px(getContext(), 8);


        // These keys mirror the ones written in newInstance.
        lotteryId = getArguments().getInt("extra_lotterycoe", 0);
        lotteryTypeId = getArguments().getInt("extra_lottery_type_id", 0);
        lotteryName = getArguments().getString("extra_lottery_name");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is created here rather than in initListeners, because initListeners attaches
        // its listeners and needs it to exist.
        adapter = new HashOpenNumAdapter(getActivity(), items, lotteryTypeId);
        recyclerView.setAdapter(adapter);

        hashInput = rootView.findViewById(R.id.etHash);
        checkButton = rootView.findViewById(R.id.btnCheckHash);
        ruleCountView = rootView.findViewById(R.id.tvRuleNumCount);
        hashResultView = rootView.findViewById(R.id.tvHashResult);
        openNumLayout = rootView.findViewById(R.id.llOpenNum);
        openResultLayout = rootView.findViewById(R.id.llOpenResultVer);

        spacing = DensityUtils.dp2px(requireContext(), 23.0F);
        // Called last because it writes to ruleCountView, which is only found just above.
        updateRuleCount();
    }

}
