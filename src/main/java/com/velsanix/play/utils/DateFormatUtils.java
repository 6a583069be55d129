package com.velsanix.play.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Dates read the way the Mark Six draws count them: by Chinese lunar year, whose zodiac animal
 * gives each number its animal. Times are read in Beijing time.
 */
public class DateFormatUtils {

    /** The twelve animals in cycle order; 2020 (from its new year) is a year of the rat. */
    static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    private static final int FIRST_YEAR = 2000;
    /** Chinese new year of 2000 to 2040 as month * 100 + day. */
    private static final int[] NEW_YEAR = {
            205, 124, 212, 201, 122, 209, 129, 218, 207, 126,
            214, 203, 123, 210, 131, 219, 208, 128, 216, 205,
            125, 212, 201, 122, 210, 129, 217, 207, 126, 213,
            202, 123, 211, 131, 219, 208, 128, 215, 204, 124,
            212};

    private static final TimeZone BEIJING = TimeZone.getTimeZone("Asia/Shanghai");

    /** The lunar year of a moment, as the Gregorian year in which it began. */
    public static class DateParts {
        public final int year;

        DateParts(int year) {
            this.year = year;
        }
    }

    public static DateParts getDateParts(long millis) {
        Calendar calendar = Calendar.getInstance(BEIJING);
        calendar.setTimeInMillis(millis);
        int year = calendar.get(Calendar.YEAR);
        int monthDay = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        int index = year - FIRST_YEAR;
        // outside the table the Gregorian year is taken
        if (index >= 0 && index < NEW_YEAR.length && monthDay < NEW_YEAR[index]) {
            year--;
        }
        return new DateParts(year);
    }

    /** The zodiac animal of the lunar year of this moment. */
    public static String format(long millis) {
        return zodiacOfYear(getDateParts(millis).year);
    }

    public static String formatDate(long millis) {
        return format(millis);
    }

    /** The lunar year of a draw time in milliseconds; no time gives this lunar year. */
    public static int parse(Long millis) {
        return getDateParts(millis != null ? millis : System.currentTimeMillis()).year;
    }

    static String zodiacOfYear(int lunarYear) {
        return ZODIAC[((lunarYear - 2020) % 12 + 12) % 12];
    }
}
