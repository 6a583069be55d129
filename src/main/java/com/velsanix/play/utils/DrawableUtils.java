package com.velsanix.play.utils;

import com.csy.g888act.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Ball colours, dice faces and the names the betting screens list: Mark Six numbers with their
 * wave colours and zodiac animals, and the picks of some plays.
 */
public class DrawableUtils {

    private static final List<String> RED = Arrays.asList("01", "02", "07", "08", "12", "13", "18", "19",
            "23", "24", "29", "30", "34", "35", "40", "45", "46");
    private static final List<String> BLUE = Arrays.asList("03", "04", "09", "10", "14", "15", "20", "25",
            "26", "31", "36", "37", "41", "42", "47", "48");
    private static final List<String> GREEN = Arrays.asList("05", "06", "11", "16", "17", "21", "22", "27",
            "28", "32", "33", "38", "39", "43", "44", "49");

    private static final DrawableUtils instance = new DrawableUtils();
    private static final NumberHelper numberHelper = new NumberHelper();

    public static DrawableUtils getInstance() {
        return instance;
    }

    public static NumberHelper getNumberHelper() {
        return numberHelper;
    }

    /** The ball of a Mark Six number in its wave colour, or 0 (no ball) for anything else. */
    public static int getBackgroundResource(String number) {
        String key = twoDigits(number);
        if (RED.contains(key)) {
            return R.drawable.text_circle_red;
        } else if (BLUE.contains(key)) {
            return R.drawable.text_circle_blue;
        } else if (GREEN.contains(key)) {
            return R.drawable.text_circle_green;
        }
        return 0;
    }

    public static int getBallBackgroundId(String number) {
        return getBackgroundResource(number);
    }

    public static int getLiuheBallBackground(String number) {
        return getBackgroundResource(number);
    }

    /** Dice faces "1" to "6". */
    public static Map<String, Integer> getDiceIcons() {
        Map<String, Integer> icons = new HashMap<>();
        int[] ids = {R.mipmap.icon_jxk3_1, R.mipmap.icon_jxk3_2, R.mipmap.icon_jxk3_3,
                R.mipmap.icon_jxk3_4, R.mipmap.icon_jxk3_5, R.mipmap.icon_jxk3_6};
        for (int i = 0; i < ids.length; i++) {
            icons.put(String.valueOf(i + 1), ids[i]);
        }
        return icons;
    }

    public static Map<String, Integer> getFaceImageMap() {
        return getDiceIcons();
    }

    /** The pictures of faces "1" to "6": fish, shrimp, gourd, coin, crab and rooster. */
    public static Map<String, Integer> getFaceDrawableMap() {
        Map<String, Integer> icons = new HashMap<>();
        int[] ids = {R.mipmap.icon_jxk3_animal_1, R.mipmap.icon_jxk3_animal_2, R.mipmap.icon_jxk3_animal_3,
                R.mipmap.icon_jxk3_animal_4, R.mipmap.icon_jxk3_animal_5, R.mipmap.icon_jxk3_animal_6};
        for (int i = 0; i < ids.length; i++) {
            icons.put(String.valueOf(i + 1), ids[i]);
        }
        return icons;
    }

    /** The name of each road-bead row, by the key the draw server gives it. */
    public static Map<String, String> getNameMap() {
        Map<String, String> names = new HashMap<>();
        String[] keys = {"dx", "ds", "lh", "zh", "zhdx", "zhds", "gyh", "gyhdx", "gyhds", "sx", "jo", "wx"};
        String[] values = {"大小", "单双", "龙虎", "总和", "总和大小", "总和单双", "冠亚和", "冠亚和大小",
                "冠亚和单双", "上下", "奇偶", "五行"};
        for (int i = 0; i < keys.length; i++) {
            names.put(keys[i], values[i]);
        }
        return names;
    }

    /** The road-bead key of each Niuniu seat, by the label the rank list shows. */
    public static Map<String, String> getRoadBeadKeyMap() {
        Map<String, String> keys = new HashMap<>();
        keys.put("庄家", "zhuang");
        String[] players = {"闲一", "闲二", "闲三", "闲四", "闲五"};
        for (int i = 0; i < players.length; i++) {
            keys.put(players[i], "xian" + (i + 1));
        }
        return keys;
    }

    /** The zodiac animal a Mark Six number has in a lunar year. */
    public String getZodiacName(int lunarYear, String number) {
        try {
            return numberHelper.zodiacOf(lunarYear, Integer.parseInt(number.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The title tabs of a play group. */
    public List<String> getTitleNames(int playGroupId) {
        switch (playGroupId) {
            case 136:
                return Arrays.asList("特码A", "特码B");
            case 153:
                return Arrays.asList("正一特", "正二特", "正三特", "正四特", "正五特", "正六特");
            case 169:
                return Arrays.asList("正码A", "正码B");
            case 180:
                return Arrays.asList("五不中", "六不中", "七不中", "八不中", "九不中", "十不中", "十一不中", "十二不中");
            case 726:
                return Arrays.asList("前二直选", "前三直选");
            case 453:
            case 455:
                return Arrays.asList("百十", "百个", "十个");
            default:
                return new ArrayList<>();
        }
    }

    /** The digits a Pick 3 position can show. */
    public List<String> getDetailNames(int playGroupId) {
        return numbers(0, 9, false);
    }

    /** The numbers of an 11-choose-5 draw. */
    public List<String> getOddsNames(int playGroupId) {
        return numbers(1, 11, true);
    }

    /** The twelve animals, to be picked together. */
    public List<String> getHexiaoNames() {
        return Arrays.asList(DateFormatUtils.ZODIAC);
    }

    /** The Mark Six numbers, to be picked together. */
    public List<String> getLianmaNames() {
        return numbers(1, 49, true);
    }

    /** The sums of a PC28 draw. */
    public List<String> getNames() {
        return numbers(0, 27, false);
    }

    private static List<String> numbers(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits ? String.format(Locale.US, "%02d", i) : String.valueOf(i));
        }
        return list;
    }

    private static String twoDigits(String number) {
        try {
            return String.format(Locale.US, "%02d", Integer.parseInt(number.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Mark Six numbers by animal, tail and wave. Number 1 has the animal of the year, 2 the one
     * before it in the cycle, and so on, so each animal has the numbers twelve apart.
     */
    public static class NumberHelper {

        String zodiacOf(int lunarYear, int number) {
            int yearIndex = Arrays.asList(DateFormatUtils.ZODIAC).indexOf(DateFormatUtils.zodiacOfYear(lunarYear));
            return DateFormatUtils.ZODIAC[((yearIndex - (number - 1)) % 12 + 12) % 12];
        }

        /** The numbers that have this animal in the lunar year. */
        public List<String> getNumbersForYear(int lunarYear, String zodiac) {
            List<String> list = new ArrayList<>();
            for (int number = 1; number <= 49; number++) {
                if (zodiacOf(lunarYear, number).equals(zodiac)) {
                    list.add(String.format(Locale.US, "%02d", number));
                }
            }
            return list;
        }

        /** The numbers that have this animal in the current lunar year. */
        public List<String> getZodiacList(String zodiac) {
            return getNumbersForYear(DateFormatUtils.getDateParts(System.currentTimeMillis()).year, zodiac);
        }

        /** The numbers of a tail ("3尾": 03, 13, 23, 33, 43) or a wave ("红波"). */
        public List<String> getCodeList(String key) {
            if (key.startsWith("红")) {
                return RED;
            } else if (key.startsWith("蓝")) {
                return BLUE;
            } else if (key.startsWith("绿")) {
                return GREEN;
            }
            List<String> list = new ArrayList<>();
            if (key.endsWith("尾") && key.length() > 1) {
                int tail = Character.getNumericValue(key.charAt(0));
                for (int number = 1; number <= 49; number++) {
                    if (number % 10 == tail) {
                        list.add(String.format(Locale.US, "%02d", number));
                    }
                }
            }
            return list;
        }

        /** Each character of the text. */
        public List<String> splitChars(String text) {
            List<String> list = new ArrayList<>();
            for (char c : text.toCharArray()) {
                list.add(String.valueOf(c));
            }
            return list;
        }
    }
}
