/*
 * Builds the Android views and spanned text that show lottery draw results. Result tokens (plain
 * numbers, bracketed tags such as "[5]" or "[大]", and Chinese labels) are mapped to drawable or
 * mipmap resource ids through static LinkedHashMap tables, and each table's load method fills it
 * once, the first time it is found empty. Most show methods clear the caller's LinearLayout, split
 * a comma-separated string or scan it with BRACKET_TAG_PATTERN, and add one image or text cell per
 * token through addCell, addCellWithMargin or addWeightedCell. buildLotteryTitle and
 * buildHighlightText turn a result string into a SpannableString whose trailing digits are red.
 * The tables are static with no locking, so every caller shares them.
 */
package com.velsanix.play.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.model.Jsuk3DataInfo;
import com.velsanix.play.model.KaijiangHashInfo;
import com.velsanix.play.model.KaijiangKuaile8DataInfo;
import com.velsanix.play.model.KaijiangNiuniuInfo;
import com.velsanix.play.model.KaijiangPl3DataInfo;
import com.velsanix.play.model.KaijiangSaicheInfo;
import com.velsanix.play.model.KaijiangShishiInfo;
import com.velsanix.play.model.LiuHeDataInfo;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.NiuniuCardInfo;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lottery.LotteryType2;
import util.DensityUtils;
import util.ScreenUtils;
import app.util.StringUtils;

/**
 * 彩种帮助类
 */
public class LotteryViewUtils {

    /**
     * Matches '[', then one or more non-whitespace characters taken lazily, then ']', so each
     * match ends at the first ']' after its '['. group(0) keeps the brackets, which is the form
     * that pk10Icons, niuniuIcons and keyboardMaskIcons use as keys. For "[1][大]" the matcher
     * finds "[1]" and then "[大]", and "[a b]" does not match because of the space.
     */
    public static final Pattern BRACKET_TAG_PATTERN = Pattern.compile("\\[(\\S+?)\\]");

    /**
     * Created eagerly when the class loads. Every working method is static, so this object holds
     * no state of its own.
     */
    private static LotteryViewUtils instance = new LotteryViewUtils();

    /**
     * PK10数字结果
     */
    private static LinkedHashMap<String, Integer> pk10Icons = new LinkedHashMap<>();
    /**
     * 键盘蒙层
     */
    private static LinkedHashMap<String, Integer> keyboardMaskIcons = new LinkedHashMap<>();
    /**
     * Filled by loadKeyboardIcons and read only by getKeyboardValue. It uses bracketed keys only
     * ("[1]" and "[01]" up to "[6]" and "[06]"), so a bare "1" is not found.
     */
    private static LinkedHashMap<String, Integer> dwydhIcons = new LinkedHashMap<>();
    /**
     * Holds only the unpadded digits "0" to "9". A padded "01" or a two-digit value finds nothing,
     * and callers then fall back to plain text.
     */
    private static LinkedHashMap<String, Integer> sscDigitIcons = new LinkedHashMap<>();//时时彩数字
    /**
     * Covers "0" to "20" and also the padded forms "01" to "09". Keys "10" and up point to a
     * different drawable family than the single digits.
     */
    private static LinkedHashMap<String, Integer> sscIcons = new LinkedHashMap<>();//时时彩所有图标
    /**
     * Keyed by bracketed numbers "[1]" to "[10]" only. Callers that start from a bare token wrap
     * it in brackets first.
     */
    private static LinkedHashMap<String, Integer> niuniuIcons = new LinkedHashMap<>();
    /**
     * Keyed both by the numbers "0" to "10" and by Chinese hand names, and each name shares its id
     * with the number of the same rank. This lets a numeric result and a text result reach the
     * same icon.
     */
    private static LinkedHashMap<String, Integer> niuniuWinIcons = new LinkedHashMap<>();
    /**
     * Mirrors niuniuWinIcons key for key, but points to the lose artwork.
     */
    private static LinkedHashMap<String, Integer> niuniuLoseIcons = new LinkedHashMap<>();
    /**
     * Keys "0" to "27" without padding. Lookups come from showPcddFormula, setPcddText and
     * getPcddIconId.
     */
    private static LinkedHashMap<String, Integer> pcddIcons = new LinkedHashMap<>();
    /**
     * Keys "1" to "20" without padding, filled by loadLuckyIcons.
     */
    private static LinkedHashMap<String, Integer> luckyIcons = new LinkedHashMap<>();
    /**
     * 重庆欢乐生肖
     */
    private static LinkedHashMap<String, Integer> cqhlsxIcons = new LinkedHashMap<>();
    /**
     * Holds three groups of keys: dice faces "1" to "6", plain animal names, and names with a
     * "_CL" suffix. Only the "_CL" group has the extra aliases "铜钱_CL" and "蟹_CL".
     */
    private static LinkedHashMap<String, Integer> jxk3Icons = new LinkedHashMap<>();

    /**
     * 开奖号码控件
     */
    private static int[] lotteryNumViewIds = new int[]{
            R.id.tv_lottery_num_one, R.id.tv_lottery_num_two, R.id.tv_lottery_num_three, R.id.tv_lottery_num_four, R.id.tv_lottery_num_five, R.id.tv_lottery_num_six, R.id.tv_lottery_num_seven
    };

    /**
     * 开奖号码对应名称控件
     */
    private static int[] lotteryNameViewIds = new int[]{
            R.id.tv_lottery_name_one, R.id.tv_lottery_name_two, R.id.tv_lottery_name_three, R.id.tv_lottery_name_four, R.id.tv_lottery_name_five, R.id.tv_lottery_name_six, R.id.tv_lottery_name_seven
    };

    /**
     * Returns the eager singleton. Static calls work the same without it.
     */
    public static LotteryViewUtils getInstance() {
        return instance;
    }

    private LotteryViewUtils() {
    }

    /**
     * Fills the table only while it is empty, so repeated calls are cheap and the keys are
     * inserted once. A padded "01" is never a key, so a padded number matches no icon.
     */
    private static void loadLuckyIcons() {
        if (LotteryViewUtils.luckyIcons.isEmpty()) {
            LotteryViewUtils.luckyIcons.put("1", R.mipmap.icon_lucky1);
            LotteryViewUtils.luckyIcons.put("2", R.mipmap.icon_lucky2);
            LotteryViewUtils.luckyIcons.put("3", R.mipmap.icon_lucky3);
            LotteryViewUtils.luckyIcons.put("4", R.mipmap.icon_lucky4);
            LotteryViewUtils.luckyIcons.put("5", R.mipmap.icon_lucky5);
            LotteryViewUtils.luckyIcons.put("6", R.mipmap.icon_lucky6);
            LotteryViewUtils.luckyIcons.put("7", R.mipmap.icon_lucky7);
            LotteryViewUtils.luckyIcons.put("8", R.mipmap.icon_lucky8);
            LotteryViewUtils.luckyIcons.put("9", R.mipmap.icon_lucky9);
            LotteryViewUtils.luckyIcons.put("10", R.mipmap.icon_lucky10);
            LotteryViewUtils.luckyIcons.put("11", R.mipmap.icon_lucky11);
            LotteryViewUtils.luckyIcons.put("12", R.mipmap.icon_lucky12);
            LotteryViewUtils.luckyIcons.put("13", R.mipmap.icon_lucky13);
            LotteryViewUtils.luckyIcons.put("14", R.mipmap.icon_lucky14);
            LotteryViewUtils.luckyIcons.put("15", R.mipmap.icon_lucky15);
            LotteryViewUtils.luckyIcons.put("16", R.mipmap.icon_lucky16);
            LotteryViewUtils.luckyIcons.put("17", R.mipmap.icon_lucky17);
            LotteryViewUtils.luckyIcons.put("18", R.mipmap.icon_lucky18);
            LotteryViewUtils.luckyIcons.put("19", R.mipmap.icon_lucky19);
            LotteryViewUtils.luckyIcons.put("20", R.mipmap.icon_lucky20);
        }
    }

    /**
     * 显示幸运飞艇开奖彩球
     */
    public static void showLuckyIcons(Context context, LinearLayout llLayout, String result) {
        // Clears the target first, so a second call replaces the row instead of adding to it.
        llLayout.removeAllViews();
        loadLuckyIcons();
        // Tokens are not trimmed. In "1, 2" the second token is " 2", which matches no key and is
        // skipped by the null check below.
        String[] tags = result.split(",");
        for (int i = 0; i < tags.length; i++) {
            Integer iconId = luckyIcons.get(tags[i]);
            if (iconId == null)
                continue;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconId);
            // A size of 0 becomes WRAP_CONTENT inside addWeightedCell, so each icon keeps its own
            // size while its frame takes an equal share of the row's width.
            addWeightedCell(context, llLayout, imageView, 0, 0);
        }
    }

    /**
     * 用幸运飞艇号码图标显示文本
     */
    public static void setLuckyText(Context context, String textStr, TextView textView) {
        // The ImageSpan covers the whole string, so an icon appears only when the entire text is a
        // key such as "7". For any other text the plain characters are shown.
        loadLuckyIcons();
        SpannableString spannableString = new SpannableString(textStr);
        Integer iconId = luckyIcons.get(textStr);
        if (iconId != null) {
            spannableString.setSpan(new ImageSpan(context, iconId), 0, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 显示幸运飞艇号码网格
     */
    public static void showLuckyGrid(Context context, LinearLayout llLayout, List<String> numbers, int width) {
        // Each known number becomes a fixed-width column of full height with a grid background,
        // and the icon is centered in it at its own size. Unknown numbers add no column, so the
        // row can come out shorter than numbers.size().
        llLayout.removeAllViews();
        loadLuckyIcons();
        for (String num : numbers) {
            Integer iconId = luckyIcons.get(num);
            if (iconId == null)
                continue;
            FrameLayout innerLayout = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            innerLayout.setLayoutParams(layoutParams);
            innerLayout.setBackgroundResource(R.drawable.luzhu_griditem_top);


            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconId);
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imgParams);
            innerLayout.addView(imageView);
            llLayout.addView(innerLayout);
        }
    }

    /**
     * 显示北京赛车开奖彩球
     */
    public static void showPk10Balls(Context context, LinearLayout llLayout, List<String> numbers, int width) {
        // Each number is wrapped as "[n]" so that it matches the pk10Icons keys. Both "1" and "01"
        // therefore reach the same ball. The ball is drawn as a 22dp square centered in a column
        // of the given width.
        llLayout.removeAllViews();
        loadBjpk10Icons();
        int ballSize = ScreenUtils.dp2px(context, 22);
        for (String number : numbers) {
            number = "[" + number + "]";
            Integer iconId = pk10Icons.get(number);
            if (iconId == null)
                continue;
            FrameLayout innerLayout = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            innerLayout.setLayoutParams(layoutParams);
            innerLayout.setBackgroundResource(R.drawable.luzhu_griditem_top);


            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconId);
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(ballSize, ballSize);
            imgParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imgParams);
            innerLayout.addView(imageView);
            llLayout.addView(innerLayout);
        }
    }

    /**
     * Only strings made entirely of digits become 23dp circles. "19" and "20" get red circles and
     * every other number gets a blue one, so "7" is blue. Any non-numeric label such as "大" is
     * shown as gray text the full column width wide. Each cell sits in a frame of the given width
     * with the grid background.
     */
    public static void showNumberCells(Context context, LinearLayout llLayout, List<String> numbers, int width) {
        llLayout.removeAllViews();
        int ballSize = ScreenUtils.dp2px(context, 23);
        for (int i = 0; i < numbers.size(); i++) {
            String number = numbers.get(i);
            TextView numberText = new TextView(context);
            numberText.setText(number);
            numberText.setGravity(Gravity.CENTER);

            FrameLayout.LayoutParams numberParams;
            // The regex needs one or more digits and nothing else, so "" and "1a" both take the
            // label branch.
            if (number.matches("[\\d]+")) {
                numberText.setTextColor(context.getResources().getColor(R.color.white));
                numberParams = new FrameLayout.LayoutParams(ballSize, ballSize);
                if ("19".equals(number) || "20".equals(number))
                    numberText.setBackgroundResource(R.drawable.text_circle_red);
                else
                    numberText.setBackgroundResource(R.drawable.text_circle_blue);
            } else {
                numberText.setTextColor(context.getResources().getColor(R.color.c_666666));
                numberParams = new FrameLayout.LayoutParams(width, ballSize);
            }
            numberParams.gravity = Gravity.CENTER;
            numberText.setLayoutParams(numberParams);

            FrameLayout innerLayout = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            innerLayout.setLayoutParams(layoutParams);
            innerLayout.setBackgroundResource(R.drawable.luzhu_griditem_top);


            innerLayout.addView(numberText);
            llLayout.addView(innerLayout);
        }
    }

    /**
     * 显示牛牛开奖标签
     */
    public static void showNiuniuSpans(Context context, SpannableString text, LinearLayout llLayout, int tagSize) {
        // Scans spanned text rather than a comma list. Only matches found in niuniuIcons produce
        // an image. Tags of ten or more characters are skipped before the lookup.
        llLayout.removeAllViews();
        int horizMargin = ScreenUtils.dp2px(context, 6);
        loadNiuniuTagIcons();
        Matcher matcher = BRACKET_TAG_PATTERN.matcher(text);
        while (matcher.find()) {
            String tag = matcher.group(0);
            int start = matcher.start();
            int length = matcher.end() - start;
            // The length counts both brackets, so "[12345678]" (ten characters) is the shortest
            // tag that is skipped.
            if (length >= 10)
                continue;
            Integer iconId = niuniuIcons.get(tag);
            if (iconId == null)
                continue;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconId);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            // The margin is set after setLayoutParams, which still works because the view keeps
            // the same params object and reads it at layout time.
            imgParams.rightMargin = horizMargin;
            llLayout.addView(imageView);
        }
    }

    /**
     * 显示牛牛开奖标签
     */
    public static void showNiuniuIcons(Context context, LinearLayout llLayout, String data, int tagSize) {
        // Comma-separated version of showNiuniuSpans. Each token is bracketed here, so the input
        // is "3,10" rather than "[3][10]".
        llLayout.removeAllViews();
        int horizMargin = ScreenUtils.dp2px(context, 6);
        loadNiuniuTagIcons();
        String[] tags = data.split(",");
        for (String tag : tags) {
            tag = "[" + tag + "]";
            Integer iconId = niuniuIcons.get(tag);
            if (iconId == null)
                continue;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconId);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            imgParams.rightMargin = horizMargin;
            llLayout.addView(imageView);
        }
    }

    /**
     * Each Chinese hand name is given the same lose icon as its number: "无牛" shares the id of "0"
     * and "牛牛" shares the id of "10".
     */
    private static void loadNiuniuLoseIcons() {
        if (LotteryViewUtils.niuniuLoseIcons.isEmpty()) {
            LotteryViewUtils.niuniuLoseIcons.put("0", R.mipmap.icon_niuniu_lose0);
            LotteryViewUtils.niuniuLoseIcons.put("1", R.mipmap.icon_niuniu_lose1);
            LotteryViewUtils.niuniuLoseIcons.put("2", R.mipmap.icon_niuniu_lose2);
            LotteryViewUtils.niuniuLoseIcons.put("3", R.mipmap.icon_niuniu_lose3);
            LotteryViewUtils.niuniuLoseIcons.put("4", R.mipmap.icon_niuniu_lose4);
            LotteryViewUtils.niuniuLoseIcons.put("5", R.mipmap.icon_niuniu_lose5);
            LotteryViewUtils.niuniuLoseIcons.put("6", R.mipmap.icon_niuniu_lose6);
            LotteryViewUtils.niuniuLoseIcons.put("7", R.mipmap.icon_niuniu_lose7);
            LotteryViewUtils.niuniuLoseIcons.put("8", R.mipmap.icon_niuniu_lose8);
            LotteryViewUtils.niuniuLoseIcons.put("9", R.mipmap.icon_niuniu_lose9);
            LotteryViewUtils.niuniuLoseIcons.put("10", R.mipmap.icon_niuniu_lose10);
            LotteryViewUtils.niuniuLoseIcons.put("无牛", R.mipmap.icon_niuniu_lose0);
            LotteryViewUtils.niuniuLoseIcons.put("牛一", R.mipmap.icon_niuniu_lose1);
            LotteryViewUtils.niuniuLoseIcons.put("牛二", R.mipmap.icon_niuniu_lose2);
            LotteryViewUtils.niuniuLoseIcons.put("牛三", R.mipmap.icon_niuniu_lose3);
            LotteryViewUtils.niuniuLoseIcons.put("牛四", R.mipmap.icon_niuniu_lose4);
            LotteryViewUtils.niuniuLoseIcons.put("牛五", R.mipmap.icon_niuniu_lose5);
            LotteryViewUtils.niuniuLoseIcons.put("牛六", R.mipmap.icon_niuniu_lose6);
            LotteryViewUtils.niuniuLoseIcons.put("牛七", R.mipmap.icon_niuniu_lose7);
            LotteryViewUtils.niuniuLoseIcons.put("牛八", R.mipmap.icon_niuniu_lose8);
            LotteryViewUtils.niuniuLoseIcons.put("牛九", R.mipmap.icon_niuniu_lose9);
            LotteryViewUtils.niuniuLoseIcons.put("牛牛", R.mipmap.icon_niuniu_lose10);
        }
    }

    /**
     * Fills the win table the same way: numeric keys and Chinese hand names, with each name
     * sharing its number's icon.
     */
    private static void loadNiuniuWinIcons() {
        if (LotteryViewUtils.niuniuWinIcons.isEmpty()) {
            LotteryViewUtils.niuniuWinIcons.put("0", R.mipmap.icon_niuniu_win0);
            LotteryViewUtils.niuniuWinIcons.put("1", R.mipmap.icon_niuniu_win1);
            LotteryViewUtils.niuniuWinIcons.put("2", R.mipmap.icon_niuniu_win2);
            LotteryViewUtils.niuniuWinIcons.put("3", R.mipmap.icon_niuniu_win3);
            LotteryViewUtils.niuniuWinIcons.put("4", R.mipmap.icon_niuniu_win4);
            LotteryViewUtils.niuniuWinIcons.put("5", R.mipmap.icon_niuniu_win5);
            LotteryViewUtils.niuniuWinIcons.put("6", R.mipmap.icon_niuniu_win6);
            LotteryViewUtils.niuniuWinIcons.put("7", R.mipmap.icon_niuniu_win7);
            LotteryViewUtils.niuniuWinIcons.put("8", R.mipmap.icon_niuniu_win8);
            LotteryViewUtils.niuniuWinIcons.put("9", R.mipmap.icon_niuniu_win9);
            LotteryViewUtils.niuniuWinIcons.put("10", R.mipmap.icon_niuniu_win10);
            LotteryViewUtils.niuniuWinIcons.put("无牛", R.mipmap.icon_niuniu_win0);
            LotteryViewUtils.niuniuWinIcons.put("牛一", R.mipmap.icon_niuniu_win1);
            LotteryViewUtils.niuniuWinIcons.put("牛二", R.mipmap.icon_niuniu_win2);
            LotteryViewUtils.niuniuWinIcons.put("牛三", R.mipmap.icon_niuniu_win3);
            LotteryViewUtils.niuniuWinIcons.put("牛四", R.mipmap.icon_niuniu_win4);
            LotteryViewUtils.niuniuWinIcons.put("牛五", R.mipmap.icon_niuniu_win5);
            LotteryViewUtils.niuniuWinIcons.put("牛六", R.mipmap.icon_niuniu_win6);
            LotteryViewUtils.niuniuWinIcons.put("牛七", R.mipmap.icon_niuniu_win7);
            LotteryViewUtils.niuniuWinIcons.put("牛八", R.mipmap.icon_niuniu_win8);
            LotteryViewUtils.niuniuWinIcons.put("牛九", R.mipmap.icon_niuniu_win9);
            LotteryViewUtils.niuniuWinIcons.put("牛牛", R.mipmap.icon_niuniu_win10);
        }
    }

    /**
     * Returns without clearing when property or details is missing, so views from an earlier call
     * stay on screen. Otherwise it adds one cell per entry of details. Index 0 is the banker,
     * labeled "庄" in red, and indexes 1 to 5 are players labeled in gray. A win or lose icon sits
     * under the text, chosen by lossWin and looked up by String.valueOf(result).
     */
    public static void showNiuniuResult(Context context, KaijiangNiuniuInfo dataInfo, LinearLayout llLayout) {
        if (dataInfo.property == null || dataInfo.property.details == null)
            return;
        loadNiuniuWinIcons();
        loadNiuniuLoseIcons();
        llLayout.removeAllViews();
        int drawablePadding = ScreenUtils.dp2px(context, 4);
        int win_color = context.getResources().getColor(R.color.text_red);
        int lose_color = context.getResources().getColor(R.color.c_666666);
        int size = dataInfo.property.details.size();
        for (int i = 0; i < size; i++) {
            NiuniuCardInfo info = dataInfo.property.details.get(i);
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // The first entry of details is always treated as the banker, whatever its content.
            if (i == 0) {
                textView.setText("庄");
                textView.setTextColor(win_color);
            } else {
                // There is no default branch. An entry at index 6 or later gets no text but still
                // gets the gray color and its icon.
                switch (i) {
                    case 1:
                        textView.setText("闲一");
                        break;
                    case 2:
                        textView.setText("闲二");
                        break;
                    case 3:
                        textView.setText("闲三");
                        break;
                    case 4:
                        textView.setText("闲四");
                        break;
                    case 5:
                        textView.setText("闲五");
                        break;
                }
                textView.setTextColor(lose_color);
            }
            // Sets the gap between the label and the bottom icon, which
            // setCompoundDrawablesWithIntrinsicBounds places below the text.
            textView.setCompoundDrawablePadding(drawablePadding);

            if (info != null) {
                if (info.lossWin == 1) {
                    if (LotteryViewUtils.niuniuWinIcons != null)
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, LotteryViewUtils.niuniuWinIcons.get(String.valueOf(info.result)));
                } else {
                    if (LotteryViewUtils.niuniuLoseIcons != null)
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, LotteryViewUtils.niuniuLoseIcons.get(String.valueOf(info.result)));
                }
            }
            // Passing 0, 0 makes the cell wrap its content with a 3dp right margin. Because the
            // cell is a TextView with WRAP_CONTENT width, addCellWithMargin also gives it 4dp of
            // horizontal padding.
            addCell(context, llLayout, textView, 0, 0);
        }
    }

    /**
     * 显示PL3开奖彩球
     */
    public static void showPl3Numbers(Context context, LinearLayout llLayout, String data) {
        // Expects at least three comma-separated tokens and shows only the first three. The layout
        // is inflated with attachToRoot false and then added explicitly, so its own root layout
        // params are kept.
        llLayout.removeAllViews();
        String[] numbers = data.split(",");
        View view = LayoutInflater.from(context).inflate(R.layout.item_pl3_lottery_num, llLayout, false);
        TextView tv1 = view.findViewById(R.id.tv_number1);
        TextView tv2 = view.findViewById(R.id.tv_number2);
        TextView tv3 = view.findViewById(R.id.tv_number3);
        tv1.setText(numbers[0]);
        tv2.setText(numbers[1]);
        tv3.setText(numbers[2]);
        llLayout.addView(view);
    }

    /**
     * 显示PC蛋蛋开奖号码，最后一个为和值
     */
    public static void showPcddBalls(Context context, LinearLayout llLayout, String data) {
        // The last token is treated as the sum and shown in bold red with no background. All
        // earlier tokens are white text on gray circles. For "3,5,8,16" the first three are
        // circles and "16" is bold red. A single token is treated as the sum, because index 0
        // already equals length - 1.
        loadPcddIcons();
        llLayout.removeAllViews();
        int ballSize = ScreenUtils.dp2px(context, 23);
        int selfColor = context.getResources().getColor(R.color.white);
        int sumColor = context.getResources().getColor(R.color.text_red);
        String[] numbers = data.split(",");
        int length = numbers.length;
        for (int i = 0; i < length; i++) {
            TextView numberText = new TextView(context);
            numberText.setText(numbers[i]);
            numberText.setGravity(Gravity.CENTER);
            if (i >= length - 1) {//最后一个，和值颜色
                numberText.setTextColor(sumColor);
                numberText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {//前面的，个位
                numberText.setTextColor(selfColor);
                numberText.setBackgroundResource(R.drawable.text_circle_gray);
            }
            addWeightedCell(context, llLayout, numberText, ballSize, ballSize);
        }
    }

    /**
     * Fills keys "0" to "27". The lookup methods return 0 or show plain text for anything outside
     * that range.
     */
    private static void loadPcddIcons() {
        if (pcddIcons.isEmpty()) {
            pcddIcons.put("0", R.mipmap.ic_pcdd_0);
            pcddIcons.put("1", R.mipmap.ic_pcdd_1);
            pcddIcons.put("2", R.mipmap.ic_pcdd_2);
            pcddIcons.put("3", R.mipmap.ic_pcdd_3);
            pcddIcons.put("4", R.mipmap.ic_pcdd_4);
            pcddIcons.put("5", R.mipmap.ic_pcdd_5);
            pcddIcons.put("6", R.mipmap.ic_pcdd_6);
            pcddIcons.put("7", R.mipmap.ic_pcdd_7);
            pcddIcons.put("8", R.mipmap.ic_pcdd_8);
            pcddIcons.put("9", R.mipmap.ic_pcdd_9);
            pcddIcons.put("10", R.mipmap.ic_pcdd_10);
            pcddIcons.put("11", R.mipmap.ic_pcdd_11);
            pcddIcons.put("12", R.mipmap.ic_pcdd_12);
            pcddIcons.put("13", R.mipmap.ic_pcdd_13);
            pcddIcons.put("14", R.mipmap.ic_pcdd_14);
            pcddIcons.put("15", R.mipmap.ic_pcdd_15);
            pcddIcons.put("16", R.mipmap.ic_pcdd_16);
            pcddIcons.put("17", R.mipmap.ic_pcdd_17);
            pcddIcons.put("18", R.mipmap.ic_pcdd_18);
            pcddIcons.put("19", R.mipmap.ic_pcdd_19);
            pcddIcons.put("20", R.mipmap.ic_pcdd_20);
            pcddIcons.put("21", R.mipmap.ic_pcdd_21);
            pcddIcons.put("22", R.mipmap.ic_pcdd_22);
            pcddIcons.put("23", R.mipmap.ic_pcdd_23);
            pcddIcons.put("24", R.mipmap.ic_pcdd_24);
            pcddIcons.put("25", R.mipmap.ic_pcdd_25);
            pcddIcons.put("26", R.mipmap.ic_pcdd_26);
            pcddIcons.put("27", R.mipmap.ic_pcdd_27);
        }
    }

    /**
     * 显示PC蛋蛋详细，点击复制
     */
    public static void showPcddDetail(final Context context, LinearLayout llLayout, final String detail) {
        // The text comes from buildLotteryTitle with the PCDanDan type, which colors the last
        // three digits red. A click passes the raw detail string, not the colored text, to
        // CommonUtils.copyToClipboard.
        llLayout.removeAllViews();
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setTextColor(context.getResources().getColor(R.color.c_333333));
        tv.setText(buildLotteryTitle(context, LotteryType2.PCDanDan.lotteryTypeId, detail, ""));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(context, detail);
            }
        });
        llLayout.addView(tv);
    }

    /**
     * Lays the numbers out as an equation. Each number is a 25dp cell that uses an image span when
     * pcddIcons has a key for it, and a green circle with plain text when it does not. Operator
     * cells are placed between them, so "1,2,3,6" shows 1 + 2 + 3 = 6.
     */
    public static void showPcddFormula(Context context, LinearLayout llLayout, String numbers) {
        loadPcddIcons();
        llLayout.removeAllViews();
        int ballSize = ScreenUtils.dp2px(context, 25);
        int selfColor = context.getResources().getColor(R.color.white);
        String[] nums = numbers.split(",");
        for (int i = 0; i < nums.length; i++) {
            TextView numberText = new TextView(context);
            numberText.setText(nums[i]);
            numberText.setGravity(Gravity.CENTER);
            numberText.setTextColor(selfColor);
            // These params are replaced inside addCellWithMargin, which sets FrameLayout params of
            // its own. A multi-character value such as "16" then wraps its width and gets padding.
            numberText.setLayoutParams(new LinearLayout.LayoutParams(ballSize, ballSize));

            SpannableString spannableString = new SpannableString(nums[i]);
            Integer iconId = pcddIcons.get(nums[i]);
            if (iconId != null) {
                spannableString.setSpan(new ImageSpan(context, iconId), 0, nums[i].length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                numberText.setText(spannableString);
            } else {//如果空缺了，直接加圆点
                numberText.setText(nums[i]);
                numberText.setBackgroundResource(R.drawable.text_circle_green);
            }
            addCell(context, llLayout, numberText, ballSize, ballSize);

            TextView oper = new TextView(context);
            oper.setTextColor(context.getResources().getColor(R.color.c_999999));
            // The second-to-last number is followed by "=", the last by nothing (the continue
            // skips the operator cell), and all others by "+". With only one token, only the
            // continue branch applies, so no operator is shown.
            if (i == nums.length - 2)
                oper.setText("=");
            else if (i == nums.length - 1)
                continue;
            else
                oper.setText("+");
            oper.setGravity(Gravity.CENTER);
            oper.setLayoutParams(new LinearLayout.LayoutParams(ballSize, ballSize));
            addCell(context, llLayout, oper, ballSize, ballSize);
        }
    }

    /**
     * Shows the icon only when the whole string is a key ("0" to "27"). Otherwise the text is set
     * unchanged.
     */
    public static void setPcddText(Context context, TextView textView, String data) {
        loadPcddIcons();
        SpannableString spannableString = new SpannableString(data);
        Integer iconId = pcddIcons.get(data);
        if (iconId != null) {
            spannableString.setSpan(new ImageSpan(context, iconId), 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else
            textView.setText(data);
    }

    /**
     * 显示PL3开奖结果
     */
    public static void showPl3Result(Context context, LinearLayout llLayout, KaijiangPl3DataInfo dataInfo, int lotteryType) {
        // lotteryType chooses the view. Types 2, 3 and 4 show the big/small, odd/even or
        // prime/composite label for the hundreds, tens and units places. Type 1 shows three balls
        // with the sum and span. Any other type leaves the layout empty after clearing it. Types 2
        // to 4 read dataInfo.property without a null check, while type 1 checks it.
        if (dataInfo == null) return;
        llLayout.removeAllViews();
        if (lotteryType == 2) {
            // Inflating with a root and no attach flag attaches the layout to llLayout and returns
            // llLayout itself. findViewById then searches the new children.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pl3_lottery_open_number, llLayout);
            TextView tv_hundred = itemView.findViewById(R.id.tv_one);
            TextView tv_ten = itemView.findViewById(R.id.tv_two);
            TextView tv_unit = itemView.findViewById(R.id.tv_three);
            // The background comes from the label text itself, so "大" gives a blue circle and "小"
            // a yellow one. getDiceBackground returns 0 for other labels, which clears the
            // background.
            tv_hundred.setBackgroundResource(getDiceBackground(dataInfo.property.hundredBigSmall));
            tv_ten.setBackgroundResource(getDiceBackground(dataInfo.property.tenBigSmall));
            tv_unit.setBackgroundResource(getDiceBackground(dataInfo.property.unitBigSmall));
            tv_hundred.setText(dataInfo.property.hundredBigSmall);
            tv_ten.setText(dataInfo.property.tenBigSmall);
            tv_unit.setText(dataInfo.property.unitBigSmall);
        } else if (lotteryType == 3) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pl3_lottery_open_number, llLayout);
            TextView tv_hundred = itemView.findViewById(R.id.tv_one);
            TextView tv_ten = itemView.findViewById(R.id.tv_two);
            TextView tv_unit = itemView.findViewById(R.id.tv_three);

            tv_hundred.setBackgroundResource(getDiceBackground(dataInfo.property.hundredSigleDouble));
            tv_ten.setBackgroundResource(getDiceBackground(dataInfo.property.tenSigleDouble));
            tv_unit.setBackgroundResource(getDiceBackground(dataInfo.property.unitSigleDouble));
            tv_hundred.setText(dataInfo.property.hundredSigleDouble);
            tv_ten.setText(dataInfo.property.tenSigleDouble);
            tv_unit.setText(dataInfo.property.unitSigleDouble);
        } else if (lotteryType == 4) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pl3_lottery_open_number, llLayout);
            TextView tv_hundred = itemView.findViewById(R.id.tv_one);
            TextView tv_ten = itemView.findViewById(R.id.tv_two);
            TextView tv_unit = itemView.findViewById(R.id.tv_three);

            tv_hundred.setBackgroundResource(getDiceBackground(dataInfo.property.hundredPrimeComposite));
            tv_ten.setBackgroundResource(getDiceBackground(dataInfo.property.tenPrimeComposite));
            tv_unit.setBackgroundResource(getDiceBackground(dataInfo.property.unitPrimeComposite));
            tv_hundred.setText(dataInfo.property.hundredPrimeComposite);
            tv_ten.setText(dataInfo.property.tenPrimeComposite);
            tv_unit.setText(dataInfo.property.unitPrimeComposite);
        } else if (lotteryType == 1) {//总和
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_jsk3_lottery_number, llLayout);
            TextView tv_one = itemView.findViewById(R.id.tv_one);
            TextView tv_two = itemView.findViewById(R.id.tv_two);
            TextView tv_three = itemView.findViewById(R.id.tv_three);
            TextView tv_total = itemView.findViewById(R.id.tv_number);
            TextView tv_dx = itemView.findViewById(R.id.tv_dx);

            // The balls are filled only when the draw has more than two tokens. Otherwise they
            // keep whatever the inflated layout defines.
            String[] openNums = dataInfo.openNum.split(",");
            if (openNums != null && openNums.length > 2) {
                tv_one.setText(openNums[0]);
                tv_two.setText(openNums[1]);
                tv_three.setText(openNums[2]);

                tv_one.setBackgroundResource(R.mipmap.lottery_ball_blue);
                tv_two.setBackgroundResource(R.mipmap.lottery_ball_blue);
                tv_three.setBackgroundResource(R.mipmap.lottery_ball_blue);
            }
            if (dataInfo.property != null) {
                tv_total.setText(String.valueOf(dataInfo.property.sum));
                // "跨度:" is three characters, so the black span covers indexes 0 to 3 and the red
                // span covers only index 3, the first character of the value. For "跨度:7" the 7 is
                // red.
                String str = "跨度:" + dataInfo.property.span;
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan spanOne = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                ForegroundColorSpan spanTwo = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red));
                spannableString.setSpan(spanOne, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(spanTwo, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_dx.setText(spannableString);
            }
        }
    }

    /**
     * 显示赛车详细内容，点击复制
     */
    public static void showSaicheDetail(final Context context, LinearLayout llLayout, final String detail) {
        // Works like showPcddDetail but uses the SaiChe type, which marks up to ten distinct
        // digits from the end. It also adds 5dp of right padding.
        llLayout.removeAllViews();
        TextView tv = new TextView(context);
        tv.setPadding(0, 0, ScreenUtils.dp2px(context, 5), 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setTextColor(context.getResources().getColor(R.color.c_333333));
        tv.setText(buildLotteryTitle(context, LotteryType2.SaiChe.lotteryTypeId, detail, ""));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(context, detail);
            }
        });
        llLayout.addView(tv);
    }

    /**
     * All keys are bracketed so that they match BRACKET_TAG_PATTERN's group(0) directly. Numbers 1
     * to 9 appear both plain and zero-padded, "10" appears only as "[10]", and the Chinese result
     * tags map to shared mipmap icons.
     */
    private static void loadBjpk10Icons() {
        if (pk10Icons.isEmpty()) {
            pk10Icons.put("[1]", R.drawable.icon_bjpk10_1);
            pk10Icons.put("[01]", R.drawable.icon_bjpk10_1);
            pk10Icons.put("[2]", R.drawable.icon_bjpk10_2);
            pk10Icons.put("[02]", R.drawable.icon_bjpk10_2);
            pk10Icons.put("[3]", R.drawable.icon_bjpk10_3);
            pk10Icons.put("[03]", R.drawable.icon_bjpk10_3);
            pk10Icons.put("[4]", R.drawable.icon_bjpk10_4);
            pk10Icons.put("[04]", R.drawable.icon_bjpk10_4);
            pk10Icons.put("[5]", R.drawable.icon_bjpk10_5);
            pk10Icons.put("[05]", R.drawable.icon_bjpk10_5);
            pk10Icons.put("[6]", R.drawable.icon_bjpk10_6);
            pk10Icons.put("[06]", R.drawable.icon_bjpk10_6);
            pk10Icons.put("[7]", R.drawable.icon_bjpk10_7);
            pk10Icons.put("[07]", R.drawable.icon_bjpk10_7);
            pk10Icons.put("[8]", R.drawable.icon_bjpk10_8);
            pk10Icons.put("[08]", R.drawable.icon_bjpk10_8);
            pk10Icons.put("[9]", R.drawable.icon_bjpk10_9);
            pk10Icons.put("[09]", R.drawable.icon_bjpk10_9);
            pk10Icons.put("[10]", R.drawable.icon_bjpk10_10);
            pk10Icons.put("[单]", R.mipmap.ic_saiche_single);
            pk10Icons.put("[双]", R.mipmap.ic_saiche_double);
            pk10Icons.put("[大]", R.mipmap.ic_saiche_big);
            pk10Icons.put("[小]", R.mipmap.ic_saiche_small);
            pk10Icons.put("[龙]", R.mipmap.ic_saiche_dragon);
            pk10Icons.put("[虎]", R.mipmap.ic_saiche_tiger);
            pk10Icons.put("[和]", R.mipmap.ic_saiche_he);
        }
    }

    /**
     * Caps tagSize at 23dp. Each bracketed tag with a known icon becomes an image. Any other tag
     * becomes a TextView that shows the raw tag, brackets included. For "[3][大][x]" the result is
     * two icons followed by the text "[x]".
     */
    public static void showBjpk10Tags(Context context, LinearLayout llLayout, String data, int tagSize) {
        llLayout.removeAllViews();
        if (tagSize > DensityUtils.dp2px(context, 23f))
            tagSize = DensityUtils.dp2px(context, 23f);
        int horizMargin = ScreenUtils.dp2px(context, 4);
        loadBjpk10Icons();
        Matcher matcher = BRACKET_TAG_PATTERN.matcher(data);
        while (matcher.find()) {
            String tag = matcher.group(0);
            int start = matcher.start();
            int length = matcher.end() - start;
            // The length includes both brackets, so any tag of ten or more characters is dropped
            // without adding a view.
            if (length >= 10)
                continue;
            Integer iconId = pk10Icons.get(tag);
            if (iconId != null) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(iconId);
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
                imageView.setLayoutParams(imgParams);
                imgParams.rightMargin = horizMargin;
                llLayout.addView(imageView);
            } else {
                TextView textView = new TextView(context);
                textView.setText(tag);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(tagSize, tagSize);
                textView.setLayoutParams(textParams);
                textParams.rightMargin = horizMargin;
                llLayout.addView(textView);
            }
        }
    }

    /**
     * 显示赛车具体结果
     */
    public static void showSaicheResult(Context context, LinearLayout llLayout, KaijiangSaicheInfo dataInfo, int tagSize) {
        // Expects dataInfo and dataInfo.property to be non-null; neither is checked here. The row
        // is built left to right as: the sum in red with a double right margin, then the big/small
        // and odd/even icons, then a right-aligned strip of up to five dragon/tiger icons.
        llLayout.removeAllViews();

        int horizMargin = ScreenUtils.dp2px(context, 6);
        loadBjpk10Icons();

        //和值:
        TextView tvResult = new TextView(context);
        // String.valueOf is used so that a numeric sum is shown as text.
        tvResult.setText(String.valueOf(dataInfo.property.sum));
        tvResult.setGravity(Gravity.CENTER);
        tvResult.setTextColor(context.getResources().getColor(R.color.text_red));
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(tagSize, tagSize);
        tvResult.setLayoutParams(tvParams);
        tvParams.rightMargin = horizMargin * 2;
        llLayout.addView(tvResult);

        //大小
        Integer bigSmallId = pk10Icons.get("[" + dataInfo.property.bigSmall + "]");
        if (bigSmallId != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(bigSmallId);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            imgParams.rightMargin = horizMargin;
            llLayout.addView(imageView);
        }
        //单双
        Integer singleDoubleId = pk10Icons.get("[" + dataInfo.property.singleDouble + "]");
        if (singleDoubleId != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(singleDoubleId);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            imgParams.rightMargin = horizMargin;
            llLayout.addView(imageView);
        }

        //龙虎
        FrameLayout dragonTigerFrame = new FrameLayout(context);
        // The frame is MATCH_PARENT wide, so it takes all the width left after the sum and the two
        // icons. Its inner row wraps its content and uses END gravity, which pushes the
        // dragon/tiger icons to the right edge.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        dragonTigerFrame.setLayoutParams(linearParams);

        LinearLayout dragonTigerRow = new LinearLayout(context);
        FrameLayout.LayoutParams linearChildParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearChildParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        dragonTigerRow.setLayoutParams(linearChildParams);
        dragonTigerFrame.addView(dragonTigerRow);

        // Each of the five fields is added only if its bracketed form has an icon, so the strip
        // can hold fewer than five entries.
        Integer dragonTigerId1 = pk10Icons.get("[" + dataInfo.property.dragonTigerNum1 + "]");
        if (dragonTigerId1 != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(dragonTigerId1);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            imgParams.rightMargin = horizMargin;
            dragonTigerRow.addView(imageView);
        }
        Integer dragonTigerId2 = pk10Icons.get("[" + dataInfo.property.dragonTigerNum2 + "]");
        if (dragonTigerId2 != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(dragonTigerId2);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            imgParams.rightMargin = horizMargin;
            dragonTigerRow.addView(imageView);
        }
        Integer dragonTigerId3 = pk10Icons.get("[" + dataInfo.property.dragonTigerNum3 + "]");
        if (dragonTigerId3 != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(dragonTigerId3);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            imgParams.rightMargin = horizMargin;
            dragonTigerRow.addView(imageView);
        }
        Integer dragonTigerId4 = pk10Icons.get("[" + dataInfo.property.dragonTigerNum4 + "]");
        if (dragonTigerId4 != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(dragonTigerId4);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            imgParams.rightMargin = horizMargin;
            dragonTigerRow.addView(imageView);
        }
        Integer dragonTigerId5 = pk10Icons.get("[" + dataInfo.property.dragonTigerNum5 + "]");
        if (dragonTigerId5 != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(dragonTigerId5);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
            imageView.setLayoutParams(imgParams);
            imgParams.rightMargin = horizMargin;
            dragonTigerRow.addView(imageView);
        }

        //把一整条龙虎放入布局里
        llLayout.addView(dragonTigerFrame);
    }

    /**
     * 构造赛车的标题利用Spannable
     */
    public static SpannableString buildSaicheSpannable(Context context, String data, int tagSize) {
        // Removes the rank words (冠军 through 第十名), trims the result and wraps it in brackets, so
        // "冠军 5" becomes "[5]" and is replaced by the icon for 5. Text that still has an inner
        // bracket or space after stripping produces a tag that is not a key, and it stays as text.
        loadBjpk10Icons();

        data = "[" + data.replace("冠军", "").replace("亚军", "").replace("第三名", "").replace("第四名", "").replace("第五名", "").replace("第六名", "").replace("第七名", "").replace("第八名", "").replace("第九名", "").replace("第十名", "").trim() + "]";
        SpannableString spannableString = new SpannableString(data);


        Matcher matcher = BRACKET_TAG_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            String tag = matcher.group(0);
            int start = matcher.start();
            int end = matcher.end();
            int length = end - start;
            // Skips long tags in the same way as the view builders. Only tags shorter than ten
            // characters are looked up.
            if (length >= 10)
                continue;
            Integer iconId = pk10Icons.get(tag);
            if (iconId == null)
                continue;
            ImageSpan imageSpan;
            // With a non-zero tagSize the drawable is given tagSize by tagSize bounds before it is
            // wrapped. With 0 the span uses the resource at its intrinsic size.
            if (tagSize != 0) {
                Drawable drawable = context.getDrawable(iconId);
                drawable.setBounds(0, 0, tagSize, tagSize);
                imageSpan = new ImageSpan(drawable);
            } else
                imageSpan = new ImageSpan(context, iconId);
            spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 带有高亮的PK10类似
     */
    public static void showHighlightedTags(Context context, LinearLayout llLayout, String data, String highlightedTag, int tagSize) {
        // Works like showBjpk10Tags, with one addition. The tag equal to highlightedTag is wrapped
        // in a vertical LinearLayout with a red bar under it. The bar is 2dp tall, tagSize wide,
        // and sits 2dp below the tag. tagSize is capped at 23dp here as well.
        llLayout.removeAllViews();
        if (tagSize > DensityUtils.dp2px(context, 23f))
            tagSize = DensityUtils.dp2px(context, 23f);
        int horizMargin = ScreenUtils.dp2px(context, 4);
        loadBjpk10Icons();
        Matcher matcher = BRACKET_TAG_PATTERN.matcher(data);
        while (matcher.find()) {
            String tag = matcher.group(0);
            int start = matcher.start();
            int length = matcher.end() - start;
            if (length >= 10)
                continue;
            Integer iconId = pk10Icons.get(tag);

            // The comparison uses the full match, brackets included, so the caller must pass
            // "[5]". A bare "5" never matches.
            boolean highlighted =
                    highlightedTag != null && highlightedTag.equals(tag);
            View view;
            if (iconId != null) {
                ImageView imageView = new ImageView(context);
                view = imageView;
                imageView.setImageResource(iconId);

                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize);
                imageView.setLayoutParams(imgParams);
                imgParams.rightMargin = horizMargin;
            } else {
                TextView textView = new TextView(context);
                view = textView;
                textView.setText(tag);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(tagSize, tagSize);
                textView.setLayoutParams(textParams);
                textParams.rightMargin = horizMargin;
            }

            // A highlighted tag keeps its own LinearLayout params, including the right margin,
            // inside the vertical wrapper. The wrapper itself wraps its content.
            if (highlighted) {
                LinearLayout llVertical = new LinearLayout(context);
                llVertical.setOrientation(LinearLayout.VERTICAL);
                llVertical.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                View underliningView = new View(context);
                underliningView.setBackgroundColor(context.getResources().getColor(R.color.text_red));
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(tagSize, ScreenUtils.dp2px(context, 2));
                lineParams.topMargin = ScreenUtils.dp2px(context, 2);
                underliningView.setLayoutParams(lineParams);

                llVertical.addView(view);
                llVertical.addView(underliningView);
                llLayout.addView(llVertical);
            } else {
                llLayout.addView(view);
            }
        }
    }

    /**
     * Unlike sscDigitIcons, this table also takes the padded "01" to "09" and values up to "20".
     * It backs showSscIcons, setSscIconText and getSscIconId.
     */
    private static void loadSscIcons() {
        if (sscIcons.isEmpty()) {
            sscIcons.put("0", R.drawable.icon_ssc0);
            sscIcons.put("1", R.drawable.icon_ssc1);
            sscIcons.put("01", R.drawable.icon_ssc1);
            sscIcons.put("2", R.drawable.icon_ssc2);
            sscIcons.put("02", R.drawable.icon_ssc2);
            sscIcons.put("3", R.drawable.icon_ssc3);
            sscIcons.put("03", R.drawable.icon_ssc3);
            sscIcons.put("4", R.drawable.icon_ssc4);
            sscIcons.put("04", R.drawable.icon_ssc4);
            sscIcons.put("5", R.drawable.icon_ssc5);
            sscIcons.put("05", R.drawable.icon_ssc5);
            sscIcons.put("6", R.drawable.icon_ssc6);
            sscIcons.put("06", R.drawable.icon_ssc6);
            sscIcons.put("7", R.drawable.icon_ssc7);
            sscIcons.put("07", R.drawable.icon_ssc7);
            sscIcons.put("8", R.drawable.icon_ssc8);
            sscIcons.put("08", R.drawable.icon_ssc8);
            sscIcons.put("9", R.drawable.icon_ssc9);
            sscIcons.put("09", R.drawable.icon_ssc9);
            sscIcons.put("10", R.drawable.icon_gd11_10);
            sscIcons.put("11", R.drawable.icon_gd11_11);
            sscIcons.put("12", R.drawable.icon_gd_happy12);
            sscIcons.put("13", R.drawable.icon_gd_happy13);
            sscIcons.put("14", R.drawable.icon_gd_happy14);
            sscIcons.put("15", R.drawable.icon_gd_happy15);
            sscIcons.put("16", R.drawable.icon_gd_happy16);
            sscIcons.put("17", R.drawable.icon_gd_happy17);
            sscIcons.put("18", R.drawable.icon_gd_happy18);
            sscIcons.put("19", R.drawable.icon_gd_happy19);
            sscIcons.put("20", R.drawable.icon_gd_happy20);
        }
    }

    /**
     * Digits "0" to "9" only, with no padding. Anything else makes the callers fall back to text.
     */
    private static void loadSscDigitIcons() {
        if (sscDigitIcons.isEmpty()) {
            sscDigitIcons.put("0", R.drawable.icon_ssc0);
            sscDigitIcons.put("1", R.drawable.icon_ssc1);
            sscDigitIcons.put("2", R.drawable.icon_ssc2);
            sscDigitIcons.put("3", R.drawable.icon_ssc3);
            sscDigitIcons.put("4", R.drawable.icon_ssc4);
            sscDigitIcons.put("5", R.drawable.icon_ssc5);
            sscDigitIcons.put("6", R.drawable.icon_ssc6);
            sscDigitIcons.put("7", R.drawable.icon_ssc7);
            sscDigitIcons.put("8", R.drawable.icon_ssc8);
            sscDigitIcons.put("9", R.drawable.icon_ssc9);
        }
    }

    /**
     * Keys "0" to "9", filled once.
     */
    private static void loadHlsxIcons() {
        if (LotteryViewUtils.cqhlsxIcons.isEmpty()) {
            LotteryViewUtils.cqhlsxIcons.put("0", R.mipmap.icon_cqhlsx_0);
            LotteryViewUtils.cqhlsxIcons.put("1", R.mipmap.icon_cqhlsx_1);
            LotteryViewUtils.cqhlsxIcons.put("2", R.mipmap.icon_cqhlsx_2);
            LotteryViewUtils.cqhlsxIcons.put("3", R.mipmap.icon_cqhlsx_3);
            LotteryViewUtils.cqhlsxIcons.put("4", R.mipmap.icon_cqhlsx_4);
            LotteryViewUtils.cqhlsxIcons.put("5", R.mipmap.icon_cqhlsx_5);
            LotteryViewUtils.cqhlsxIcons.put("6", R.mipmap.icon_cqhlsx_6);
            LotteryViewUtils.cqhlsxIcons.put("7", R.mipmap.icon_cqhlsx_7);
            LotteryViewUtils.cqhlsxIcons.put("8", R.mipmap.icon_cqhlsx_8);
            LotteryViewUtils.cqhlsxIcons.put("9", R.mipmap.icon_cqhlsx_9);
        }
    }

    /**
     * 显示时时彩号码，withIcon为true时按权重等分
     */
    public static void showSscNumbers(Context context, LinearLayout llLayout, String data, boolean withIcon) {
        // Each token that is a single digit becomes its icon. Any other token becomes a TextView
        // with the raw token. withIcon chooses weighted cells that share the width equally, or
        // fixed cells with a 3dp right margin. Both use a 23dp square, though a multi-character
        // TextView in a fixed cell wraps its width.
        llLayout.removeAllViews();
        int ballSize = ScreenUtils.dp2px(context, 23);
        loadSscDigitIcons();
        String[] numbers = data.split(",");
        for (int i = 0, length = numbers.length; i < length; i++) {
            String number = numbers[i];
            Integer iconId = sscDigitIcons.get(number);
            if (iconId != null) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(iconId);
                if (withIcon)
                    addWeightedCell(context, llLayout, imageView, ballSize, ballSize);
                else
                    addCell(context, llLayout, imageView, ballSize, ballSize);
            } else {
                TextView number_tv = new TextView(context);
                number_tv.setText(number);
                if (withIcon)
                    addWeightedCell(context, llLayout, number_tv, ballSize, ballSize);
                else
                    addCell(context, llLayout, number_tv, ballSize, ballSize);
            }
        }
    }

    /**
     * 重庆欢乐生肖图标平均显示
     */
    public static void showHlsxIcons(Context context, LinearLayout llLayout, String data) {
        // Tokens not in cqhlsxIcons are skipped. Each icon keeps its intrinsic size and gets an
        // equal share of the row's width.
        llLayout.removeAllViews();
        loadHlsxIcons();
        String[] tags = data.split(",");
        for (int i = 0; i < tags.length; i++) {
            Integer iconId = LotteryViewUtils.cqhlsxIcons.get(tags[i]);
            if (iconId == null)
                continue;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconId);
            addWeightedCell(context, llLayout, imageView, 0, 0);
        }
    }

    /**
     * @param context
     * @param llLayout 必须要有4等分权重
     * @param bean
     */
    public static void showShishiDouniu(Context context, LinearLayout llLayout, KaijiangShishiInfo bean) {
        // Clears before the null check, so a null bean or property leaves the layout empty rather
        // than stale. It always adds four weighted text cells, in this order: douniu, odd/even,
        // big/small, then stud.
        llLayout.removeAllViews();
        if (bean == null || bean.property == null) return;
        int selfColor = context.getResources().getColor(R.color.kaijiang_light_blue);
        String[] data_array = new String[]{bean.property.douniu, bean.property.douniuSingleDouble, bean.property.douniuBigSmall, bean.property.douniuStud};
        for (int i = 0; i < 4; i++) {
            TextView textView = new TextView(context);
            textView.setText(data_array[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(selfColor);
            addWeightedCell(context, llLayout, textView, 0, 0);
        }
    }

    /**
     * Shows the icon only when the whole text is a key "0" to "9". A non-zero imageSize forces a
     * square of that size, and 0 keeps the drawable's own size.
     */
    public static void setHlsxText(Context context, String data, TextView textView, int imageSize) {
        loadHlsxIcons();
        SpannableString spannableString = new SpannableString(data);
        Integer iconId = LotteryViewUtils.cqhlsxIcons.get(data);
        if (iconId != null) {
            ImageSpan imageSpan;
            if (imageSize != 0) {
                Drawable drawable = context.getDrawable(iconId);
                drawable.setBounds(0, 0, imageSize, imageSize);
                imageSpan = new ImageSpan(drawable);
            } else
                imageSpan = new ImageSpan(context, iconId);
            spannableString.setSpan(imageSpan, 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 显示时时彩详细内容，点击复制
     */
    public static void showShiShiCaiDetail(final Context context, LinearLayout llLayout, final String detail) {
        // Uses the ShiShiCai type, so up to five digits from the end are shown in red, and repeats
        // are allowed.
        llLayout.removeAllViews();
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setTextColor(context.getResources().getColor(R.color.c_333333));
        tv.setText(buildLotteryTitle(context, LotteryType2.ShiShiCai.lotteryTypeId, detail, ""));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(context, detail);
            }
        });
        llLayout.addView(tv);
    }

    /**
     * 显示号码彩球，每行10个，最多20个
     */
    public static void showNumberBalls(Context context, LinearLayout llLayout, String data, int ballSize) {
        // Shows at most 20 tokens, ten per row. Every token must parse as an integer, otherwise
        // Integer.parseInt throws NumberFormatException. All rows go into one vertical container,
        // which is added to llLayout only after the loop.
        llLayout.removeAllViews();
        int selfColor = context.getResources().getColor(R.color.white);
        int horizMargin = ScreenUtils.dp2px(context, 5);
        int vertiMargin = ScreenUtils.dp2px(context, 2);
        String[] numbers = data.split(",");
        LinearLayout allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        allLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        allLayout.setPadding(0, vertiMargin, horizMargin, vertiMargin);
        LinearLayout lineLayout = null;
        // Tokens past the twentieth are ignored. For 25 tokens, two rows of ten are drawn and the
        // last five are dropped.
        for (int i = 0; i < numbers.length && i < 20; i++) {
            String number = numbers[i];
            // Numbers up to 40 get the azure circle and 41 or more get the dark blue one. "40" and
            // "41" fall on opposite sides.
            Integer id = Integer.parseInt(number) < 41 ? R.drawable.text_circle_azury : R.drawable.text_circle_mazarine_blue;
            TextView textView = new TextView(context);
            textView.setBackgroundResource(id);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(selfColor);
            textView.setText(number);
            // A new row starts at indexes 0 and 10, so lineLayout is non-null before
            // addWeightedCell runs. Cells are weighted, so a short last row of five spreads across
            // the full width.
            if (i % 10 == 0) {
                lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.topMargin = vertiMargin;
                lineLayout.setLayoutParams(linearLayoutParams);
                allLayout.addView(lineLayout);
            }
            addWeightedCell(context, lineLayout, textView, ballSize, ballSize);
        }
        llLayout.addView(allLayout);
    }

    /**
     * Uses the digit-only table. A non-zero imageSize sets square bounds, and 0 keeps the
     * intrinsic size.
     */
    public static void setSscText(Context context, String data, TextView textView, int imageSize) {
        loadSscDigitIcons();
        SpannableString spannableString = new SpannableString(data);
        Integer iconId = sscDigitIcons.get(data);
        if (iconId != null) {
            ImageSpan imageSpan;
            if (imageSize != 0) {
                Drawable drawable = context.getDrawable(iconId);
                drawable.setBounds(0, 0, imageSize, imageSize);
                imageSpan = new ImageSpan(drawable);
            } else
                imageSpan = new ImageSpan(context, iconId);
            spannableString.setSpan(imageSpan, 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Inflates the summary layout straight into llLayout. It reads datainfo.property without a
     * null check. Each missing string is replaced by "" so that the contains() tests below run on
     * a non-null value.
     */
    public static void showKuaile8Total(Context context, LinearLayout llLayout,
                                        KaijiangKuaile8DataInfo datainfo) {
        if (datainfo == null) return;
        llLayout.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_bjkl8_lottery_total, llLayout);
        TextView tv_total = view.findViewById(R.id.tv_sum);
        TextView tv_ds = view.findViewById(R.id.tv_ds);
        TextView tv_dx = view.findViewById(R.id.tv_dx);

        TextView tv_wx = view.findViewById(R.id.tv_wx);
        TextView tv_front = view.findViewById(R.id.tv_front);
        TextView tv_dsh = view.findViewById(R.id.tv_dsh);
        int total = datainfo.property.sum;
        String sumDan = datainfo.property.sumSingleDouble;
        if (StringUtils.isEmpty(sumDan)) {
            sumDan = "";
        }
        String sumDaX = datainfo.property.sumBigSmall;
        if (StringUtils.isEmpty(sumDaX)) {
            sumDaX = "";
        }
        String wx = datainfo.property.fiveElement;
        if (StringUtils.isEmpty(wx)) {
            wx = "";
        }
        String str_front = datainfo.property.beforeAfter;
        if (StringUtils.isEmpty(str_front)) {
            str_front = "";
        }
        String str_dsh = datainfo.property.oddEven;
        if (StringUtils.isEmpty(str_dsh)) {
            str_dsh = "";
        }

        // The sum is concatenated with "" so that the int is shown as text.
        tv_total.setText(total + "");
        tv_ds.setText(sumDan);
        tv_dx.setText(sumDaX);
        tv_wx.setText(wx);
        tv_front.setText(str_front);
        tv_dsh.setText(str_dsh);

        // "双" is tested before "单", so a value that contains both gets the even style.
        if (sumDan.contains("双")) {
            tv_ds.setBackgroundResource(R.drawable.shape_tv_shuang_corner3);
        } else if (sumDan.contains("单")) {
            tv_ds.setBackgroundResource(R.drawable.shape_tv_blue_corner3);
        }
        if (sumDaX.contains("小")) {
            tv_dx.setBackgroundResource(R.drawable.shape_tv_shuang_corner3);
        } else if (sumDaX.contains("大")) {
            tv_dx.setBackgroundResource(R.drawable.shape_tv_blue_corner3);
        }
        // Colors the five-element label by exact match. "金" and "火" share the yellow color, and
        // unmatched text keeps the layout's color.
        if ("金".equals(wx)) {
            tv_wx.setTextColor(context.getResources().getColor(R.color.shishi_text_yellow));
        } else if ("木".equals(wx)) {
            tv_wx.setTextColor(context.getResources().getColor(R.color.text_color_770203));
        } else if ("水".equals(wx)) {
            tv_wx.setTextColor(context.getResources().getColor(R.color.kaijiang_light_blue));
        } else if ("火".equals(wx)) {
            tv_wx.setTextColor(context.getResources().getColor(R.color.shishi_text_yellow));
        } else if ("土".equals(wx)) {
            tv_wx.setTextColor(context.getResources().getColor(R.color.text_color_282828));
        }

        // "前后" must be tested first, because contains("后") and contains("前") would both also match
        // "前后".
        if (str_front.contains("前后")) {
            tv_front.setBackgroundResource(R.drawable.shape_tv_green_corner3);
        } else if (str_front.contains("后")) {
            tv_front.setBackgroundResource(R.drawable.shape_tv_shuang_corner3);
        } else if (str_front.contains("前")) {
            tv_front.setBackgroundResource(R.drawable.shape_tv_blue_corner3);
        }
        // "单双" is tested first for the same reason: it contains both "双" and "单".
        if (str_dsh.contains("单双")) {
            tv_dsh.setBackgroundResource(R.drawable.shape_tv_green_corner3);
        } else if (str_dsh.contains("双")) {
            tv_dsh.setBackgroundResource(R.drawable.shape_tv_shuang_corner3);
        } else if (str_dsh.contains("单")) {
            tv_dsh.setBackgroundResource(R.drawable.shape_tv_blue_corner3);
        }

    }

    /**
     * 解析数据并给指定的号码加红色下划线，如果指定的为空，则不加下划线
     */
    public static void showSscWithHighlight(Context context, LinearLayout llLayout, String data, String highlightedNumber, boolean hasIcon) {
        // The highlight test uses exact string equality against each raw token, so "05" does not
        // match "5". A single digit becomes its icon and any other token becomes text. The red
        // underline is 23dp wide.
        llLayout.removeAllViews();
        int ballSize = ScreenUtils.dp2px(context, 23);
        loadSscDigitIcons();
        String[] numbers = data.split(",");
        for (int i = 0; i < numbers.length; i++) {
            String number = numbers[i];
            Integer iconId = sscDigitIcons.get(number);
            boolean highlighted =
                    highlightedNumber != null && highlightedNumber.equals(number);

            View view;
            if (iconId != null) {
                ImageView imageView = new ImageView(context);
                view = imageView;
                imageView.setImageResource(iconId);
            } else {
                TextView textView = new TextView(context);
                view = textView;
                textView.setText(number);
            }

            if (highlighted) {
                LinearLayout llVertical = new LinearLayout(context);
                llVertical.setOrientation(LinearLayout.VERTICAL);
                llVertical.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                View underliningView = new View(context);
                underliningView.setBackgroundColor(context.getResources().getColor(R.color.text_red));
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ballSize, ScreenUtils.dp2px(context, 2));
                lineParams.topMargin = ScreenUtils.dp2px(context, 2);
                underliningView.setLayoutParams(lineParams);

                llVertical.addView(view);
                llVertical.addView(underliningView);
                llLayout.addView(llVertical);
            } else {
                // Non-highlighted views are added without params, so LinearLayout gives them its
                // default, WRAP_CONTENT in both directions for a horizontal row.
                llLayout.addView(view);
            }
        }
    }

    /**
     * Shared path for fixed, non-weighted cells, with a 3dp gap to the right of each one.
     */
    private static void addCell(Context context, LinearLayout linearLayout, View cell, int cellWidth, int cellHeight) {
        addCellWithMargin(context, linearLayout, cell, cellWidth, cellHeight, DensityUtils.dp2px(context, 3f));
    }

    /**
     * Looks tokens up in the wider sscIcons table, so "05" and "15" both show icons. Unknown
     * tokens are skipped. Each icon is a 23dp square in a fixed cell.
     */
    public static void showSscIcons(Context context, LinearLayout llLayout, String data) {
        llLayout.removeAllViews();
        loadSscIcons();
        int ballSize = ScreenUtils.dp2px(context, 23);
        String[] tags = data.split(",");
        for (int i = 0; i < tags.length; i++) {
            Integer iconId = LotteryViewUtils.sscIcons.get(tags[i]);
            if (iconId == null)
                continue;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconId);
            addCell(context, llLayout, imageView, ballSize, ballSize);
        }
    }

    /**
     * Wraps the cell in a FrameLayout and centers it, then adds the frame to the row with
     * WRAP_CONTENT width, height cellHeight and the given right margin. A width or height of 0
     * means WRAP_CONTENT.
     */
    private static void addCellWithMargin(Context context, LinearLayout linearLayout, View cell, int cellWidth, int cellHeight, int rightMargin) {
        if (cellWidth == 0)
            cellWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
        if (cellHeight == 0)
            cellHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams frameParams =
                new FrameLayout.LayoutParams(cellWidth, cellHeight);
        // A TextView with more than one character, or with a wrapping width, gets WRAP_CONTENT
        // width and 4dp of horizontal padding so that the text is not clipped. With a 23dp size,
        // "7" stays a 23x23 square while "12" grows to fit.
        if (cell instanceof TextView && (((TextView) cell).getText().length() > 1 || cellWidth == FrameLayout.LayoutParams.WRAP_CONTENT)) {
            frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, cellHeight);
            cell.setPadding(DensityUtils.dp2px(context, 4f), 0, DensityUtils.dp2px(context, 4f), 0);
        }
        cell.setLayoutParams(frameParams);
        // Gravity is set after setLayoutParams, which works because the cell keeps a reference to
        // the same params object.
        frameParams.gravity = Gravity.CENTER;
        frameLayout.addView(cell);

        // The frame's height follows cellHeight, which is already WRAP_CONTENT at this point if
        // the caller passed 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cellHeight);
        layoutParams.rightMargin = rightMargin;
        frameLayout.setLayoutParams(layoutParams);

        linearLayout.addView(frameLayout);
    }

    /**
     * Styles each comma token by its text. "小", "双" and "虎" get yellow circles, "大", "单" and "龙"
     * get blue circles, and "和" gets a green one. Any other token has no background: "尾大" is blue
     * text, "尾小" is yellow text, and everything else is red text. Cells are weighted so that the
     * row is evenly spread.
     */
    public static void showDxTags(Context context, LinearLayout llLayout, String data) {
        llLayout.removeAllViews();
        int selfColor = context.getResources().getColor(R.color.white);
        int lightColor = context.getResources().getColor(R.color.shishi_text_yellow);
        int blueColor = context.getResources().getColor(R.color.kaijiang_light_blue);
        int redColor = context.getResources().getColor(R.color.red);

        String[] tags = data.split(",");
        for (int i = 0; i < tags.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(tags[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(selfColor);
            if ("小".equals(tags[i]) || "双".equals(tags[i]) || "虎".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_yellow);
            else if ("大".equals(tags[i]) || "单".equals(tags[i]) || "龙".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_blue);
            else if ("和".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_green);
            else {
                // Passing 0 removes any background, so the label is shown as colored text only.
                tv.setBackgroundResource(0);
                if ("尾大".equals(tags[i]))
                    tv.setTextColor(blueColor);
                else if ("尾小".equals(tags[i]))
                    tv.setTextColor(lightColor);
                else {
                    tv.setTextColor(redColor);
                }
            }
            addWeightedCell(context, llLayout, tv, 0, 0);
        }
    }

    /**
     * 宽度采用的权重，但整个大小不定，是平分两边的
     */
    private static void addWeightedCell(Context context, LinearLayout linearLayout, View cell, int cellWidth, int cellHeight) {
        // Gives the frame zero width and weight 1, so every weighted cell in the row receives an
        // equal share of the space left after any fixed-width children. The cell keeps the given
        // size and is centered in its share.
        if (cellWidth == 0)
            cellWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
        if (cellHeight == 0)
            cellHeight = FrameLayout.LayoutParams.WRAP_CONTENT;

        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams frameParams =
                new FrameLayout.LayoutParams(cellWidth, cellHeight);
        cell.setLayoutParams(frameParams);
        frameParams.gravity = Gravity.CENTER;
        frameLayout.addView(cell);

        // Unlike addCellWithMargin, there is no right margin here, and multi-character text is not
        // widened. Spacing comes only from the equal weights.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, cellHeight);
        layoutParams.weight = 1;
        frameLayout.setLayoutParams(layoutParams);

        linearLayout.addView(frameLayout);
    }

    /**
     * Uses the same circle rules as showDxTags. Among plain labels, "半顺" is yellow, "顺子" blue,
     * "对子" green and "杂六" gray, and any other label is bold red. Cells are fixed with a 3dp gap
     * rather than weighted.
     */
    public static void showHalfTags(Context context, LinearLayout llLayout, String data) {
        llLayout.removeAllViews();
        int selfColor = context.getResources().getColor(R.color.white);
        int redColor = context.getResources().getColor(R.color.text_red);
        int lightColor = context.getResources().getColor(R.color.shishi_text_yellow);
        int greenColor = context.getResources().getColor(R.color.shishi_text_green);
        int blueColor = context.getResources().getColor(R.color.kaijiang_light_blue);
        int gray = context.getResources().getColor(R.color.kaijiang_light_gray);

        String[] tags = data.split(",");
        for (int i = 0; i < tags.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(tags[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(selfColor);
            if ("小".equals(tags[i]) || "双".equals(tags[i]) || "虎".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_yellow);
            else if ("大".equals(tags[i]) || "单".equals(tags[i]) || "龙".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_blue);
            else if ("和".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_green);
            else {
                tv.setBackgroundResource(0);
                if ("半顺".equals(tags[i]))
                    tv.setTextColor(lightColor);
                else if ("顺子".equals(tags[i]))
                    tv.setTextColor(blueColor);
                else if ("对子".equals(tags[i]))
                    tv.setTextColor(greenColor);
                else if ("杂六".equals(tags[i]))
                    tv.setTextColor(gray);
                else {
                    tv.setTextColor(redColor);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
            addCell(context, llLayout, tv, 0, 0);
        }
    }

    /**
     * 显示哈希开奖号码及结果
     */
    public static void showHashResult(Context context, LinearLayout llLayout, KaijiangHashInfo dataInfo) {
        // showSscNumbers clears the layout again and adds weighted number cells. The three result
        // labels are then added as weighted cells too, so numbers and labels share the row
        // equally. If property is null the method stops after the numbers.
        if (dataInfo == null) return;
        llLayout.removeAllViews();
        showSscNumbers(context, llLayout, dataInfo.openNum, true);
        if (dataInfo.property == null) return;
        int selfColor = context.getResources().getColor(R.color.white);
        int redColor = context.getResources().getColor(R.color.text_red);
        int lightColor = context.getResources().getColor(R.color.shishi_text_yellow);
        int greenColor = context.getResources().getColor(R.color.shishi_text_green);
        int blueColor = context.getResources().getColor(R.color.kaijiang_light_blue);
        int gray = context.getResources().getColor(R.color.kaijiang_light_gray);

        // The three labels are read in order: result, big/small, then odd/even. A label that
        // matches no rule is red but, unlike in showHalfTags, not bold.
        String[] tags = new String[]{dataInfo.property.hxftResult, dataInfo.property.hxftDxResult, dataInfo.property.hxftDsResult};
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(context);
            tv.setText(tags[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(selfColor);
            if ("小".equals(tags[i]) || "双".equals(tags[i]) || "虎".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_yellow);
            else if ("大".equals(tags[i]) || "单".equals(tags[i]) || "龙".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_blue);
            else if ("和".equals(tags[i]))
                tv.setBackgroundResource(R.drawable.text_circle_green);
            else {
                tv.setBackgroundResource(0);
                if ("半顺".equals(tags[i]))
                    tv.setTextColor(lightColor);
                else if ("顺子".equals(tags[i]))
                    tv.setTextColor(blueColor);
                else if ("对子".equals(tags[i]))
                    tv.setTextColor(greenColor);
                else if ("杂六".equals(tags[i]))
                    tv.setTextColor(gray);
                else
                    tv.setTextColor(redColor);
            }
            addWeightedCell(context, llLayout, tv, 0, 0);
        }
    }

    /**
     * 显示开奖次数
     */
    public static void showOpenCounts(Context context, LinearLayout llLayout, String result) {
        // A preset for showOpenCountCells: 11dp text in cells 20dp wide and 18dp tall.
        showOpenCountCells(context, llLayout, result, 11f, ScreenUtils.dp2px(context, 20), ScreenUtils.dp2px(context, 18));
    }

    /**
     * @param context
     * @param llLayout
     * @param data
     * @param textSize
     * @param tvWidth  为0时宽度包裹内容
     * @param tvHeight
     */
    public static void showOpenCountCells(Context context,
                                          LinearLayout llLayout, String data, float textSize, int tvWidth, int tvHeight) {
        // Adds one fixed cell per comma token, with the open-count blue background. An empty token
        // or the literal "null" is replaced by two spaces so that its cell still takes room.
        // String.split drops trailing empty strings, so "1,,2" keeps a blank middle cell while
        // "1,2," gives only two cells.
        llLayout.removeAllViews();
        int horizMargin = ScreenUtils.dp2px(context, 20);
        int textColor = context.getResources().getColor(R.color.text_color_open_count);
        int lightColor = context.getResources().getColor(R.color.text_red);
        String[] tags = data.split(",");
        for (int i = 0; i < tags.length; i++) {
            TextView tv = new TextView(context);
            String tag = tags[i];
            if (TextUtils.isEmpty(tag) || "null".equals(tag))
                tag = "  ";
            tv.setText(tag);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tv.setTextColor(textColor);
            tv.setBackgroundResource(R.drawable.text_open_count_blue_radius_4);
            addCell(context, llLayout, tv, tvWidth, tvHeight);
        }
    }

    /**
     * 显示六合彩开奖结果
     */
    public static void showLiuHeResult(Context context, LinearLayout llLayout, LiuHeDataInfo dataInfo, int lotteryType) {
        // lotteryType 1 fills up to seven balls with zodiac names, 2 shows the sum with odd/even,
        // big/small and color-wave labels, and 3 shows the special (last) number with its
        // attributes. Any other type leaves the layout cleared. Types 1 and 3 inflate their layout
        // before checking openNum, so an empty draw still shows that layout, unfilled.
        if (dataInfo == null) return;
        llLayout.removeAllViews();
        if (lotteryType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.include_open_num, llLayout);
            if (StringUtils.isEmpty(dataInfo.openNum))
                return;
            String[] openNums = dataInfo.openNum.split(",");
            for (int i = 0; i < openNums.length; i++) {
                // Stops at seven because lotteryNumViewIds and lotteryNameViewIds each hold seven
                // ids, and an eighth token would index past them.
                if (i >= 7)
                    break;
                TextView tv_num = view.findViewById(lotteryNumViewIds[i]);
                TextView tv_name = view.findViewById(lotteryNameViewIds[i]);
                tv_num.setText(openNums[i]);
                // The ball background comes from DrawableUtils.getLiuheBallBackground. The label
                // comes from getZodiacName, called with the open time parsed by
                // DateFormatUtils.parse together with the number.
                tv_num.setBackgroundResource(DrawableUtils.getLiuheBallBackground(openNums[i]));
                tv_name.setText(DrawableUtils.getInstance().getZodiacName(DateFormatUtils.parse(dataInfo.openTimes), openNums[i]));
            }
        } else if (lotteryType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_liuhe_lottery_total, llLayout);
            TextView tv_total = view.findViewById(R.id.tv_sum);
            TextView tv_ds = view.findViewById(R.id.tv_ds);
            TextView tv_dx = view.findViewById(R.id.tv_dx);
            TextView tv_sb = view.findViewById(R.id.tv_sb);
            int total = dataInfo.property.sum;
            String sumDan = dataInfo.property.sumSingleDouble;
            String sumDaX = dataInfo.property.sumBigSmall;
            String colorBall = dataInfo.property.sevenColorBall;
            tv_total.setText(String.valueOf(total));
            tv_ds.setText(sumDan);
            tv_dx.setText(sumDaX);
            tv_sb.setText(colorBall);
            if (sumDan.contains("双")) {
                tv_ds.setBackgroundResource(R.drawable.shape_tv_shuang);
            } else if (sumDan.contains("单")) {
                tv_ds.setBackgroundResource(R.drawable.shape_tv_blue);
            }
            if (sumDaX.contains("小")) {
                tv_dx.setBackgroundResource(R.drawable.shape_tv_shuang);
            } else if (sumDaX.contains("大")) {
                tv_dx.setBackgroundResource(R.drawable.shape_tv_blue);
            }
            if ("红波".equals(colorBall)) {
                tv_sb.setBackgroundResource(R.drawable.shape_tv_red);
            } else if ("蓝波".equals(colorBall)) {
                tv_sb.setBackgroundResource(R.drawable.shape_tv_blue);
            } else if ("绿波".equals(colorBall) || "和".equals(colorBall)) {
                tv_sb.setBackgroundResource(R.drawable.shape_tv_green);
            }
        } else if (lotteryType == 3) {//特码
            View view = LayoutInflater.from(context).inflate(R.layout.item_liuhe_lottery_tema, llLayout);
            if (StringUtils.isEmpty(dataInfo.openNum))
                return;
            String[] openNums = dataInfo.openNum.split(",");
            // The length guard covers inputs made only of commas: ",,".split(",") returns an empty
            // array, and special then becomes "".
            String special = openNums.length >= 1 ? openNums[openNums.length - 1] : "";
            TextView tv_num = view.findViewById(R.id.tv_lottery_num_one);
            TextView tv_name = view.findViewById(R.id.tv_lottery_name_one);
            TextView tv_ds = view.findViewById(R.id.tv_ds);
            TextView tv_dx = view.findViewById(R.id.tv_dx);
            TextView tv_hds = view.findViewById(R.id.tv_hds);
            TextView tv_hdx = view.findViewById(R.id.tv_hdx);
            TextView tv_wdx = view.findViewById(R.id.tv_wdx);
            tv_num.setText(special);
            String specialDan = dataInfo.property.specialSingleDouble;
            String specialDaX = dataInfo.property.specialBigSmall;
            String combineDan = dataInfo.property.combineSingleDouble;
            String combineDaX = dataInfo.property.combineBigSmall;
            String tailDaX = dataInfo.property.tailSize;
            tv_ds.setText(specialDan);
            tv_dx.setText(specialDaX);
            tv_hds.setText(combineDan);
            tv_hdx.setText(combineDaX);
            tv_wdx.setText(tailDaX);
            tv_num.setBackgroundResource(DrawableUtils.getLiuheBallBackground(special));
            tv_name.setText(DrawableUtils.getInstance().getZodiacName(DateFormatUtils.parse(dataInfo.openTimes), special));
            // Each attribute label tests even/small first, then odd/big, then tie ("和"). A label
            // that matches none keeps the layout's default background.
            if (specialDan.contains("双")) {
                tv_ds.setBackgroundResource(R.drawable.shape_tv_shuang);
            } else if (specialDan.contains("单")) {
                tv_ds.setBackgroundResource(R.drawable.shape_tv_blue);
            } else if (specialDan.contains("和")) {
                tv_ds.setBackgroundResource(R.drawable.shape_tv_green);
            }
            if (specialDaX.contains("小")) {
                tv_dx.setBackgroundResource(R.drawable.shape_tv_shuang);
            } else if (specialDaX.contains("大")) {
                tv_dx.setBackgroundResource(R.drawable.shape_tv_blue);
            } else if (specialDaX.contains("和")) {
                tv_dx.setBackgroundResource(R.drawable.shape_tv_green);
            }
            if (combineDaX.contains("小")) {
                tv_hdx.setBackgroundResource(R.drawable.shape_tv_shuang);
            } else if (combineDaX.contains("大")) {
                tv_hdx.setBackgroundResource(R.drawable.shape_tv_blue);
            } else if (combineDaX.contains("和")) {
                tv_hdx.setBackgroundResource(R.drawable.shape_tv_green);
            }
            if (combineDan.contains("双")) {
                tv_hds.setBackgroundResource(R.drawable.shape_tv_shuang);
            } else if (combineDan.contains("单")) {
                tv_hds.setBackgroundResource(R.drawable.shape_tv_blue);
            } else if (combineDan.contains("和")) {
                tv_hds.setBackgroundResource(R.drawable.shape_tv_green);
            }
            if (tailDaX.contains("小")) {
                tv_wdx.setBackgroundResource(R.drawable.shape_tv_shuang);
            } else if (tailDaX.contains("大")) {
                tv_wdx.setBackgroundResource(R.drawable.shape_tv_blue);
            } else if (tailDaX.contains("和")) {
                tv_wdx.setBackgroundResource(R.drawable.shape_tv_green);
            }
        }
    }

    /**
     * Looks in dwydhIcons, not keyboardMaskIcons, and returns 0 when the tag is absent. "[01]" and
     * "[1]" give the same id, while a bare "1" gives 0.
     */
    public static int getKeyboardValue(String tag) {
        loadKeyboardIcons();
        if (dwydhIcons.containsKey(tag))
            return dwydhIcons.get(tag);
        else return 0;
    }

    /**
     * Checks the two tables separately, so each one is filled once whether the other is already
     * filled or not. keyboardMaskIcons takes bare and bracketed forms of 1 to 6 and of the six
     * Chinese result tags. dwydhIcons takes only bracketed 1 to 6.
     */
    private static void loadKeyboardIcons() {
        if (LotteryViewUtils.keyboardMaskIcons.isEmpty()) {
            LotteryViewUtils.keyboardMaskIcons.put("1", R.mipmap.ic_keyboard_mask_1);
            LotteryViewUtils.keyboardMaskIcons.put("[1]", R.mipmap.ic_keyboard_mask_1);
            LotteryViewUtils.keyboardMaskIcons.put("[01]", R.mipmap.ic_keyboard_mask_1);
            LotteryViewUtils.keyboardMaskIcons.put("2", R.mipmap.ic_keyboard_mask_2);
            LotteryViewUtils.keyboardMaskIcons.put("[2]", R.mipmap.ic_keyboard_mask_2);
            LotteryViewUtils.keyboardMaskIcons.put("[02]", R.mipmap.ic_keyboard_mask_2);
            LotteryViewUtils.keyboardMaskIcons.put("3", R.mipmap.ic_keyboard_mask_3);
            LotteryViewUtils.keyboardMaskIcons.put("[3]", R.mipmap.ic_keyboard_mask_3);
            LotteryViewUtils.keyboardMaskIcons.put("[03]", R.mipmap.ic_keyboard_mask_3);
            LotteryViewUtils.keyboardMaskIcons.put("4", R.mipmap.ic_keyboard_mask_4);
            LotteryViewUtils.keyboardMaskIcons.put("[4]", R.mipmap.ic_keyboard_mask_4);
            LotteryViewUtils.keyboardMaskIcons.put("[04]", R.mipmap.ic_keyboard_mask_4);
            LotteryViewUtils.keyboardMaskIcons.put("5", R.mipmap.ic_keyboard_mask_5);
            LotteryViewUtils.keyboardMaskIcons.put("[5]", R.mipmap.ic_keyboard_mask_5);
            LotteryViewUtils.keyboardMaskIcons.put("[05]", R.mipmap.ic_keyboard_mask_5);
            LotteryViewUtils.keyboardMaskIcons.put("6", R.mipmap.ic_keyboard_mask_6);
            LotteryViewUtils.keyboardMaskIcons.put("[6]", R.mipmap.ic_keyboard_mask_6);
            LotteryViewUtils.keyboardMaskIcons.put("[06]", R.mipmap.ic_keyboard_mask_6);
            LotteryViewUtils.keyboardMaskIcons.put("单", R.mipmap.ic_saiche_single);
            LotteryViewUtils.keyboardMaskIcons.put("[单]", R.mipmap.ic_saiche_single);
            LotteryViewUtils.keyboardMaskIcons.put("双", R.mipmap.ic_saiche_double);
            LotteryViewUtils.keyboardMaskIcons.put("[双]", R.mipmap.ic_saiche_double);
            LotteryViewUtils.keyboardMaskIcons.put("大", R.mipmap.ic_saiche_big);
            LotteryViewUtils.keyboardMaskIcons.put("[大]", R.mipmap.ic_saiche_big);
            LotteryViewUtils.keyboardMaskIcons.put("小", R.mipmap.ic_saiche_small);
            LotteryViewUtils.keyboardMaskIcons.put("[小]", R.mipmap.ic_saiche_small);
            LotteryViewUtils.keyboardMaskIcons.put("龙", R.mipmap.ic_saiche_dragon);
            LotteryViewUtils.keyboardMaskIcons.put("[龙]", R.mipmap.ic_saiche_dragon);
            LotteryViewUtils.keyboardMaskIcons.put("虎", R.mipmap.ic_saiche_tiger);
            LotteryViewUtils.keyboardMaskIcons.put("[虎]", R.mipmap.ic_saiche_tiger);
        }
        if (dwydhIcons.isEmpty()) {
            dwydhIcons.put("[1]", R.mipmap.img_dwydh_1);
            dwydhIcons.put("[01]", R.mipmap.img_dwydh_1);

            dwydhIcons.put("[2]", R.mipmap.img_dwydh_2);
            dwydhIcons.put("[02]", R.mipmap.img_dwydh_2);

            dwydhIcons.put("[3]", R.mipmap.img_dwydh_3);
            dwydhIcons.put("[03]", R.mipmap.img_dwydh_3);

            dwydhIcons.put("[4]", R.mipmap.img_dwydh_4);
            dwydhIcons.put("[04]", R.mipmap.img_dwydh_4);

            dwydhIcons.put("[5]", R.mipmap.img_dwydh_5);
            dwydhIcons.put("[05]", R.mipmap.img_dwydh_5);

            dwydhIcons.put("[6]", R.mipmap.img_dwydh_6);
            dwydhIcons.put("[06]", R.mipmap.img_dwydh_6);
        }
    }

    /**
     * Reads keyboardMaskIcons, where "1", "[1]" and "[01]" all give the same mask id.
     */
    public static int getKeyboardIcon(String tag) {
        loadKeyboardIcons();
        return keyboardMaskIcons.get(tag);
    }

    /**
     * 显示键盘蒙层标签
     */
    public static void showKeyboardTags(Context context, LinearLayout llLayout, String data, int tagSize) {
        // Only tags shorter than four characters, such as "[1]" or "[龙]", are shown, so "[01]" and
        // "[10]" are skipped. Known tags become weighted icons and unknown ones become fixed text.
        // A "[龙]" or "[虎]" that starts at index 0 gets an empty weighted spacer before it, and one
        // that starts at index 8 gets a spacer after it. For "[龙] [1] [虎]" the matches start at 0,
        // 4 and 8, so both spacers appear.
        llLayout.removeAllViews();
        int horizMargin = ScreenUtils.dp2px(context, 4);
        loadKeyboardIcons();
        Matcher matcher = BRACKET_TAG_PATTERN.matcher(data);
        while (matcher.find()) {
            String tag = matcher.group(0);
            int start = matcher.start();
            int length = matcher.end() - start;
            int size = tag.length();
            int end = matcher.end();
            // Passes a debug line for every match to LogUtils.logError, before the length filter,
            // so skipped tags are logged too.
            LogUtils.logError("运动会-->str" + tag + "  length:"
                    + size + "  k:" + start + "  m:" + end + "  m-k:" + (end - start));
            if (length >= 4)
                continue;

            if (start == 0 && ("[龙]".equals(tag) || "[虎]".equals(tag))) {
                View view = new View(context);
                // The spacer has weight 1 and zero size, so it competes with the weighted icons
                // for leftover width.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(0, 0, 1f);
                view.setLayoutParams(imgParams);
                imgParams.rightMargin = horizMargin;
                llLayout.addView(view);
            }

            Integer iconId = keyboardMaskIcons.get(tag);
            if (iconId != null) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(iconId);
                // Icons carry weight 1 as well as a tagSize width. The leftover space is split
                // among icons and spacers.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(tagSize, tagSize, 1f);
                imageView.setLayoutParams(imgParams);
                imgParams.rightMargin = horizMargin;
                llLayout.addView(imageView);
            } else {
                TextView textView = new TextView(context);
                textView.setText(tag);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(tagSize, tagSize);
                textView.setLayoutParams(textParams);
                textParams.rightMargin = horizMargin;
                llLayout.addView(textView);
            }

            if (start == 8 && ("[龙]".equals(tag) || "[虎]".equals(tag))) {
                View view = new View(context);
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(0, 0, 1f);
                view.setLayoutParams(imgParams);
                imgParams.rightMargin = horizMargin;
                llLayout.addView(view);
            }
        }
    }

    /**
     * 创建号码控件
     *
     * @param context
     * @param number             具体数据
     * @param highLighted        是否高亮
     * @param textViewSize       控件大小
     * @param leftMargin         左边距
     * @param textPadding 多个字符时的水平padding
     * @param highLightedColor   高亮颜色
     * @param highLightedDrawble 高亮背景
     * @param normalColor        正常颜色
     * @param normalDrawable     正常背景
     * @return
     */
    private static TextView buildNumberView(Context context, String number, boolean highLighted, int textViewSize,
                                            int leftMargin, int textPadding,
                                            int highLightedColor, int highLightedDrawble,
                                            int normalColor, int normalDrawable) {
        // Sets 14dp centered text and takes the text color and background from the highlighted or
        // the normal pair. If the view is later passed to addCell or addCellWithMargin, those
        // methods replace the LinearLayout params set here, so leftMargin only applies when the
        // caller adds the view directly.
        TextView tvNumber = new TextView(context);
        tvNumber.setText(number);
        tvNumber.setGravity(Gravity.CENTER);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        if (highLighted) {
            tvNumber.setTextColor(highLightedColor);
            tvNumber.setBackgroundResource(highLightedDrawble);
        } else {
            tvNumber.setTextColor(normalColor);
            tvNumber.setBackgroundResource(normalDrawable);
        }

        LinearLayout.LayoutParams fllayoutParams;
        // Empty or one-character text gets a textViewSize square. Longer text wraps its width,
        // with textPadding on each side, and keeps the height.
        if (StringUtils.isEmpty(number) || number.length() <= 1) {
            fllayoutParams = new LinearLayout.LayoutParams(textViewSize, textViewSize);
        } else {//多个字符时宽度包裹文字
            fllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textViewSize);
            tvNumber.setPadding(textPadding, 0, textPadding, 0);
        }
        fllayoutParams.leftMargin = leftMargin;
        tvNumber.setLayoutParams(fllayoutParams);
        return tvNumber;
    }

    /**
     * Chooses how many trailing characters to highlight, based on the lottery type. Empty data
     * gives title + "--", and an unknown id returns title + data with no color. Types not named in
     * the switch keep interval 0. buildHighlightText still marks one character in that case,
     * because its size test passes as soon as the first match is stored.
     */
    public static SpannableString buildLotteryTitle(Context context, int lotteryId, String data, String title) {
        if (StringUtils.isEmpty(title))
            title = "";

        if (StringUtils.isEmpty(data))
            return new SpannableString(title + "--");

        LotteryType2 lotteryType = LotteryType2.getEnum(lotteryId);
        if (lotteryType == null) {
            return new SpannableString(title + data);
        }
        int interval = 0;
        boolean onlyNumber = true;
        boolean allowRepeatedDigits = true;

        // SaiChe and NiuNiu mark up to ten different digits. HASH_XY and the HASH_NN, HASH_GWG and
        // HASH_BJL group count any character, not just digits. All other cases allow repeated
        // digits.
        switch (lotteryType) {
            case ShiShiCai:
            case HASH_FT:
                interval = 5;//第五名-第一名
                break;
            case SaiChe:
            case NiuNiu:
                interval = 10;//第十名第一名
                allowRepeatedDigits = false;
                break;
            case HASH_XY:
                interval = 2;
                onlyNumber = false;
                break;
            case PCDanDan:
                interval = 3;
                break;
            case HASH_DS:
            case HASH_DX:
                interval = 1;
                break;
            case HASH_NN:
            case HASH_GWG:
            case HASH_BJL:
                interval = 5;
                onlyNumber = false;
                break;
            case HASH_LH:
                interval = 2;
                break;
        }
        return buildHighlightText(context, data, title, interval, allowRepeatedDigits, onlyNumber);
    }

    /**
     * @param context
     * @param openResult          开奖号码,如 " 0,5,4,5,7"
     * @param title               前置标题,如 "开奖号码:"
     * @param highlightNumberSize 高亮几个号码，如3个,注意：需要从后往前数
     * @param allowRepeatedDigits    是否允许重复数字，如为true，则无论103还是101，都可以从后开始取3个号码
     * @param onlyNumber          是否只高亮0~9的数字
     * @return 返回刚刚创建的SpannableString
     */
    public static SpannableString buildHighlightText(Context context, String openResult, String title, int highlightNumberSize, boolean allowRepeatedDigits, boolean onlyNumber) {
        // Scans openResult from the last character back. Qualifying characters are recorded until
        // highlightNumberSize have been found, and each one is then colored red. For "0,5,7,5,7"
        // with a size of 3, repeats allowed gives 7, 5 and 7. Repeats not allowed gives 7, 5 and
        // 0, since the earlier 7 and 5 are skipped. Multi-digit numbers are handled one character
        // at a time.
        if (StringUtils.isEmpty(title))
            title = "";
        int titleLength = title.length();
        //没有数据
        if (StringUtils.isEmpty(openResult))
            return new SpannableString(title + "--");

        // The scan starts at the last index. If fewer qualifying characters exist than requested,
        // the loop simply runs out at index 0.
        int k = openResult.length() - 1;
        // Keys are character indices in openResult and values the characters at them. When
        // allowRepeatedDigits is false, containsValue on this map is the duplicate test.
        LinkedHashMap<Integer, Character> inds = new LinkedHashMap<>();

        char[] resultChars = openResult.toCharArray();
        while (k >= 0) {
            char curChar = resultChars[k];
            //数字（或不限字符）且未重复（或允许重复）
            if ((String.valueOf(curChar).matches("\\d") || !onlyNumber) && (!inds.containsValue(curChar) || allowRepeatedDigits)) {
                inds.put(k, curChar);
                //假如是购买3个号码，则长度为3个就够了
                if (inds.size() >= highlightNumberSize) {
                    break;
                }
            }
            k--;
        }

        // Indexes were taken in openResult alone, so each span is shifted by the title's length to
        // land on the same character after the title is prepended.
        SpannableString spannableString = new SpannableString(title + openResult);
        for (Integer ind : inds.keySet()) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red));
            spannableString.setSpan(colorSpan, ind + titleLength, ind + titleLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 显示哈希开奖结果，宽度包裹内容，不清空布局
     */
    public static void showHashOpenResultCompact(Context context, LinearLayout llLayout, String data) {
        // Passes replace as false, so the cells are added after any views already in the layout. A
        // width of 0 lets each cell wrap its text.
        showHashOpenResult(context, llLayout, data, 11f, 0, ScreenUtils.dp2px(context, 18), false);
    }

    /**
     * 哈希开奖
     *
     * @param context
     * @param llLayout
     * @param data
     * @param textSize
     * @param tvWidth
     * @param tvHeight
     * @param replace  采用替换方式显示开奖
     */
    public static void showHashOpenResult(Context context, LinearLayout llLayout, String data, float textSize, int tvWidth, int tvHeight, boolean replace) {
        // replace decides whether existing children stay. With false, calling twice doubles the
        // row. Literal "null" tokens are shown as two spaces so that the cell keeps its place.
        if (replace)
            llLayout.removeAllViews();
        int openCountColor = context.getResources().getColor(R.color.text_color_open_count);
        String[] openBalls = data.split(",");
        for (int i = 0; i < openBalls.length; i++) {
            TextView tv = new TextView(context);
            if (openBalls[i] == null || "null".equals(openBalls[i]))
                tv.setText("  ");
            else
                tv.setText(openBalls[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(openCountColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tv.setBackgroundResource(R.drawable.shape_hash_open_result_bg);
            addCell(context, llLayout, tv, tvWidth, tvHeight);
        }
    }

    /**
     * tv用于圆形按钮数字的显示，需要数字文本内容，即可显示数字和底板颜色圆形相同
     *
     * @param context
     * @param number
     * @param highLighted        是否高亮
     * @param textViewSize
     * @param leftMargin
     * @param textPadding
     * @return
     */
    public static TextView createNumberTextView(Context context, String number, boolean highLighted, int textViewSize, int leftMargin, int textPadding) {
        // Highlighted numbers get white text on the radius-4 normal background. Other numbers get
        // blue text on the open-count background.
        return buildNumberView(context, number, highLighted, textViewSize, leftMargin, textPadding,
                context.getResources().getColor(R.color.white),
                R.drawable.shape_ssc_normal_num_bg_radius4,
                context.getResources().getColor(R.color.text_blue),
                R.drawable.text_open_count_blue_radius_4);
    }

    /**
     * 解析数字结果，取出图片放到回显布局上
     */
    public static void setSscIconText(Context context, String number, TextView tv, int ballSize) {
        // Uses sscIcons, so padded values and values up to "20" also get an image. A non-zero
        // ballSize sets square bounds.
        loadSscIcons();
        SpannableString spannableString = new SpannableString(number);
        Integer iconId = sscIcons.get(number);
        if (iconId != null) {
            ImageSpan imageSpan;
            if (ballSize != 0) {
                Drawable drawable = context.getDrawable(iconId);
                drawable.setBounds(0, 0, ballSize, ballSize);
                imageSpan = new ImageSpan(drawable);
            } else
                imageSpan = new ImageSpan(context, iconId);
            spannableString.setSpan(imageSpan, 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }

    /**
     * 该方法创建一个圆形底板的普通按钮
     *
     * @param context
     * @param number
     * @param highLighted        是否高亮
     * @param textViewSize
     * @param leftMargin
     * @param textPadding
     * @return
     */
    public static TextView createNumberViewWithIcon(Context context, String number, boolean highLighted, int textViewSize, int leftMargin, int textPadding) {
        // A single digit is drawn with empty text, using its icon as the background, and the empty
        // text makes buildNumberView use a textViewSize square. Any other token is shown as white
        // text on the blue ball. Each branch passes the same style for highlighted and normal, so
        // highLighted does not change the result.
        loadSscDigitIcons();
        Integer iconId = sscDigitIcons.get(number);
        int colorHighLight = context.getResources().getColor(R.color.white);
        //除了数字，其他都是用了圆圈作背景的
        if (iconId == null)
            return buildNumberView(context, number, highLighted, textViewSize, leftMargin, textPadding,
                    colorHighLight, R.mipmap.lottery_ball_blue, colorHighLight, R.mipmap.lottery_ball_blue);
        //数字则用图片代替，底板就是原图，都不变，高亮也与普通一样
        return buildNumberView(context, "", highLighted, textViewSize, leftMargin, textPadding,
                colorHighLight, iconId, colorHighLight, iconId);
    }

    /**
     * 显示数字标签
     *
     * @param context
     * @param numbers            存放数字组合 如1,2,3,4,5,6,7
     * @param iconSize           数字号码标签宽高
     * @param highlightCount         末尾几个号码高亮，如3，则5，6，7高亮
     * @param weighted 是否按权重等分，false则按固定间距排列
     */
    public static void showNumberItems(Context context, LinearLayout llLayout,
                                       String numbers, int iconSize, int highlightCount, boolean weighted) {
        // Builds one number view per token. In the fixed layout every cell except the last gets an
        // 8dp right margin, so the row ends flush. In the weighted layout the cells share the
        // width equally.
        llLayout.removeAllViews();
        int horizMargin = ScreenUtils.dp2px(context, 8);
        int textPadding = ScreenUtils.dp2px(context, 8);

        String[] numberData = numbers.split(",");
        for (int i = 0; i < numberData.length; i++) {
            // Marks the last highlightCount values, using i + 1 > length - highlightCount. For example, 7
            // values with 3 mark indices 4 to 6 (values 5, 6, 7). 0 marks none, and length or more
            // marks all.
            TextView tvNumber = createNumberTextView(context, numberData[i], i + 1 > numberData.length - highlightCount, iconSize, 0, textPadding);
            if (weighted)
                addWeightedCell(context, llLayout, tvNumber, iconSize, iconSize);
            else
                addCellWithMargin(context, llLayout, tvNumber, iconSize, iconSize, i == numberData.length - 1 ? 0 : horizMargin);
        }
    }

    /**
     * 显示数字与图标混合，多用于标签显示
     *
     * @param context
     * @param llLayout
     * @param numbers
     * @param viewItemSize
     * @param highLightNum       末尾几个号码高亮，如3，则5，6，7高亮
     * @param weighted
     */
    public static void showNumberItemsWithIcons(Context context, LinearLayout llLayout,
                                                String numbers, int viewItemSize, int highLightNum, boolean weighted) {
        // The same layout as showNumberItems, but digits are shown as icons. For "1,2,大" the
        // result is two digit icons and "大" on a blue ball.
        llLayout.removeAllViews();
        int horizMargin = ScreenUtils.dp2px(context, 8);
        int textPadding = ScreenUtils.dp2px(context, 8);
        String[] numbersAry = numbers.split(",");
        for (int i = 0; i < numbersAry.length; i++) {
            TextView tvNumber = createNumberViewWithIcon(context, numbersAry[i], i + 1 > numbersAry.length - highLightNum, viewItemSize, 0, textPadding);
            if (weighted)
                addWeightedCell(context, llLayout, tvNumber, viewItemSize, viewItemSize);
            else
                addCellWithMargin(context, llLayout, tvNumber, viewItemSize, viewItemSize, i == numbersAry.length - 1 ? 0 : horizMargin);
        }
    }

    /**
     * 用于快三的盖盅图标获取
     *
     * @param key
     * @return
     */
    public static int getJxk3IconId(String key) {
        // Returns -1 for an unknown key, not the 0 that the other lookups here return, so callers
        // must test for -1.
        loadJxk3Icons();
        Integer iconId = jxk3Icons.get(key);
        if (iconId == null)
            return -1;
        else
            return iconId;
    }

    /**
     * @param tvTextSize
     * @param useReplace
     * @param winningPositions 表示中奖的号码位置坐标，0即表示第一个位置
     */
    public static void showHashOpenWin(Context context, LinearLayout llLayout, String data, float tvTextSize, int tvWidth, int tvHeight, boolean useReplace, HashSet<Integer> winningPositions) {
        // A null winningPositions is treated as empty. Positions are 0-based indexes into the
        // comma split. For "3,7,9" with {1}, only "7" gets the win background and the others get
        // the gray frame.
        if (useReplace)
            llLayout.removeAllViews();
        if (winningPositions == null)
            winningPositions = new HashSet<>();
        int selfColor = context.getResources().getColor(R.color.c_333333);
        String[] openBalls = data.split(",");
        for (int i = 0; i < openBalls.length; i++) {
            TextView tv = new TextView(context);
            if (openBalls[i] == null || "null".equals(openBalls[i]))
                tv.setText("  ");
            else
                tv.setText(openBalls[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(selfColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvTextSize);
            if (winningPositions.contains(i))
                tv.setBackgroundResource(R.drawable.shape_hash_open_win_bg);
            else
                tv.setBackgroundResource(R.drawable.shape_gray_frame_radius2);
            addCell(context, llLayout, tv, tvWidth, tvHeight);
        }
    }

    /**
     * Returns a color resource id, not a color, which the caller resolves. Tests are made in order
     * with contains(), so "螃蟹" matches "蟹" (green), "金钱" matches "金" (blue), and empty or
     * unmatched text is gray.
     */
    private static int colorForAnimal(String text) {
        if (StringUtils.isEmpty(text)) {
            return R.color.text_gray;
        }
        if (text.contains("虾") || text.contains("蟹")) {
            return R.color.text_green;
        } else if (text.contains("鸡") || text.contains("鱼")) {
            return R.color.text_red;
        } else if (text.contains("葫芦") || text.contains("金") || text.contains("铜")) {
            return R.color.text_blue;
        } else {
            return R.color.text_gray;
        }
    }

    /**
     * 显示哈希开奖的中奖数字
     */
    public static void showHashOpenWinCompact(Context context, LinearLayout llLayout, String data, boolean useReplace, HashSet<Integer> winningPositions) {
        // The compact preset: 11dp text, wrapped width and 18dp height.
        showHashOpenWin(context, llLayout, data, 11f, 0, ScreenUtils.dp2px(context, 18), useReplace, winningPositions);
    }

    /**
     * Accepts a numeric or a Chinese hand name and picks the table by isWin. Empty or unknown text
     * returns 0.
     */
    public static int getNiuniuIconId(String text, boolean isWin) {
        if (StringUtils.isEmpty(text))
            return 0;

        Integer iconId;
        if (isWin) {
            loadNiuniuWinIcons();
            iconId = niuniuWinIcons.get(text);
        } else {
            loadNiuniuLoseIcons();
            iconId = niuniuLoseIcons.get(text);
        }
        if (iconId == null)
            return 0;
        return iconId;
    }

    /**
     * Wraps a bare tag, so "5" looks up "[5]". A tag that already starts with "[" is used as is,
     * so a malformed "[5" returns 0.
     */
    public static int getNiuniuTagIconId(String tag) {
        if (StringUtils.isEmpty(tag))
            return 0;
        loadNiuniuTagIcons();
        if (!tag.startsWith("["))
            tag = "[" + tag + "]";
        Integer iconId = niuniuIcons.get(tag);
        if (iconId == null)
            return 0;
        return iconId;
    }

    /**
     * Only "[1]" to "[10]" are keys. Padded forms such as "[01]" have no entry.
     */
    private static void loadNiuniuTagIcons() {
        if (niuniuIcons.isEmpty()) {
            niuniuIcons.put("[1]", R.mipmap.ic_niuniu_1);
            niuniuIcons.put("[2]", R.mipmap.ic_niuniu_2);
            niuniuIcons.put("[3]", R.mipmap.ic_niuniu_3);
            niuniuIcons.put("[4]", R.mipmap.ic_niuniu_4);
            niuniuIcons.put("[5]", R.mipmap.ic_niuniu_5);
            niuniuIcons.put("[6]", R.mipmap.ic_niuniu_6);
            niuniuIcons.put("[7]", R.mipmap.ic_niuniu_7);
            niuniuIcons.put("[8]", R.mipmap.ic_niuniu_8);
            niuniuIcons.put("[9]", R.mipmap.ic_niuniu_9);
            niuniuIcons.put("[10]", R.mipmap.ic_niuniu_10);
        }
    }

    /**
     * Returns 0 for empty input or a key outside "0" to "27".
     */
    public static int getPcddIconId(String key) {
        if (StringUtils.isEmpty(key))
            return 0;
        loadPcddIcons();
        Integer iconId = pcddIcons.get(key);
        if (iconId == null)
            return 0;
        return iconId;
    }

    /**
     * Plain animal names and "_CL" names point to separate artwork. "铜钱_CL" shares an icon with
     * "金钱_CL", and "蟹_CL" shares one with "螃蟹_CL".
     */
    private static void loadJxk3Icons() {
        if (jxk3Icons.isEmpty()) {
            jxk3Icons.put("1", R.mipmap.icon_jxk3_1);
            jxk3Icons.put("2", R.mipmap.icon_jxk3_2);
            jxk3Icons.put("3", R.mipmap.icon_jxk3_3);
            jxk3Icons.put("4", R.mipmap.icon_jxk3_4);
            jxk3Icons.put("5", R.mipmap.icon_jxk3_5);
            jxk3Icons.put("6", R.mipmap.icon_jxk3_6);

            jxk3Icons.put("鱼", R.mipmap.icon_jxk3_animal_1);
            jxk3Icons.put("虾", R.mipmap.icon_jxk3_animal_2);
            jxk3Icons.put("葫芦", R.mipmap.icon_jxk3_animal_3);
            jxk3Icons.put("金钱", R.mipmap.icon_jxk3_animal_4);
            jxk3Icons.put("螃蟹", R.mipmap.icon_jxk3_animal_5);
            jxk3Icons.put("鸡", R.mipmap.icon_jxk3_animal_6);

            jxk3Icons.put("鱼_CL", R.mipmap.icon_jxk3_cl_animal_1);
            jxk3Icons.put("虾_CL", R.mipmap.icon_jxk3_cl_animal_2);
            jxk3Icons.put("葫芦_CL", R.mipmap.icon_jxk3_cl_animal_3);
            jxk3Icons.put("金钱_CL", R.mipmap.icon_jxk3_cl_animal_4);
            jxk3Icons.put("铜钱_CL", R.mipmap.icon_jxk3_cl_animal_4);
            jxk3Icons.put("螃蟹_CL", R.mipmap.icon_jxk3_cl_animal_5);
            jxk3Icons.put("蟹_CL", R.mipmap.icon_jxk3_cl_animal_5);
            jxk3Icons.put("鸡_CL", R.mipmap.icon_jxk3_cl_animal_6);
        }
    }

    //设置PL3开奖结果背景图
    public static int getDiceBackground(String result) {

        // Returns 0 for any other label, which clears a background when passed to
        // setBackgroundResource. "大", "单" and "质" map to blue, and "小", "双" and "合" map to yellow.
        // result must be non-null, because a switch on a null String throws NullPointerException.
        int resId = 0;
        switch (result) {
            case "大":
                resId = R.drawable.text_circle_blue;
                break;
            case "小":
                resId = R.drawable.text_circle_yellow;
                break;
            case "单":
                resId = R.drawable.text_circle_blue;
                break;
            case "双":
                resId = R.drawable.text_circle_yellow;
                break;
            case "质":
                resId = R.drawable.text_circle_blue;
                break;
            case "合":
                resId = R.drawable.text_circle_yellow;
                break;
            default:
                break;
        }
        return resId;
    }

    //显示jsk3动物模式
    public static void showJxk3Icons(Context context, LinearLayout llLayout, String data) {
        // Tokens not in jxk3Icons are skipped. Each icon wraps its size and sits in a fixed cell
        // with a 3dp gap.
        llLayout.removeAllViews();
        loadJxk3Icons();
        String[] tags = data.split(",");
        for (int i = 0; i < tags.length; i++) {
            Integer iconId = jxk3Icons.get(tags[i]);
            if (iconId == null)
                continue;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconId);
            addCell(context, llLayout, imageView, 0, 0);
        }
    }

    /**
     * Accepts "5" or "[5]". Empty or unknown tags return 0.
     */
    public static int getBjpk10IconId(String tag) {
        if (StringUtils.isEmpty(tag))
            return 0;
        loadBjpk10Icons();
        if (!tag.startsWith("["))
            tag = "[" + tag + "]";
        Integer iconId = pk10Icons.get(tag);
        if (iconId == null)
            return 0;
        return iconId;
    }

    /**
     * lotteryType 1 shows three dice, the sum and a big/small badge. Type 2 shows the three
     * fish/shrimp/crab results with colors from colorForAnimal. Other types leave the layout
     * cleared.
     */
    public static void showJsk3Result(Context context, LinearLayout llLayout, Jsuk3DataInfo dataInfo, int lotteryType) {
        if (dataInfo == null) return;
        llLayout.removeAllViews();
        if (lotteryType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_jsk3_lottery_number, llLayout);
            TextView tv_one = view.findViewById(R.id.tv_one);
            TextView tv_two = view.findViewById(R.id.tv_two);
            TextView tv_three = view.findViewById(R.id.tv_three);
            TextView tv_total = view.findViewById(R.id.tv_number);
            TextView tv_dx = view.findViewById(R.id.tv_dx);

            String[] openNums = dataInfo.openNum.split(",");
            if (openNums != null && openNums.length > 2) {
                // Dice backgrounds come from the map returned by DrawableUtils.getDiceIcons, keyed
                // by the raw tokens. The dice are set only when there are more than two tokens.
                tv_one.setBackgroundResource(DrawableUtils.getDiceIcons().get(openNums[0]));
                tv_two.setBackgroundResource(DrawableUtils.getDiceIcons().get(openNums[1]));
                tv_three.setBackgroundResource(DrawableUtils.getDiceIcons().get(openNums[2]));
            }

            tv_total.setText(dataInfo.property.sum);
            String bigOrSmall = dataInfo.property.bigSmall;
            tv_dx.setText(bigOrSmall);
            // "小" is yellow, "大" blue and "和" green. Any other value keeps its background and gets
            // red text.
            if ("小".equals(bigOrSmall)) {
                tv_dx.setBackgroundResource(R.drawable.text_circle_yellow);
            } else if ("大".equals(bigOrSmall)) {
                tv_dx.setBackgroundResource(R.drawable.text_circle_jsuk3_blue);
            } else if ("和".equals(bigOrSmall)) {
                tv_dx.setBackgroundResource(R.drawable.text_circle_green);
            } else {
                tv_dx.setTextColor(context.getResources().getColor(R.color.text_red));
            }
        } else if (lotteryType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_jsk3_lottery_yxx, llLayout);
            TextView tv_yu = view.findViewById(R.id.tv_yu);
            TextView tv_xia = view.findViewById(R.id.tv_xia);
            TextView tv_xie = view.findViewById(R.id.tv_xie);
            tv_yu.setText(dataInfo.property.fishShrimpCrab1);
            tv_yu.setTextColor(context.getResources().getColor(colorForAnimal(dataInfo.property.fishShrimpCrab1)));
            tv_xia.setText(dataInfo.property.fishShrimpCrab2);
            tv_xia.setTextColor(context.getResources().getColor(colorForAnimal(dataInfo.property.fishShrimpCrab2)));
            tv_xie.setText(dataInfo.property.fishShrimpCrab3);
            tv_xie.setTextColor(context.getResources().getColor(colorForAnimal(dataInfo.property.fishShrimpCrab3)));
        }
    }

    /**
     * 获取时时彩数字图标
     */
    public static int getSscDigitIconId(String key) {
        // Returns 0 for empty input or anything that is not an unpadded digit.
        if (StringUtils.isEmpty(key))
            return 0;
        loadSscDigitIcons();
        Integer iconId = sscDigitIcons.get(key);
        if (iconId == null)
            return 0;
        return iconId;
    }

    /**
     * 显示指定彩种的详细内容，点击复制
     */
    public static void showBetLabel(final Context context, int lotteryTypeId, LinearLayout llLayout, final String detail) {
        // A general form of the detail views: the highlight rule follows lotteryTypeId through
        // buildLotteryTitle, and a click passes the raw detail to CommonUtils.copyToClipboard.
        llLayout.removeAllViews();
        TextView tv = new TextView(context);
        tv.setPadding(0, 0, ScreenUtils.dp2px(context, 5), 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setTextColor(context.getResources().getColor(R.color.c_333333));
        tv.setText(buildLotteryTitle(context, lotteryTypeId, detail, ""));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(context, detail);
            }
        });
        llLayout.addView(tv);
    }

    /**
     * 获取时时彩类型图标
     */
    public static int getSscIconId(String key) {
        // Returns 0 for empty input or keys missing from sscIcons.
        if (StringUtils.isEmpty(key))
            return 0;
        loadSscIcons();
        Integer iconId = sscIcons.get(key);
        if (iconId == null)
            return 0;
        return iconId;
    }

    /**
     * Returns before clearing when openNum is empty, so the previous draw stays visible. Otherwise
     * it fills the seven-ball layout the same way as showLiuHeResult with type 1.
     */
    public static void showLotteryNewly(Context context, LinearLayout lottery_newly_result, LotteryNewlyInfo lotteryNewlyInfo) {
        //开奖号码
        if (StringUtils.isEmpty(lotteryNewlyInfo.openNum))
            return;

        lottery_newly_result.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.include_open_num, lottery_newly_result);
        String[] openNums = lotteryNewlyInfo.openNum.split(",");
        // Like the type-1 path above, extra tokens are cut off at seven to match the two id
        // arrays.
        for (int i = 0; i < openNums.length; i++) {
            if (i >= 7)
                break;
            TextView tv_num = view.findViewById(lotteryNumViewIds[i]);
            TextView tv_name = view.findViewById(lotteryNameViewIds[i]);
            tv_num.setText(openNums[i]);
            tv_num.setBackgroundResource(DrawableUtils.getLiuheBallBackground(openNums[i]));
            tv_name.setText(DrawableUtils.getInstance().getZodiacName(DateFormatUtils.parse(lotteryNewlyInfo.openTimes), openNums[i]));
        }

    }

}
