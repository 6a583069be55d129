/*
 * Builds the whole betting panel for this game from one inflated layout rather than one cell per
 * odds entry. Each odds TextView, each FtBetLadderTextView and each amount label is tied to a
 * fixed code string, and the incoming OddsInfo list is indexed by code, so views find their odds
 * by code and entries with any other code are never shown. Odds views show the name with the odds
 * in red and send clicks to childClickListener. Amount labels show totals from BetSlip.amountMap.
 * A confirmed slip, or a code with no odds, leaves a view dimmed.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csy.g888act.R;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.utils.CommonUtils;

import app.BetSlip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.ScreenUtils;
import app.util.StringUtils;

public class HashFtExpandOddsView extends GameExpandOddsView {

    /**
     * All three constructors call init() after super, so code and XML creation share the same
     * setup.
     */
    public HashFtExpandOddsView(Context context) {
        super(context);
        init();
    }

    public HashFtExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HashFtExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Every setChildList call rebuilds these maps. The first three tie views of the current layout
     * to codes, and oddsByCode ties codes to the current odds. Odds views and ladder views are
     * kept apart because they are filled through different calls; amount labels share codes with
     * both.
     */
    private HashMap<TextView, String> viewCodes = new HashMap<>();
    private HashMap<FtBetLadderTextView, String> ladderViewCodes = new HashMap<>();
    private HashMap<TextView, String> hotMissViewCodes = new HashMap<>();
    private HashMap<String, OddsInfo> oddsByCode = new HashMap<>();

    /**
     * 根据控件对应的code查找赔率
     */
    private OddsInfo findOddsForView(View view) {
        // Plain TextViews are checked before ladder views. A null result means the view is not
        // registered for odds or its code has no entry in the current list; amount labels never
        // match here.
        if (viewCodes.containsKey(view)) {
            return oddsByCode.get(viewCodes.get(view));
        } else if (ladderViewCodes.containsKey(view)) {
            return oddsByCode.get(ladderViewCodes.get(view));
        }
        return null;
    }


    /**
     * Clearing every map along with the old views keeps lookups from reaching views of an earlier
     * layout. A null list leaves the panel empty.
     */
    @Override
    public void setChildList(ArrayList<OddsInfo> childInfos) {
        removeAllViews();
        viewCodes.clear();
        ladderViewCodes.clear();
        hotMissViewCodes.clear();
        oddsByCode.clear();
        // The panel is one full-width child in a single column: the screen width less 93dp.
        int childWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 93);
        setColumnCount(1);
        if (childInfos != null) {
            Map<String, String> amountMap = BetSlip.getInstance().amountMap;
            // A fresh layout is inflated on each call, so no listener or alpha from an earlier
            // call carries over. It has no parent, so its root XML layout params are not applied.
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hash_ft_bet_view2, null);

            FtBetLadderTextView ladderViewF1 = rootView.findViewById(R.id.tvF1);
            TextView tvHotMissF1 = rootView.findViewById(R.id.tvHotMissF1);
            FtBetLadderTextView ladderViewF2 = rootView.findViewById(R.id.tvF2);
            TextView tvHotMissF2 = rootView.findViewById(R.id.tvHotMissF2);
            FtBetLadderTextView ladderViewF3 = rootView.findViewById(R.id.tvF3);
            TextView tvHotMissF3 = rootView.findViewById(R.id.tvHotMissF3);
            FtBetLadderTextView ladderViewF4 = rootView.findViewById(R.id.tvF4);
            TextView tvHotMissF4 = rootView.findViewById(R.id.tvHotMissF4);


            // Each code appears once in viewCodes or in ladderViewCodes, and again in
            // hotMissViewCodes for its amount label. The four F codes are the only ones shown by
            // ladder views.
            ladderViewCodes.put(ladderViewF1, "FT_1F");
            ladderViewCodes.put(ladderViewF2, "FT_2F");
            ladderViewCodes.put(ladderViewF3, "FT_3F");
            ladderViewCodes.put(ladderViewF4, "FT_4F");

            hotMissViewCodes.put(tvHotMissF1, "FT_1F");
            hotMissViewCodes.put(tvHotMissF2, "FT_2F");
            hotMissViewCodes.put(tvHotMissF3, "FT_3F");
            hotMissViewCodes.put(tvHotMissF4, "FT_4F");

            TextView tv34 = rootView.findViewById(R.id.tvJiao34);
            TextView tvHotMiss34 = rootView.findViewById(R.id.tvHotMissJiao34);
            viewCodes.put(tv34, "FT_34J");
            hotMissViewCodes.put(tvHotMiss34, "FT_34J");

            TextView tv3N4 = rootView.findViewById(R.id.tv3N4);
            TextView tvHotMiss3N4 = rootView.findViewById(R.id.tvHotMiss3N4);
            viewCodes.put(tv3N4, "FT_3N4");
            hotMissViewCodes.put(tvHotMiss3N4, "FT_3N4");

            TextView tv3N1 = rootView.findViewById(R.id.tv3N1);
            TextView tvHotMiss3N1 = rootView.findViewById(R.id.tvHotMiss3N1);
            viewCodes.put(tv3N1, "FT_3N1");
            hotMissViewCodes.put(tvHotMiss3N1, "FT_3N1");

            TextView tv3N2 = rootView.findViewById(R.id.tv3N2);
            TextView tvHotMiss3N2 = rootView.findViewById(R.id.tvHotMiss3N2);
            viewCodes.put(tv3N2, "FT_3N2");
            hotMissViewCodes.put(tvHotMiss3N2, "FT_3N2");

            TextView tv23 = rootView.findViewById(R.id.tvJiao23);
            TextView tvHotMiss23 = rootView.findViewById(R.id.tvHotMissJiao23);
            viewCodes.put(tv23, "FT_23J");
            hotMissViewCodes.put(tvHotMiss23, "FT_23J");

            TextView tv4N3 = rootView.findViewById(R.id.tv4N3);
            TextView tvHotMiss4N3 = rootView.findViewById(R.id.tvHotMiss4N3);
            viewCodes.put(tv4N3, "FT_4N3");
            hotMissViewCodes.put(tvHotMiss4N3, "FT_4N3");


            TextView tv4N2 = rootView.findViewById(R.id.tv4N2);
            TextView tvHotMiss4N2 = rootView.findViewById(R.id.tvHotMiss4N2);
            viewCodes.put(tv4N2, "FT_4N2");
            hotMissViewCodes.put(tvHotMiss4N2, "FT_4N2");

            TextView tv4N1 = rootView.findViewById(R.id.tv4N1);
            TextView tvHotMiss4N1 = rootView.findViewById(R.id.tvHotMiss4N1);
            viewCodes.put(tv4N1, "FT_4N1");
            hotMissViewCodes.put(tvHotMiss4N1, "FT_4N1");

            TextView tvBig = rootView.findViewById(R.id.tvBig);
            TextView tvHotMissBig = rootView.findViewById(R.id.tvHotMissBig);
            viewCodes.put(tvBig, "FT_D");
            hotMissViewCodes.put(tvHotMissBig, "FT_D");

            TextView tvSmall = rootView.findViewById(R.id.tvSmall);
            TextView tvHotMissSmall = rootView.findViewById(R.id.tvHotMissSmall);
            viewCodes.put(tvSmall, "FT_X");
            hotMissViewCodes.put(tvHotMissSmall, "FT_X");

            TextView tvSingle = rootView.findViewById(R.id.tvSingle);
            TextView tvHotMissSingle = rootView.findViewById(R.id.tvHotMissSingle);
            viewCodes.put(tvSingle, "FT_DAN");
            hotMissViewCodes.put(tvHotMissSingle, "FT_DAN");

            TextView tvDouble = rootView.findViewById(R.id.tvDouble);
            TextView tvHotMissDouble = rootView.findViewById(R.id.tvHotMissDouble);
            viewCodes.put(tvDouble, "FT_S");
            hotMissViewCodes.put(tvHotMissDouble, "FT_S");


            TextView tv2N3 = rootView.findViewById(R.id.tv2N3);
            TextView tvHotMiss2N3 = rootView.findViewById(R.id.tvHotMiss2N3);
             viewCodes.put(tv2N3, "FT_2N3");
             hotMissViewCodes.put(tvHotMiss2N3, "FT_2N3");

            TextView tv2N4 = rootView.findViewById(R.id.tv2N4);
            TextView tvHotMiss2N4 = rootView.findViewById(R.id.tvHotMiss2N4);
            viewCodes.put(tv2N4, "FT_2N4");
            hotMissViewCodes.put(tvHotMiss2N4, "FT_2N4");

             TextView tv2N1 = rootView.findViewById(R.id.tv2N1);
             TextView tvHotMiss2N1 = rootView.findViewById(R.id.tvHotMiss2N1);
             viewCodes.put(tv2N1, "FT_2N1");
             hotMissViewCodes.put(tvHotMiss2N1, "FT_2N1");

             TextView tv14 = rootView.findViewById(R.id.tvJiao14);
             TextView tvHotMiss14 = rootView.findViewById(R.id.tvHotMissJiao14);
             viewCodes.put(tv14, "FT_14J");
             hotMissViewCodes.put(tvHotMiss14, "FT_14J");

             TextView tv1N4 = rootView.findViewById(R.id.tv1N4);
             TextView tvHotMiss1N4 = rootView.findViewById(R.id.tvHotMiss1N4);
             viewCodes.put(tv1N4, "FT_1N4");
             hotMissViewCodes.put(tvHotMiss1N4, "FT_1N4");


             TextView tv1N3 = rootView.findViewById(R.id.tv1N3);
             TextView tvHotMiss1N3 = rootView.findViewById(R.id.tvHotMiss1N3);
             viewCodes.put(tv1N3, "FT_1N3");
             hotMissViewCodes.put(tvHotMiss1N3, "FT_1N3");

             TextView tv1N2 = rootView.findViewById(R.id.tv1N2);
             TextView tvHotMiss1N2 = rootView.findViewById(R.id.tvHotMiss1N2);
             viewCodes.put(tv1N2, "FT_1N2");
             hotMissViewCodes.put(tvHotMiss1N2, "FT_1N2");


             TextView tv12 = rootView.findViewById(R.id.tvJiao12);
             TextView tvHotMiss12 = rootView.findViewById(R.id.tvHotMissJiao12);
             viewCodes.put(tv12, "FT_12J");
             hotMissViewCodes.put(tvHotMiss12, "FT_12J");

             TextView tvZheng1 = rootView.findViewById(R.id.tvZheng1);
             TextView tvHotMissZheng1 = rootView.findViewById(R.id.tvHotMissZheng1);
             viewCodes.put(tvZheng1, "FT_1Z");
             hotMissViewCodes.put(tvHotMissZheng1, "FT_1Z");


             TextView tvZheng2 = rootView.findViewById(R.id.tvZheng2);
             TextView tvHotMissZheng2 = rootView.findViewById(R.id.tvHotMissZheng2);
             viewCodes.put(tvZheng2, "FT_2Z");
             hotMissViewCodes.put(tvHotMissZheng2, "FT_2Z");

             TextView tvZheng3 = rootView.findViewById(R.id.tvZheng3);
             TextView tvHotMissZheng3 = rootView.findViewById(R.id.tvHotMissZheng3);
             viewCodes.put(tvZheng3, "FT_3Z");
             hotMissViewCodes.put(tvHotMissZheng3, "FT_3Z");


             TextView tvZheng4 = rootView.findViewById(R.id.tvZheng4);
             TextView tvHotMissZheng4 = rootView.findViewById(R.id.tvHotMissZheng4);
             viewCodes.put(tvZheng4, "FT_4Z");
             hotMissViewCodes.put(tvHotMissZheng4, "FT_4Z");

            // 按code建立映射
            for (OddsInfo info : childInfos) {
                // If two entries share a code, the later one wins. Entries whose code matches no
                // view are stored but never displayed.
                oddsByCode.put(info.code, info);
            }

            // HashMap order is unspecified, but each label is handled on its own, so the order has
            // no effect.
            for (TextView textView : hotMissViewCodes.keySet()){
                int hotMissMode = BetSlip.getInstance().hotMissMode;
                // With the overlay off, every amount label is hidden. Otherwise each label shows the
                // amount for its detailName, or "0" if there is none. A label whose code has no
                // odds stays visible with its layout text.
                if (hotMissMode!=0){
                    textView.setVisibility(VISIBLE);
                    String code = hotMissViewCodes.get(textView);
                    OddsInfo odds = oddsByCode.get(code);
                    if (odds != null) {
                        String key = odds.detailName;
                        String amount = amountMap.get(key);
                        if (StringUtils.isEmpty(amount)) {
                            amount = "0";
                        }
                        textView.setText(amount);
                    }
                }else{
                    textView.setVisibility(GONE);
                }

            }

            // An odds view with no matching entry is only dimmed. Its text stays as the layout had
            // it and no listener is set, so it cannot be picked.
            for (TextView textView : viewCodes.keySet()) {
                OddsInfo odds = findOddsForView(textView);

                if (odds == null) {
                    textView.setAlpha(0.5f);
                } else {
                    // Selection comes from the entry's own flag and is set even when the slip is
                    // confirmed.
                    textView.setSelected(odds.isSelected);
                    String odd;
                    if (BetSlip.getInstance().confirmed) {
                        //禁用
                        textView.setAlpha(0.5f);
                        textView.setOnClickListener(null); //取消点击事件
                        odd = "--";
                    } else {
                        odd = CommonUtils.doubleToString(odds.odds);
                        textView.setAlpha(1f);
                        // The listener captures this view's entry, so a click reports the odds
                        // that were current when the panel was built; the next setChildList
                        // replaces both.
                        textView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (childClickListener != null) {
                                    childClickListener.onChildClick(v, odds);
                                }
                            }
                        });
                    }

                    // The span covers exactly the last odd.length() characters, which is the odds
                    // text after the newline. For name A and odd "--" the key is A, a newline and
                    // "--", four characters, so characters 2 to 4 are red.
                    String key = odds.detailName + "\n" + odd;
                    // 创建 SpannableString
                    SpannableString spannableString = new SpannableString(key);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_red));
                    spannableString.setSpan(colorSpan, key.length() - odd.length(), key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                }
            }

            // ladderViewCodes
            for (FtBetLadderTextView ladderView : ladderViewCodes.keySet()) {
                OddsInfo info = findOddsForView(ladderView);
                if (info == null) {
                    ladderView.setAlpha(0.5f);
                } else {
                    // Ladder views use setLadderSelected and setTexts instead of setSelected and a
                    // span, with the same dimming and confirmed rules.
                    ladderView.setLadderSelected(info.isSelected);

                    String odd;
                    if (BetSlip.getInstance().confirmed) {
                        //禁用
                        ladderView.setAlpha(0.5f);
                        ladderView.setOnClickListener(null); //取消点击事件
                        odd = "--";
                    } else {

                        ladderView.setAlpha(1f);
                        odd = CommonUtils.doubleToString(info.odds);
                        ladderView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (childClickListener != null) {
                                    childClickListener.onChildClick(v, info);
                                }
                            }
                        });
                    }
                    // The name and the odds, or "--", go in as separate strings rather than as one
                    // spanned text.
                    ladderView.setTexts(info.detailName, odd);
                }
            }
            // 将每个子元素设置成特定宽度
            LinearLayout layout = rootView.findViewById(R.id.item_right_odds_content_layout);
            // The cast assumes this layout's parent in the inflated tree is a FrameLayout. The
            // width is written into its existing params object before the root is added.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.width = childWidth;
            addView(rootView);
            // One layout pass is requested after the panel is attached.
            requestLayout();
        }
    }
}
