/*
 * Static helpers that format Date and epoch-millisecond values as text, parse text back into
 * dates, and find month and week boundaries. The shared formatter constants are meant to be passed
 * to the helpers that take a SimpleDateFormat, while the helpers that take a pattern string build
 * a new formatter on each call. The boundary helpers use a default-locale Calendar and change only
 * the date fields, so the returned millis keep the input's time of day. The parse helpers report
 * failure as null or 0 instead of throwing.
 */
package com.velsanix.play.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    // 常用格式常量
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateFormatMonthDay = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat timeFormatMinute = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat timeFormatAlt = new SimpleDateFormat("HH:mm:ss");

    // 格式化日期
    public static String formatDate(Date date, String format) {
        // A new formatter is built on every call, so the pattern may be any SimpleDateFormat
        // pattern; an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    // 安全格式化日期
    public static String formatDateWith(Date date, SimpleDateFormat formatter) {
        // A null argument and any exception thrown while formatting both give the empty string, so
        // callers cannot tell them apart.
        if (date == null || formatter == null) {
            return "";
        }
        try {
            return formatter.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    // 获取月份第一天
    public static Long getFirstDayOfMonth(Date date, int monthDiff) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        // monthDiff may be negative or above 11 because the lenient Calendar normalizes the month
        // in set(); January (0) with monthDiff -1 gives month -1, which becomes December of the
        // previous year.
        int month = calendar.get(Calendar.MONTH) + monthDiff;
        // Only the year, month and day are replaced, so an input of the 15th at 10:30 with
        // monthDiff 0 returns the 1st of that month at 10:30, not midnight.
        calendar.set(year, month, 1);

        return calendar.getTimeInMillis();
    }

    // 获取周第一天
    public static Long getFirstDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        // The Monday start is set before setTime, so the week fields are computed for a
        // Monday-to-Sunday week; a Sunday input therefore gives the Monday six days earlier, not
        // the next day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

        return calendar.getTimeInMillis();
    }

    // 获取月份最后一天
    public static Long getLastDayOfMonth(Date date, int monthDiff) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + monthDiff;
        // The day is set to 1 before the month changes; otherwise an input on the 31st, shifted
        // into a 30-day month, would roll over into the month after.
        calendar.set(year, month, 1);

        // This is the length of the shifted month, for example 29 for February in a leap year.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, lastDay);

        return calendar.getTimeInMillis();
    }

    // 获取周最后一天
    public static Long getLastDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        // MONDAY is 2, so the value is 8, which is outside SUNDAY to SATURDAY (1 to 7); the
        // lenient calendar counts it as six days after the week's Monday, which is the Sunday that
        // ends that week.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);

        return calendar.getTimeInMillis();
    }

    // 从时间戳格式化
    public static String formatMillis(long millis, SimpleDateFormat formatter) {
        // There is no null check, so a null formatter throws here.
        return formatter.format(new Date(millis));
    }

    // 从时间戳格式化（备用）
    public static String formatMillisAlt(long millis, SimpleDateFormat formatter) {
        return formatter.format(new Date(millis));
    }

    public static String formatMillisPattern(Long millis, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // A null millis throws NullPointerException when it is unboxed for new Date.
        return sdf.format(new Date(millis));
    }

    // 安全从时间戳格式化
    public static String formatMillisSafe(Long millis, SimpleDateFormat formatter) {
        try {
            // A null millis fails on unboxing, and that exception is caught here like any other,
            // giving "".
            return formatter.format(new Date(millis));
        } catch (Exception e) {
            return "";
        }
    }

    // 解析日期
    public static Date parseDate(String dateStr, SimpleDateFormat formatter) {
        Date date = null;
        try {
            // parse reads from the start of the text and can stop before the end; on
            // ParseException the trace is printed and null is returned.
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    // 解析日期为时间戳
    public static long parseMillis(String dateStr, SimpleDateFormat formatter) {
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns 0 when the text does not parse.
        return date == null ? 0L : date.getTime();
    }
}
