/*
 * A help screen that explains how a hash game draws its numbers and which wallets are the source.
 * newInstance packs the lottery id, type id and name into arguments, and preInit reads them back,
 * sizes the badges, looks up every view and then calls updateDemoResult to fill the demo area for
 * that game type. updateSelectedWallets is called from outside to fill the wallet rows and to
 * store the wallet pair. Both search buttons and the FT rule dialog read that stored pair. Both
 * public update methods touch views that preInit looks up, so they must not run before it.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.AppConfig;
import app.WalletInfoHolder;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.model.HashWalletInfo;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LotteryViewUtils;
import com.velsanix.play.widget.DialogHashGameCheckRuleView;
import com.velsanix.play.widget.DialogHashGameRuleView;

import java.util.List;

import lottery.LotteryGame;
import lottery.LotteryType2;

import popup.PopupDialog;

import util.ActivityStack;
import util.ScreenUtils;

public class HashOpenExplanationFragment extends BasicFragment {

    /**
     * Read from the "extra_lotterycoe" argument; it, and not a type id, decides which wallet
     * layout updateSelectedWallets uses.
     */
    private int lotteryId;
    private String lotteryName;
    private int lotteryTypeId;
    /**
     * Set only by updateSelectedWallets and null until then, so a search or rule dialog opened
     * earlier gets a null wallet.
     */
    private String selectedWalletA;
    private String selectedWalletB;

    // UI组件
    private TextView walletATitle, walletBTitle;
    private TextView walletAText1, walletAText2, walletAText3;
    private TextView walletBText1, walletBText2, walletBText3;
    private TextView ruleHead, hashRule;
    private TextView walletNameA, walletNameB, walletAView, walletBView, walletASearchView, walletBSearchView, gameName;
    private TextView hashDemo, hashDemoTitle, numGenerate;
    private LinearLayout walletA2Layout, walletA3Layout, walletB2Layout, walletB3Layout;
    private LinearLayout demoResultLayout, demoResultVerLayout;
    /**
     * Pixel sizes from preInit (10dp, 20dp and 8dp); the badge builders read them, so they stay 0
     * until preInit has run.
     */
    private int smallMargin, itemHeight, tagPadding;

    private TextView createPlainText(String text) {
        return createPlainTextWithMargin(text, 0);
    }

    /**
     * Builds the 14dp grey label used in the demo rows. With a margin of 0 or less no layout
     * params are set, and the parent's defaults apply once the view is added.
     */
    private TextView createPlainTextWithMargin(String text, int leftMargin) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(getResources().getColor(R.color.c_333333));
        if (leftMargin > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = leftMargin;
            textView.setLayoutParams(params);
        }
        return textView;
    }


    /**
     * Blue tag spaced smallMargin from the view before it, used for the outcome word at the end of
     * a demo row.
     */
    private TextView createBlueBadge(String text) {
        return createBlueBadgeWithMargin(text, smallMargin);
    }

    private TextView createBlueBadgeWithMargin(String text, int leftMargin) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.text_blue));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setBackgroundResource(R.drawable.text_open_count_blue_radius_4);
        // Height is fixed at itemHeight so tags line up with the round number badges; width wraps
        // the text plus tagPadding on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        params.leftMargin = leftMargin;
        textView.setPadding(tagPadding, 0, tagPadding, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Square itemHeight by itemHeight white-on-shape badge for one digit of the demo hash, e.g.
     * 20dp by 20dp.
     */
    private TextView createNumberBadge(String number) {
        TextView tvBall = new TextView(getContext());
        tvBall.setText(number);
        tvBall.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvBall.setTextColor(getResources().getColor(R.color.white));
        tvBall.setBackgroundResource(R.drawable.shape_ssc_normal_num_bg);
        tvBall.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            itemHeight, itemHeight);
        params.leftMargin = smallMargin;
        tvBall.setLayoutParams(params);
        return tvBall;
    }

    /**
     * Keys written here must match the ones preInit reads, spelling included; a missing key reads
     * back as 0 or null.
     */
    public static HashOpenExplanationFragment newInstance(int lotteryId, int lotteryTypeId, String lotteryName) {
        Bundle args = new Bundle();
        args.putInt("extra_lotterycoe", lotteryId);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        args.putString("extra_lottery_name", lotteryName);
        HashOpenExplanationFragment fragment = new HashOpenExplanationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the demo rows for lotteryTypeId. Each call clears both containers first, so repeat
     * calls do not stack views.
     */
    public void updateDemoResult() {
        demoResultVerLayout.removeAllViews();
        demoResultLayout.removeAllViews();
        // Made visible again on every call because the HASH_FT branch hides it.
        hashDemo.setVisibility(View.VISIBLE);

        // An unknown type id leaves both demo rows empty and skips setting the rule text and the
        // demo title below.
        LotteryType2 lotteryType = LotteryType2.getEnum(lotteryTypeId);
        if (null == lotteryType) {
            return;
        }
        // Stays 0 in the HASH_FT branch, so the rule text set from the resource after the switch
        // does not overwrite the spannable built there.
        int ruleDescRes = 0;
        switch (lotteryType) {
            case SaiChe:
            case NiuNiu: {
                ruleDescRes = R.string.hash_open_rule_num_generate_sc;
                demoResultLayout.addView(createPlainText("可得到「10, 3, 1, 5, 9, 6, 8, 7, 4, 2」"));
                break;
            }
            case ShiShiCai: {
                ruleDescRes = R.string.hash_open_rule_num_generate_ssc;
                demoResultLayout.addView(createPlainText("可得到「0, 3, 1, 5, 9」"));
                break;
            }
            case PCDanDan: {
                ruleDescRes = R.string.hash_open_rule_num_generate_pcdd;
                demoResultLayout.addView(createPlainText("可得到「1, 3, 0」"));
                break;
            }
            case HASH_DX: {
                ruleDescRes = R.string.hash_open_rule_num_generate_dx;
                demoResultLayout.addView(createPlainText("可得到"));
                demoResultLayout.addView(createNumberBadge("0"));
                demoResultLayout.addView(createBlueBadge("小"));
                break;
            }
            case HASH_XY: {
                ruleDescRes = R.string.hash_open_rule_num_generate_xy;
                demoResultLayout.addView(createPlainText("可得到"));
                demoResultLayout.addView(createNumberBadge("0"));
                demoResultLayout.addView(createPlainTextWithMargin("&", smallMargin));
                demoResultLayout.addView(createNumberBadge("f"));
                demoResultLayout.addView(createBlueBadge("中"));
                break;
            }
            case HASH_NN: {
                ruleDescRes = R.string.hash_open_rule_num_generate_nn;
                // The text shows the sum rule with the last five hash characters, e.g. banker
                // 1+0+3=4. The result tag goes in the vertical container under it.
                demoResultLayout.addView(createPlainText("取后5位\n庄：1+0+3=4， 牛四。\n闲：3+0+0=3， 牛三。"));
                demoResultVerLayout.addView(createBlueBadgeWithMargin("庄 牛四", 0));
                break;
            }
            case HASH_DS: {
                ruleDescRes = R.string.hash_open_rule_num_generate_ds;
                demoResultLayout.addView(createPlainText("可得到"));
                demoResultLayout.addView(createNumberBadge("0"));
                demoResultLayout.addView(createBlueBadge("双"));
                break;
            }
            case HASH_LH: {
                ruleDescRes = R.string.hash_open_rule_num_generate_lh;
                demoResultLayout.addView(createPlainText("可得到"));
                demoResultLayout.addView(createNumberBadge("3"));
                demoResultLayout.addView(createPlainTextWithMargin(">", smallMargin));
                demoResultLayout.addView(createNumberBadge("0"));
                demoResultLayout.addView(createBlueBadge("龙"));
                break;
            }
            case HASH_GWG: {
                ruleDescRes = R.string.hash_open_rule_num_generate_gwg;
                demoResultLayout.addView(createBlueBadge("1"));
                demoResultLayout.addView(createBlueBadge("c"));
                demoResultLayout.addView(createBlueBadge("3"));
                demoResultLayout.addView(createBlueBadge("0"));
                // Built inline rather than with createNumberBadge because this badge uses the
                // radius4 background and wraps its width with padding instead of being square.
                TextView hexBadge = new TextView(getContext());
                hexBadge.setText("f");
                hexBadge.setGravity(Gravity.CENTER);
                hexBadge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                hexBadge.setTextColor(getResources().getColor(R.color.white));
                hexBadge.setBackgroundResource(R.drawable.shape_ssc_normal_num_bg_radius4);
                hexBadge.setPadding(tagPadding, 0, tagPadding, 0);
                LinearLayout.LayoutParams hexBadgeParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
                hexBadgeParams.leftMargin = smallMargin;
                hexBadge.setLayoutParams(hexBadgeParams);
                demoResultLayout.addView(hexBadge);
                demoResultLayout.addView(createBlueBadge("过一关"));
                break;
            }
            case HASH_BJL: {
                ruleDescRes = R.string.hash_open_rule_num_generate_bjl;
                demoResultLayout.addView(createPlainText("取后5位\n庄：1+0+3=4， 4点。\n闲：3+0+0=3， 3点。"));
                demoResultVerLayout.addView(createBlueBadgeWithMargin("庄", 0));

                break;
            }
            case HASH_FT: {
                // Characters 17 through 29 of the resource string become the underlined link (end
                // index is exclusive). The red colour runs from 5 to 30. The string must be at
                // least 31 characters long, or setSpan throws IndexOutOfBoundsException.
                final int startIndex = 17;
                final int endIndex = 30;
                final SpannableString spannableString =
                        new SpannableString(getResString(R.string.hash_open_rule_num_generate_ft));
                spannableString.setSpan(new UnderlineSpan(),
                        startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The tap only fires because preInit gives numGenerate a LinkMovementMethod.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        //弹出详细规则
                        DialogHashGameRuleView ruleView = new DialogHashGameRuleView(getContext());
                        // The dialog is always loaded with the HASH_SSC lottery and ShiShiCai
                        // type, whatever game this screen is for, plus the wallet pair stored by
                        // updateSelectedWallets.
                        ruleView.updateWallets(
                                LotteryGame.HASH_SSC.lotteryId,
                                LotteryType2.ShiShiCai.lotteryTypeId,
                                selectedWalletA, selectedWalletB);
                        ruleView.setOnSearchClickListener(new DialogHashGameCheckRuleView.OnRuleSearchListener() {
                            @Override
                            public void onSearch(String hashText) {
                                // Opens the wallet search address with the hash typed in the
                                // dialog appended directly to it.
                                CommonUtils.openUrl(ActivityStack.getTopActivity(), AppConfig.WALLET_SEARCH_URL + hashText);
                            }
                        });
                        // 335dp wide and as tall as its content.
                        new PopupDialog(
                                getContext(),
                                ruleView,
                                ScreenUtils.dp2px(getContext(), 335),
                                ViewGroup.LayoutParams.WRAP_CONTENT).show();
                    }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.text_red)),
                        5, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The text is set directly here; the demo title and the hash line are hidden, and
                // two images are stacked below instead.
                numGenerate.setText(spannableString);
                hashDemo.setVisibility(View.GONE);
                hashDemoTitle.setVisibility(View.GONE);

                //两张图片
                int imageMargin = ScreenUtils.dp2px(requireContext(), 15);
                ImageView tableImage = new ImageView(requireContext());
                tableImage.setImageResource(R.mipmap.hash_rule_ft_table);
                tableImage.setAdjustViewBounds(true);
                LinearLayout.LayoutParams tableImageParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the table image gets side margins of 15dp; the example image below is
                // offset from it by smallMargin on top.
                tableImageParams.leftMargin = imageMargin;
                tableImageParams.rightMargin = imageMargin;
                tableImage.setLayoutParams(tableImageParams);
                demoResultVerLayout.addView(tableImage);

                ImageView exampleImage = new ImageView(requireContext());
                exampleImage.setImageResource(R.mipmap.hash_rule_ft_example);
                exampleImage.setAdjustViewBounds(true);
                LinearLayout.LayoutParams exampleImageParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                exampleImageParams.topMargin = smallMargin;
                exampleImage.setLayoutParams(exampleImageParams);
                demoResultVerLayout.addView(exampleImage);
                break;
            }
        }

        if (ruleDescRes != 0) {
            numGenerate.setText(getResString(ruleDescRes));
        }

        // Runs for every known type, including HASH_FT where the view is hidden, and builds the
        // demo title from the type id and the demo resource string.
        hashDemo.setText(LotteryViewUtils.buildLotteryTitle(requireContext(), lotteryTypeId, getResString(R.string.hash_open_rule_demo_sc), ""));
    }

    /**
     * Left empty; view lookup and the first fill are done in preInit.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    /**
     * Stores the wallets for the search buttons and the rule dialog. It then fills the wallet
     * rows, using one of two layouts that depend on lotteryId.
     */
    public void updateSelectedWallets(int lotteryTypeId, String walletA, String walletB) {
        // Saved before any view work so the search buttons use the new pair even if the wallet
        // list below is missing.
        this.selectedWalletA = walletA;
        this.selectedWalletB = walletB;

        walletAView.setText(walletA);
        walletBView.setText(walletB);

        // Any lottery other than the two XY games shows all three wallet groups. The two XY games
        // show a single pair, and rows 2 and 3 are hidden.
        if (LotteryGame.HASH_XY5.lotteryId != lotteryId
            && LotteryGame.HASH_XY10.lotteryId != lotteryId) {
            ruleHead.setText("奖号来源是在波场（Tron）区块链上的一笔真实交易，每笔交易都是发生在一个区块上。\n以下是我司提供的三组奖源钱包(A组是转账钱包，B组是接收钱包)：");
            hashRule.setText("每期会随机抽取其中一组钱包作为转账开奖源，从A组钱包转账到B组钱包，取该笔转账的区块哈希值(Block Hash)作为开奖结果。这些区块哈希值以一个64位字符串所组成，每生成一个新的区块都会产生唯一的区块哈希。每笔交易历程都可通过钱包查询得到，保证号源数据绝对的公平、公正且不可篡改。");

            // With no wallet info in the holder only the rule text and the two wallet views
            // change. The three rows and the wallet names keep their previous text.
            HashWalletInfo walletInfo = WalletInfoHolder.getInstance().getWalletInfo();
            if (walletInfo != null) {
                List<String> walletListA = walletInfo.walletA;
                List<String> walletListB = walletInfo.walletB;

                if (null != walletListA) {
                    // Only the first three entries have rows; later ones are ignored. A shorter
                    // list leaves the remaining rows unchanged.
                    for (int i = 0; i < walletListA.size(); i++) {
                        if(i == 0) {
                            walletAText1.setText(walletListA.get(i));
                        } else if (i == 1) {
                            walletAText2.setText(walletListA.get(i));
                        } else if (i == 2) {
                            walletAText3.setText(walletListA.get(i));
                        }
                    }
                    // The label is 1-based. A wallet at position 0 shows "钱包A1", and a wallet not
                    // in the list shows "钱包A" with no number.
                    int indexA = walletListA.indexOf(walletA);
                    walletNameA.setText("钱包A" + (indexA == -1 ? "" : indexA + 1));
                }
                if (null != walletListB) {
                    for (int i = 0; i < walletListB.size(); i++) {
                        if (i == 0) {
                            walletBText1.setText(walletListB.get(i));
                        } else if (i == 1) {
                            walletBText2.setText(walletListB.get(i));
                        } else if(i == 2) {
                            walletBText3.setText(walletListB.get(i));
                        }
                    }
                    int indexB = walletListB.indexOf(walletB);
                    walletNameB.setText("钱包B" + (indexB == -1 ? "" : indexB + 1));
                }
            }

        } else {
            ruleHead.setText("奖号来源是在波场（Tron）区块链上的一笔真实交易，每笔交易都是发生在一个区块上。\n以下是我司提供的奖源钱包(A组是转账钱包，B组是接收钱包)：");
            hashRule.setText("每期会将钱包组作为转账开奖源，从A组钱包转账到B组钱包，取该笔转账的区块哈希值(Block Hash)作为开奖结果。这些区块哈希值以一个64位字符串所组成，每生成一个新的区块都会产生唯一的区块哈希。每笔交易历程都可通过钱包查询得到，保证号源数据绝对的公平、公正且不可篡改。");

            //隐藏下面的布局
            walletAText1.setText(walletA);
            walletBText1.setText(walletB);

            walletATitle.setText("A");
            walletBTitle.setText("B");

            walletA2Layout.setVisibility(View.GONE);
            walletA3Layout.setVisibility(View.GONE);
            walletB2Layout.setVisibility(View.GONE);
            walletB3Layout.setVisibility(View.GONE);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hash_open_explanation;
    }

    @Override
    protected void initListeners() {
        // 钱包A搜索
        walletASearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the stored wallet to the search address; the button reads the value at
                // tap time, so a later updateSelectedWallets changes the target.
                CommonUtils.openUrl(requireActivity(), AppConfig.WALLET_SEARCH_URL + selectedWalletA);
            }
        });
        // 钱包B搜索
        walletBSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(requireActivity(), AppConfig.WALLET_SEARCH_URL + selectedWalletB);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        // Sizes are computed first because updateDemoResult at the end of this method builds
        // badges with them.
        smallMargin = ScreenUtils.dp2px(getContext(), 10);
        itemHeight = ScreenUtils.dp2px(getContext(), 20);
        tagPadding = ScreenUtils.dp2px(getContext(), 8);
        // 获取传递的参数
        Bundle arguments = getArguments();
        // Assumes the fragment was made by newInstance; getArguments returning null here would
        // throw.
        lotteryId = arguments.getInt("extra_lotterycoe", 0);
        lotteryName = arguments.getString("extra_lottery_name");
        lotteryTypeId = arguments.getInt("extra_lottery_type_id", 0);

        walletA2Layout = rootView.findViewById(R.id.llWalletA2);
        walletA3Layout = rootView.findViewById(R.id.llWalletA3);
        walletB2Layout = rootView.findViewById(R.id.llWalletB2);
        walletB3Layout = rootView.findViewById(R.id.llWalletB3);

        walletATitle = rootView.findViewById(R.id.tvWalletA1Title);
        walletBTitle = rootView.findViewById(R.id.tvWalletB1Title);

        walletAText1 = rootView.findViewById(R.id.tvWalletA1);
        walletAText2 = rootView.findViewById(R.id.tvWalletA2);
        walletAText3 = rootView.findViewById(R.id.tvWalletA3);
        walletBText1 = rootView.findViewById(R.id.tvWalletB1);
        walletBText2 = rootView.findViewById(R.id.tvWalletB2);
        walletBText3 = rootView.findViewById(R.id.tvWalletB3);

        ruleHead = rootView.findViewById(R.id.tvRuleHead);
        hashRule = rootView.findViewById(R.id.tvHashRule);

        walletNameA = rootView.findViewById(R.id.tvWalletNameA);
        walletNameB = rootView.findViewById(R.id.tvWalletNameB);
        walletAView = rootView.findViewById(R.id.wallet_a_tv);
        walletBView = rootView.findViewById(R.id.wallet_b_tv);
        walletASearchView = rootView.findViewById(R.id.wallet_a_search_tv);
        walletBSearchView = rootView.findViewById(R.id.wallet_b_search_tv);
        gameName = rootView.findViewById(R.id.tvGameName);

        demoResultLayout = rootView.findViewById(R.id.llDemoResult);
        demoResultVerLayout = rootView.findViewById(R.id.llDemoResultVer);
        hashDemo = rootView.findViewById(R.id.tvHashDemo);
        hashDemoTitle = rootView.findViewById(R.id.tvHashDemoTitle);
        numGenerate = rootView.findViewById(R.id.tvNumGenerate);

        // The title resource is a format string whose placeholder takes the lottery name; a
        // missing name argument gives null.
        gameName.setText(String.format(getResString(R.string.hash_open_rule_title1), lotteryName));
        // Needed for the ClickableSpan that the HASH_FT demo puts in this view to respond to taps.
        numGenerate.setMovementMethod(LinkMovementMethod.getInstance());
        numGenerate.setHintTextColor(getContext().getResources().getColor(R.color.transparent));

        // The first fill happens here, after every view field is set; updateDemoResult throws if
        // any demo view it uses is null.
        updateDemoResult();
    }
}
