/*
 * Builds a new dialog pinned to the bottom each time show is called, with five NumberPicker wheels
 * seeded from the stored selection. The setters only store colours, range and selection, so
 * changes apply on the next show. On submit, the wheel values become a real date and are checked
 * against the range by whole days. If the date is in range, every listener that is set gets the
 * same zero-padded strings. If it is out of range, the dialog stays open.
 */
package picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import util.ScreenUtils;

/**
 * A bottom dialog with year, month, day, hour and minute wheels, a cancel and a submit button.
 * Months count from 1. The picked values are handed on as zero-padded text.
 */
public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnDateTimePickListener {
        void onDateTimePick(String year, String month, String day, String hour, String minute);
    }

    private final Activity activity;
    /**
     * Both start and end begin as the current time. The constructor then widens them to January 1
     * of ten years back and December 31 of ten years ahead.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * Holds year, month counted from 1, day, hour 0–23 and minute, in that order. The values are
     * not checked here but are clamped into each wheel's range on show.
     */
    private final int[] selected = new int[5];
    private int textColor = Color.BLACK;
    private int labelTextColor = Color.BLACK;
    private int titleTextColor = Color.BLACK;
    private int cancelTextColor = Color.GRAY;
    private int submitTextColor = Color.BLUE;
    private OnYearMonthDayTimePickListener yearMonthDayListener;
    private OnDateTimePickListener dateTimeListener;

    /** dateMode and timeMode name the wheels; 0 and 3 (year to day, 24 hours) are what is shown. */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        this.activity = activity;
        // Still holds the current year at this point. start must be set first, because the next
        // line moves end's year ten years ahead.
        start.set(end.get(Calendar.YEAR) - 10, Calendar.JANUARY, 1);
        end.set(end.get(Calendar.YEAR) + 10, Calendar.DECEMBER, 31);
        Calendar now = Calendar.getInstance();
        // Calendar counts months from 0, so 1 is added to match the picker's months, which count
        // from 1.
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setConfirmTextColor(int color) {
        submitTextColor = color;
    }

    /** The first day that can be picked. */
    public void setStartDate(int year, int month, int day) {
        // Subtracting 1 gives Calendar's 0-based month. The time of day stays as before, but
        // submit compares whole days only.
        start.set(year, month - 1, day);
    }

    /** The last day that can be picked. */
    public void setDateRangeEnd(int year, int month, int day) {
        end.set(year, month - 1, day);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        selected[3] = hour;
        selected[4] = minute;
    }

    public void setSelectedDateTime(int year, int month, int day, int hour, int minute) {
        setSelectedItem(year, month, day, hour, minute);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        yearMonthDayListener = listener;
    }

    /**
     * Overloaded by listener type; both kinds may be set, and each gets its own call.
     */
    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        dateTimeListener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        int padding = ScreenUtils.dp2px(activity, 12);
        bar.setPadding(padding, padding, padding, padding);
        TextView cancel = button(activity.getString(android.R.string.cancel), cancelTextColor);
        TextView title = button("", titleTextColor);
        TextView submit = button(activity.getString(android.R.string.ok), submitTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        // Only the year wheel follows the range. The month and day wheels always offer 1–12 and
        // 1–31, so a day that does not exist is corrected on submit.
        NumberPicker year = wheel(wheels, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected[0], "-");
        NumberPicker month = wheel(wheels, 1, 12, selected[1], "-");
        NumberPicker day = wheel(wheels, 1, 31, selected[2], " ");
        NumberPicker hour = wheel(wheels, 0, 23, selected[3], ":");
        NumberPicker minute = wheel(wheels, 0, 59, selected[4], null);
        root.addView(wheels);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            // Calling clear() zeroes the time, so the pick compares by date alone, just as dayOf
            // prepares the bounds.
            picked.set(year.getValue(), month.getValue() - 1, 1);
            // a day past the month's end falls back to its last day
            picked.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            // An out-of-range pick does nothing. For example, with the end on the 15th of a month,
            // picking the 16th of that month leaves the dialog open.
            if (picked.before(dayOf(start)) || picked.after(dayOf(end))) {
                return;
            }
            dialog.dismiss();
            String y = String.valueOf(picked.get(Calendar.YEAR));
            // Taken from the corrected calendar and padded, so March gives "03".
            String m = pad(picked.get(Calendar.MONTH) + 1);
            String d = pad(picked.get(Calendar.DAY_OF_MONTH));
            if (yearMonthDayListener != null) {
                yearMonthDayListener.onDateTimePicked(y, m, d, pad(hour.getValue()), pad(minute.getValue()));
            }
            if (dateTimeListener != null) {
                dateTimeListener.onDateTimePick(y, m, d, pad(hour.getValue()), pad(minute.getValue()));
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Copies only year, month and day with the time cleared, so before and after compare whole
     * days.
     */
    private static Calendar dayOf(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value, String label) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamps the stored value into the wheel's range; a year before the range shows as its
        // first year.
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Shows every value with two digits, so 5 appears as 05.
        picker.setFormatter(DateTimePicker::pad);
        // NumberPicker.setTextColor exists only from API 29, so older systems keep the default
        // wheel text colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(textColor);
        }
        parent.addView(picker);
        if (label != null) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(labelTextColor);
            parent.addView(labelView);
        }
        return picker;
    }

    private static String pad(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%02d", value);
    }
}
