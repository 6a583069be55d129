package com.velsanix.play.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import util.ActivityStack;
import util.ToastUtils;

/**
 * Money and number formatting, masking, dates, links, the clipboard and confirm dialogs.
 */
public class CommonUtils {

    /** Called when the confirm button of showConfirmDialog is pressed. */
    public interface PositiveCallback {
        void onClick2(DialogInterface dialog);
    }

    /** Called when the cancel button of showConfirmDialog is pressed. */
    public interface NegativeCallback {
        void onCancel(DialogInterface dialog);
    }

    private static final Random random = new Random();

    /** Two decimals, cut rather than rounded: 12.349 gives "12.34". */
    public static String formatMoney(double amount) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(amount);
    }

    public static String formatAmount(double amount) {
        return formatMoney(amount);
    }

    /** The whole part only: 12.9 gives "12". */
    public static String formatInteger(double amount) {
        DecimalFormat format = new DecimalFormat("0");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(amount);
    }

    /** No trailing zeros: 1.50 gives "1.5" and 2.0 gives "2". */
    public static String doubleToString(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String formatOdds(double odds) {
        return doubleToString(odds);
    }

    public static String formatNumber(double value) {
        return doubleToString(value);
    }

    /** "1234567.5" gives "1,234,567.5"; text that is not a number is returned as it is. */
    public static String addThousandsSeparator(String amount) {
        try {
            return new DecimalFormat("#,##0.##########").format(new BigDecimal(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    public static boolean isDigitsOnly(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isNumber(String text) {
        return isDigitsOnly(text);
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Keeps the first 3 and last 4 characters: "13812345678" gives "138****5678". */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String maskString(String text) {
        return maskPhone(text);
    }

    /** The element at index, or "" when the array is null or too short. */
    public static String getSafeElement(String[] array, int index) {
        return array != null && index >= 0 && index < array.length ? array[index] : "";
    }

    /** A 6-digit code a transfer carries as its postscript. */
    public static String generateRandomCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    public static String generatePostscript() {
        return generateRandomCode();
    }

    /** Reads "yyyy-MM-dd" text; text that does not parse gives the current time. */
    public static Calendar parseCalendar(String date) {
        return parseCalendarWith(date, new SimpleDateFormat("yyyy-MM-dd"));
    }

    public static Calendar parseCalendarWith(String date, SimpleDateFormat format) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException | NullPointerException ignored) {
            // keeps the current time
        }
        return calendar;
    }

    /** The id of the mipmap with this name, or 0 when there is none. */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static String getVersionName() {
        Context context = ActivityStack.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void showToast(Context context, String message) {
        ToastUtils.show(context, message);
    }

    /** Opens the link in the browser; an empty link or no browser does nothing. */
    public static void openUrl(Context context, CharSequence url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app opens links
        }
    }

    /** A message with confirm and cancel buttons; either callback may be null. */
    public static void showConfirmDialog(Context context, String message, PositiveCallback positive,
                                         NegativeCallback negative) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (positive != null) {
                        positive.onClick2(dialog);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (negative != null) {
                        negative.onCancel(dialog);
                    }
                })
                .show();
    }

    /** Like showConfirmDialog, with callbacks that need no dialog. */
    public static void showCustomDialog(Context context, String message, Runnable onConfirm, Runnable onCancel) {
        showConfirmDialog(context, message, dialog -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        }, dialog -> {
            if (onCancel != null) {
                onCancel.run();
            }
        });
    }
}
