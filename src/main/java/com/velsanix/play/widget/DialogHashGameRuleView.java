/*
 * Builds a popup body that explains how a hash lottery draws its result: a header naming the game,
 * the source wallets, the game's own rule, a worked demo and a common closing step. The
 * constructor inflates the layout and wires the close, search and wallet-row taps. Callers then
 * run updateWallets, which first calls updateOpenRule to rebuild the rule text and demo views for
 * the lottery type, and then fills the wallet rows either from WalletInfoHolder or from the two
 * given addresses. The two stored addresses are shared state, read later by the search buttons and
 * by the HASH_FT link, which opens a nested copy of this view. Close and search actions go out
 * through listeners set by the host, and the static show places the whole view in a PopupDialog.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.AppConfig;
import app.WalletInfoHolder;
import com.csy.g888act.R;
import com.velsanix.play.model.HashWalletInfo;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.List;

import lottery.LotteryGame;
import lottery.LotteryType2;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupDialog;
import popup.PopupView;

import util.ActivityStack;
import util.ScreenUtils;
import app.util.StringUtils;

public class DialogHashGameRuleView extends LinearLayout implements PopupView {
    /**
     * Set by setOnCloseListener and called by the close icon; until the host sets it, tapping the
     * icon does nothing.
     */
    private CloseListener closeListener;
    /**
     * Receives the A or B address when a search button is tapped; while it is null the tap is
     * ignored.
     */
    private DialogHashGameCheckRuleView.OnRuleSearchListener searchClickListener;
    private TextView walletNameAText, walletNameBText;
    private TextView walletAText, walletBText;
    private TextView walletA1Text, walletA2Text, walletA3Text;
    private LinearLayout walletA1Layout, walletA2Layout, walletA3Layout;
    private TextView walletB1Text, walletB2Text, walletB3Text;
    private LinearLayout walletB1Layout, walletB2Layout, walletB3Layout;
    private LinearLayout demoResultLayout, demoResultVerLayout;
    private TextView hashRuleText, ruleHeadText, ruleText, ruleTailText, demoText, demoTitleText;
    private TextView walletATitleText, walletBTitleText;
    /**
     * Pixel sizes converted from 10dp, 20dp and 8dp in initViews; every create helper reads them,
     * so they must be set before any helper runs, which the constructor ensures.
     */
    private int smallMargin;
    private int itemHeight;
    private int tagPadding;
    /**
     * Addresses from the last updateWallets call, read at tap time by the search buttons and the
     * HASH_FT link; both are null until updateWallets runs.
     */
    private String walletAAddress;
    private String walletBAddress;

    public DialogHashGameRuleView(Context context) {
        this(context, null);
    }

    public DialogHashGameRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogHashGameRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates and wires everything at construction, so the view is ready for updateWallets
        // straight after new.
        initViews();

    }

    /**
     * Plain 14sp dark text with no margin, used for the sample result sentences.
     */
    private TextView createRuleText(String content) {
        return createRuleTextWithMargin(content, 0);
    }

    private TextView createRuleTextWithMargin(String content, int margin) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.c_333333));
        // With margin 0 no LayoutParams are set, and the parent layout's defaults apply when the
        // view is added; a positive margin gives a wrap-content box shifted right, e.g.
        // smallMargin for the '&' and '>' between number boxes.
        if (margin > 0) {
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            textView.setLayoutParams(params);
        }
        return textView;
    }

    /**
     * Blue outlined label, such as the outcome name, spaced smallMargin from the item before it.
     */
    private TextView createTagText(String content) {
        return createTagTextWithMargin(content, smallMargin);
    }

    private TextView createTagTextWithMargin(String content, int margin) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.text_blue));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setBackgroundResource(R.drawable.text_open_count_blue_radius_4);
        // Height is fixed to itemHeight (20dp) so tags line up with the number boxes; the width
        // wraps the text plus tagPadding on each side.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        params.leftMargin = margin;
        textView.setPadding(tagPadding, 0, tagPadding, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * White 13sp digit on a number background, a square of itemHeight by itemHeight with
     * smallMargin to its left; used for the sample hash digits.
     */
    private TextView createNumberBox(String content) {
        TextView numberTextView = new TextView(getContext());
        numberTextView.setText(content);
        numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        numberTextView.setTextColor(getResources().getColor(R.color.white));
        numberTextView.setBackgroundResource(R.drawable.shape_ssc_normal_num_bg);
        numberTextView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(itemHeight, itemHeight);
        params.leftMargin = smallMargin;
        numberTextView.setLayoutParams(params);
        return numberTextView;
    }

    private String getStringById(int id) {
        return getResources().getString(id);
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_hash_game_open_rule, this);
        smallMargin = ScreenUtils.dp2px(getContext(), 10);
        itemHeight = ScreenUtils.dp2px(getContext(), 20);
        tagPadding = ScreenUtils.dp2px(getContext(), 8);
        walletA1Layout = findViewById(R.id.llWalletA1);
        walletA2Layout = findViewById(R.id.llWalletA2);
        walletA3Layout = findViewById(R.id.llWalletA3);
        walletB1Layout = findViewById(R.id.llWalletB1);
        walletB2Layout = findViewById(R.id.llWalletB2);
        walletB3Layout = findViewById(R.id.llWalletB3);
        walletATitleText = findViewById(R.id.tvWalletA1Title);
        walletBTitleText = findViewById(R.id.tvWalletB1Title);
        walletA1Text = findViewById(R.id.tvWalletA1);
        walletA2Text = findViewById(R.id.tvWalletA2);
        walletA3Text = findViewById(R.id.tvWalletA3);
        walletB1Text = findViewById(R.id.tvWalletB1);
        walletB2Text = findViewById(R.id.tvWalletB2);
        walletB3Text = findViewById(R.id.tvWalletB3);
        hashRuleText = findViewById(R.id.tvHashRule);
        walletNameAText = findViewById(R.id.tvWalletNameA);
        walletNameBText = findViewById(R.id.tvWalletNameB);
        ruleHeadText = findViewById(R.id.tvRuleHead);
        ruleText = findViewById(R.id.tvRule);
        ruleTailText = findViewById(R.id.tvRuleTail);
        walletAText = findViewById(R.id.wallet_a_tv);
        walletBText = findViewById(R.id.wallet_b_tv);
        demoResultLayout = findViewById(R.id.llDemoResult);
        demoResultVerLayout = findViewById(R.id.llDemoResultVer);
        demoText = findViewById(R.id.tvHashDemo);
        demoTitleText = findViewById(R.id.tvHashDemoTitle);

        // LinkMovementMethod is what lets the ClickableSpan set on ruleText in the HASH_FT case
        // respond to taps.
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
        ruleText.setHintTextColor(getContext().getResources().getColor(R.color.transparent));
        ImageView closeImageView = findViewById(R.id.dialog_close_iv);
        // The close icon only forwards to the host's listener; the view never dismisses itself.
        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        // Search buttons pass the stored address, not the text shown on screen, so they use
        // whatever updateWallets last stored.
        findViewById(R.id.wallet_a_search_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchClickListener != null) {
                    searchClickListener.onSearch(walletAAddress);
                }
            }
        });
        findViewById(R.id.wallet_b_search_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchClickListener != null) {
                    searchClickListener.onSearch(walletBAddress);
                }
            }
        });

        // Each wallet row opens the wallet query URL with that row's current text appended, so a
        // row tapped before updateWallets fills it uses the text from the layout.
        walletA1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(getContext(), AppConfig.WALLET_QUERY_URL + walletA1Text.getText());
            }
        });
        walletA2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(getContext(), AppConfig.WALLET_QUERY_URL + walletA2Text.getText());
            }
        });
        walletA3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(getContext(), AppConfig.WALLET_QUERY_URL + walletA3Text.getText());
            }
        });
        walletB1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(getContext(), AppConfig.WALLET_QUERY_URL + walletB1Text.getText());
            }
        });
        walletB2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(getContext(), AppConfig.WALLET_QUERY_URL + walletB2Text.getText());
            }
        });
        walletB3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(getContext(), AppConfig.WALLET_QUERY_URL + walletB3Text.getText());
            }
        });
    }

    /**
     * Redraws the rule for the game, then shows the wallets; lotteryId picks between the
     * three-group form and the single-pair form used by HASH_XY5 and HASH_XY10.
     */
    public void updateWallets(int lotteryId, int lotteryType, String walletAAddress, String walletBAddress) {
        // Runs first so the rule texts and demo views are rebuilt before the wallet fields change;
        // the HASH_FT link it creates reads the address fields only when tapped, so storing them
        // afterwards is still in time.
        updateOpenRule(lotteryId, lotteryType);
        walletAText.setText(walletAAddress);
        walletBText.setText(walletBAddress);
        this.walletAAddress = walletAAddress;
        this.walletBAddress = walletBAddress;

        // Any game other than HASH_XY5 and HASH_XY10 lists up to three A and three B wallets from
        // the shared WalletInfoHolder and names the chosen pair by its position.
        if (LotteryGame.HASH_XY5.lotteryId != lotteryId && LotteryGame.HASH_XY10.lotteryId != lotteryId) {
            this.hashRuleText.setText("2、每期会随机抽取其中一组钱包作为转账开奖源，从A组钱包转账到B组钱包，取该笔转账的区块哈希值(Block Hash)作为开奖结果。");
            HashWalletInfo walletInfo = WalletInfoHolder.getInstance().getWalletInfo();
            // With no wallet info loaded, the rows and wallet names keep their earlier text; only
            // the rule text above changes.
            if (walletInfo != null) {
                List<String> walletA = walletInfo.walletA;
                if (walletA != null) {
                    // Only entries 0 to 2 have rows, so a longer list has its extra entries
                    // skipped, and a shorter one leaves the unused rows with their earlier text.
                    for (int i = 0; i < walletA.size(); i++) {
                        if (i == 0) {
                            walletA1Text.setText(walletA.get(i));
                        } else if (i == 1) {
                            walletA2Text.setText(walletA.get(i));
                        } else if (i == 2) {
                            walletA3Text.setText(walletA.get(i));
                        }
                    }
                    // The label takes the 1-based position of the given address, e.g. list [a1,
                    // a2, a3] with address a2 gives index 1 and suffix 2; an address not in the
                    // list gives -1 and a label with no number.
                    int index = walletA.indexOf(this.walletAAddress);
                    walletNameAText.setText("钱包A" + (index == -1 ? "" : (index + 1)));
                }
                List<String> walletB = walletInfo.walletB;
                if (walletB != null) {
                    for (int i = 0; i < walletB.size(); i++) {
                        if (i == 0) {
                            walletB1Text.setText(walletB.get(i));
                        } else if (i == 1) {
                            walletB2Text.setText(walletB.get(i));
                        } else if (i == 2) {
                            walletB3Text.setText(walletB.get(i));
                        }
                    }
                    int index = walletB.indexOf(this.walletBAddress);
                    walletNameBText.setText("钱包B" + (index == -1 ? "" : (index + 1)));
                }
            }
        } else {
            // HASH_XY5 and HASH_XY10 use one fixed pair: the given addresses go into the first
            // rows, the titles become plain A and B, and the second and third rows are hidden.
            this.hashRuleText.setText("2、每期会将钱包组作为转账开奖源，从A组钱包转账到B组钱包，取该笔转账的区块哈希值(Block Hash)作为开奖结果。");
            walletA1Text.setText(this.walletAAddress);
            walletB1Text.setText(this.walletBAddress);

            walletATitleText.setText("A");
            walletBTitleText.setText("B");
            walletA2Layout.setVisibility(View.GONE);
            walletA3Layout.setVisibility(View.GONE);
            walletB2Layout.setVisibility(View.GONE);
            walletB3Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the header, rule, demo and tail for one game; updateWallets calls it, and it can
     * run again on the same view because the demo containers are emptied first.
     */
    public void updateOpenRule(int lotteryId, int lotteryType) {
        // Clearing both demo containers and showing the demo text and title again undoes whatever
        // a previous call added or hid, such as the HASH_FT images.
        this.demoResultVerLayout.removeAllViews();
        this.demoResultLayout.removeAllViews();
        this.demoText.setVisibility(VISIBLE);
        this.demoTitleText.setVisibility(VISIBLE);
        // An unknown id gives a null game and an empty name, so the header is formatted with
        // nothing in place of the name.
        LotteryGame lottery = LotteryGame.getName(Long.valueOf(lotteryId));
        String lotteryName = lottery != null ? lottery.name : "";
        LotteryType2 type = LotteryType2.getEnum(lotteryType);
        // An unknown type stops here after the demo areas are cleared, leaving the header, rule
        // and tail texts as they were before.
        if (type == null) {
            return;
        }
        // Stays empty for HASH_FT and for unmatched types, which skips the step-number replacement
        // below; HASH_FT sets ruleText itself.
        String rule = "";
        switch (type) {
            // Each case picks a rule string resource and adds a sample result built from text,
            // number boxes and tags in the horizontal demo row; HASH_NN and HASH_BJL also put a
            // result tag in the vertical container.
            case SaiChe:
            case NiuNiu:
                rule = getStringById(R.string.hash_game_open_rule_sc1);
                demoResultLayout.addView(createRuleText("开奖结果为「10, 3, 1, 5, 9, 6, 8, 7, 4, 2」"));
                break;
            case ShiShiCai:
                rule = getStringById(R.string.hash_game_open_rule_ssc1);
                demoResultLayout.addView(createRuleText("开奖结果为「0, 3, 1, 5, 9」"));
                break;
            case PCDanDan:
                rule = getStringById(R.string.hash_game_open_rule_pcdd);
                demoResultLayout.addView(createRuleText("开奖结果为「1, 3, 0」"));
                break;
            case HASH_DX:
                rule = getStringById(R.string.hash_game_open_rule_dx);
                demoResultLayout.addView(createRuleText("开奖结果为"));
                demoResultLayout.addView(createNumberBox("0"));
                demoResultLayout.addView(createTagText("小"));
                break;
            case HASH_XY:
                rule = getStringById(R.string.hash_game_open_rule_xy);
                demoResultLayout.addView(createRuleText("开奖结果为"));
                demoResultLayout.addView(createNumberBox("0"));
                demoResultLayout.addView(createRuleTextWithMargin("&", smallMargin));
                demoResultLayout.addView(createNumberBox("f"));
                demoResultLayout.addView(createTagText("中"));
                break;
            case HASH_NN:
                rule = getStringById(R.string.hash_game_open_rule_nn);
                // The sample sums three digits per side, 1+0+3=4 against 3+0+0=3, and the tag
                // added just below names the first side, which has the higher sum.
                demoResultLayout.addView(createRuleText("取后5位\n庄：1+0+3=4， 牛四。\n闲：3+0+0=3， 牛三。"));
                demoResultVerLayout.addView(createTagTextWithMargin("庄 牛四", 0));
                break;
            case HASH_DS:
                rule = getStringById(R.string.hash_game_open_rule_ds);
                demoResultLayout.addView(createRuleText("开奖结果为"));
                demoResultLayout.addView(createNumberBox("0"));
                demoResultLayout.addView(createTagText("双"));
                break;
            case HASH_LH:
                rule = getStringById(R.string.hash_game_open_rule_lh);
                demoResultLayout.addView(createRuleText("开奖结果为"));
                demoResultLayout.addView(createNumberBox("3"));
                demoResultLayout.addView(createRuleTextWithMargin(">", smallMargin));
                demoResultLayout.addView(createNumberBox("0"));
                demoResultLayout.addView(createTagText("龙"));
                break;
            case HASH_GWG:
                rule = getStringById(R.string.hash_game_open_rule_gwg);
                demoResultLayout.addView(createTagText("1"));
                demoResultLayout.addView(createTagText("c"));
                demoResultLayout.addView(createTagText("3"));
                demoResultLayout.addView(createTagText("0"));
                // The fifth digit is built by hand rather than with createNumberBox so that its
                // width wraps the text and it uses the rounded background, at the same itemHeight
                // as the tags.
                TextView numberTextView = new TextView(getContext());
                numberTextView.setText("f");
                numberTextView.setGravity(Gravity.CENTER);
                numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                numberTextView.setTextColor(getResources().getColor(R.color.white));
                numberTextView.setBackgroundResource(R.drawable.shape_ssc_normal_num_bg_radius4);
                numberTextView.setPadding(tagPadding, 0, tagPadding, 0);
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
                params.leftMargin = smallMargin;
                numberTextView.setLayoutParams(params);
                demoResultLayout.addView(numberTextView);
                demoResultLayout.addView(createTagText("过一关"));
                break;
            case HASH_BJL:
                rule = getStringById(R.string.hash_game_open_rule_bjl);
                demoResultLayout.addView(createRuleText("取后5位\n庄：1+0+3=4， 4点。\n闲：3+0+0=3， 3点。"));
                demoResultVerLayout.addView(createTagTextWithMargin("庄", 0));
                break;
            case HASH_FT:
                // The link and colour ranges are character offsets into the string resource: 17 to
                // 30 is underlined and clickable, and 5 to 31 is red. The resource text must be at
                // least 31 characters long or setSpan throws IndexOutOfBoundsException, and the
                // offsets must move if the wording changes.
                SpannableString span = new SpannableString(getStringById(R.string.hash_open_rule_num_generate_ft));
                span.setSpan(new UnderlineSpan(), 17, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The link opens a second rule popup for HASH_SSC as a ShiShiCai game,
                        // reusing this view's stored addresses as they are at the moment of the
                        // tap.
                        DialogHashGameRuleView ruleView = new DialogHashGameRuleView(getContext());
                        ruleView.updateWallets(LotteryGame.HASH_SSC.lotteryId, LotteryType2.ShiShiCai.lotteryTypeId, walletAAddress, walletBAddress);
                        ruleView.setOnSearchClickListener(new DialogHashGameCheckRuleView.OnRuleSearchListener() {
                            @Override
                            public void onSearch(String address) {
                                // Search in this nested popup uses WALLET_QUERY_URL, while the
                                // static show below uses WALLET_SEARCH_URL.
                                CommonUtils.openUrl(ActivityStack.getTopActivity(), AppConfig.WALLET_QUERY_URL + address);
                            }
                        });
                        new PopupDialog(getContext(), ruleView, ScreenUtils.dp2px(getContext(), 335), ViewGroup.LayoutParams.WRAP_CONTENT).show();
                    }
                }, 17, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 5, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Set here directly because rule stays empty, so the replaceFirst step below does
                // not overwrite this styled text.
                ruleText.setText(span);

                // The demo text and title are hidden, and two images take their place in the
                // vertical container: the table with 15dp side margins, then the example 10dp
                // below it.
                demoText.setVisibility(GONE);
                demoTitleText.setVisibility(GONE);

                int leftMargin = ScreenUtils.dp2px(getContext(), 15);
                ImageView tableImageView = new ImageView(getContext());
                tableImageView.setImageResource(R.mipmap.hash_rule_ft_table);
                tableImageView.setAdjustViewBounds(true);
                LayoutParams ftTableParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ftTableParams.leftMargin = leftMargin;
                ftTableParams.rightMargin = leftMargin;
                tableImageView.setLayoutParams(ftTableParams);
                demoResultVerLayout.addView(tableImageView);
                ImageView exampleImageView = new ImageView(getContext());
                exampleImageView.setImageResource(R.mipmap.hash_rule_ft_example);
                exampleImageView.setAdjustViewBounds(true);
                LayoutParams ftExampleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ftExampleParams.topMargin = smallMargin;
                exampleImageView.setLayoutParams(ftExampleParams);
                demoResultVerLayout.addView(exampleImageView);
                break;
            default:
                break;
        }
        // Set for every known type, including HASH_FT, where it stays hidden.
        demoText.setText(LotteryViewUtils.buildLotteryTitle(getContext(), lotteryType, getStringById(R.string.hash_open_rule_demo_sc), ""));
        // The game rule is shown as step 3 and the common tail as step 4
        if (!StringUtils.isEmpty(rule)) {
            // replaceFirst changes only the first '2' character anywhere in the text, so the step
            // number must be the first 2 in the resource; for example a rule starting "2、" becomes
            // "3、".
            ruleText.setText(rule.replaceFirst("2", "3"));
        }
        // The two header texts differ only in announcing three wallet groups or one, matching the
        // branch in updateWallets; %1$s receives the game name, and Html.fromHtml turns the font
        // tags into red text and <br/> into a line break.
        if (LotteryGame.HASH_XY5.lotteryId != lotteryId && LotteryGame.HASH_XY10.lotteryId != lotteryId) {
            String content = "%1$s开奖结果是以数字货币交易关联的区块哈希值作为开奖号码产生的，因为其<font color='#FF0000'>不可预知及不可操作</font>性，所以产生的开奖号码<font color='#FF0000'>公正公平</font>，无法人为进行干预。<br/>1、以下是我司提供的三组奖源钱包(A组是转账钱包，B组是接收钱包)：";
            ruleHeadText.setText(Html.fromHtml(String.format(content, lotteryName)));
        } else {
            String content = "%1$s开奖结果是以数字货币交易关联的区块哈希值作为开奖号码产生的，因为其<font color='#FF0000'>不可预知及不可操作</font>性，所以产生的开奖号码<font color='#FF0000'>公正公平</font>，无法人为进行干预。<br/>1、以下是我司提供的奖源钱包(A组是转账钱包，B组是接收钱包)：";
            ruleHeadText.setText(Html.fromHtml(String.format(content, lotteryName)));
        }
        // The first '3' in the tail resource becomes '4', so the tail's step number must be its
        // first 3.
        ruleTailText.setText(getStringById(R.string.hash_game_open_rule_common_tail).replaceFirst("3", "4"));
    }

    /**
     * Nothing happens here; the static show below displays the view by calling show on a
     * PopupDialog.
     */
    @Override
    public void show() {

    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * This view has no confirm action, so the listener is not kept.
     */
    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    /**
     * Must be set before the user taps a search button, or the tap does nothing.
     */
    public void setOnSearchClickListener(DialogHashGameCheckRuleView.OnRuleSearchListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    /**
     * Shows the rule of a hash lottery in a popup, as HashOpenExplanationFragment does; a wallet
     * search opens the wallet explorer.
     */
    public static void show(Context context, int lotteryId, int lotteryType, String walletA, String walletB) {
        // Content is complete before the dialog is built, and the popup is 335dp wide and as tall
        // as its content.
        DialogHashGameRuleView ruleView = new DialogHashGameRuleView(context);
        ruleView.updateWallets(lotteryId, lotteryType, walletA, walletB);
        ruleView.setOnSearchClickListener(address -> CommonUtils.openUrl(ActivityStack.getTopActivity(), AppConfig.WALLET_SEARCH_URL + address));
        new PopupDialog(context, ruleView, ScreenUtils.dp2px(context, 335), ViewGroup.LayoutParams.WRAP_CONTENT).show();
    }
}
