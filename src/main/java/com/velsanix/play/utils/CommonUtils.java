/*
 * Static helpers the app's screens share: number and money formatting, date parsing into a
 * Calendar, digit and email checks, masking, the clipboard, browser links, dialogs and toasts. The
 * methods do not depend on one another, except that copyToClipboard toasts through showToast and
 * the methods at the end forward to the ones above. getVersionName reads the application context
 * that ActivityHelper.init stores, so it reports "Unknown" until an activity has called init.
 */
package com.velsanix.play.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import activity.ActivityHelper;

import com.csy.g888act.R;
import com.velsanix.library.base.activity.BasicActivity;
import com.velsanix.play.widget.customdialog.view.CommonDialogView;

import util.ScreenUtils;
import app.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    public static String doubleToString(double num){
        // Whole numbers lose the ".0": 3.0 gives "3", while 2.5 gives "2.5".
        if((num % 1)  == 0){
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }

    public static String addThousandsSeparator(String number) {
        // Reversing first lets the regex group digits from the right. "1234567" becomes "7654321",
        // then "765,432,1", and reversed again "1,234,567". The lookahead keeps a comma off the
        // end, so "123456" gives "123,456" and not ",123,456".
        number = new StringBuffer().append(number).reverse().toString();
        Pattern p = Pattern.compile("(\\d{3})(?=\\d)");
        Matcher m = p.matcher(number);
        number = m.replaceAll("$1,");
        return  new StringBuffer().append(number).reverse().toString();
    }

    public static String getSafeElement(String[] arr, int index) {
        // An empty element and an index outside the array, negative or too large, both give "".
        String element = "";
        try{
            if (StringUtils.isEmpty(arr[index])) {
                element = "";
            } else {
                element = arr[index];
            }
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return element;
    }

    public static Calendar parseCalendar(String dateString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            if(StringUtils.isEmpty(dateString)) {
                date = null;
            } else {
                // Slashes become dashes, so yyyy/MM/dd input parses like yyyy-MM-dd. Empty or
                // unparseable input leaves date null, and the Calendar keeps the current time.
                String newDate = dateString.replace("/", "-");
                date = sdf.parse(newDate);
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (null != date) calendar.setTime(date);
        return calendar;
    }

    public static Calendar parseCalendarWith(String dateString, SimpleDateFormat sdf) {
        Date date = null;
        try {
            if(StringUtils.isEmpty(dateString)) {
                date = null;
            } else {
                // The slash-to-dash step runs before the caller's format, so that format must
                // expect dashes wherever the input had slashes.
                String newDate = dateString.replace("/", "-");
                date = sdf.parse(newDate);
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (null != date) calendar.setTime(date);
        return calendar;
    }

    public static int getMipmapId(Context context, String imageName) {
        // getIdentifier returns 0 when no mipmap has this name.
        return context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
    }

    public static double truncateTo2Decimals(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its longer
        // binary expansion. DOWN then cuts toward zero: 1.239 gives 1.23, and -1.239 gives -1.23.
        BigDecimal bd = BigDecimal.valueOf(value);
        BigDecimal bd1 = bd.setScale(2, RoundingMode.DOWN);
        return bd1.doubleValue();
    }

    public static String formatInteger(double number) {
        DecimalFormat decimalFormat=new DecimalFormat("0");
        // HALF_UP rounds halves away from zero: 2.5 gives "3" and -2.5 gives "-3".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(number);
    }

    public static String formatMoney(double number){
        // The zh-CN symbols fix "." as the decimal separator whatever the device locale. The
        // pattern "0.00" always gives two decimals and no grouping: 2.5 gives "2.50", and 1234.567
        // gives "1234.57".
        NumberFormat numberFormat= NumberFormat.getInstance(new Locale("zh", "CN"));
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat.applyLocalizedPattern("0.00");
        return decimalFormat.format(number);
    }

    public static String generateRandomCode() {
        double random = Math.random();
        // Math.random is in [0, 1). Scaled to [1, 10) and then times 100000, it lies in [100000,
        // 1000000), so the int cast always has six digits.
        random = random * 9.0 + 1.0;
        random *= 100000;
        return String.valueOf((int) random);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        showToast(context, context.getString(R.string.copied_to_clipboard));
    }

    /**
     * 获取当前应用的版本名称（versionName）。
     *
     * <p>通过 PackageManager.getPackageInfo 获取包信息，取出 versionName。</p>
     *
     * @return 版本名称字符串，如 "1.0.3"；获取失败返回 "Unknown"。
     */
    public static String getVersionName() {
        Context context = ActivityHelper.getContext();
        String versionName = "Unknown";

        try {

            // With no context stored yet, this line throws a NullPointerException. The catch below
            // takes it, and the default stays.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.versionName)) {
                versionName = packageInfo.versionName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        if (!email.contains("@")) {
            return false;
        }

        if (email.length() > 30) {
            return false;
        }

        if (email.endsWith(".")) {
            return false;
        }

        if (email.contains("..")) {
            return false;
        }

        String emailPattern = "^([a-z0-9_\\.-]+)@([\\da-z\\.-]+)\\.([a-z\\.]{2,6})$";
        Pattern pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDigitsOnly(String str) {
        // The "*" lets the empty string match, so "" counts as digits only.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static String maskString(String input) {
        if (StringUtils.isEmpty(input)) {
            return "";
        } else if (input.length() > 8) {
            Pattern pattern = Pattern.compile("(\\w{3})\\w*(\\w{4})");
            Matcher matcher = pattern.matcher(input);
            return matcher.replaceAll("$1****$2");
        } else if (input.length() > 4) {
            Pattern pattern = Pattern.compile("(\\w{2})\\w*(\\w{2})");
            Matcher matcher = pattern.matcher(input);
            return matcher.replaceAll("$1****$2");
        } else {
            return input;
        }
    }

    public static void openUrl(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // Only links starting with "http" open, which covers http and https.
        if (!url.startsWith("http")) {
            return;
        }

        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // NEW_TASK lets a context that is not an activity start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showCustomDialog(Context context, String message, popup.ConfirmListener confirmListener, popup.CloseListener closeListener) {
        CommonDialogView mCommonDialogView = new CommonDialogView(context);
        mCommonDialogView.setContent(message);
        // The dialog is 80% of the screen width and as tall as its content. Both listeners are set
        // before show.
        int widthPx = (int) (ScreenUtils.getScreenWidth() * 0.80);
        popup.PopupDialog mCommonDialog = new popup.PopupDialog(context, mCommonDialogView, widthPx, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCommonDialog.setConfirmListener(confirmListener);
        mCommonDialog.setCloseListener(closeListener);
        mCommonDialog.show();
    }

    public static void showConfirmDialog(Context context, String message, PositiveCallback positiveCallback, NegativeCallback negativeCallback) {
        // The theme wrapper and the builder both take BDAlertDialog. Each button is added only
        // when its callback is non-null, so passing two nulls gives a dialog with just the
        // message.
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.BDAlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper, R.style.BDAlertDialog);
        builder.setMessage(message);
        if(positiveCallback != null) {
            builder.setPositiveButton(context.getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    positiveCallback.onConfirm(dialogInterface);
                }
            });
        }

        if(negativeCallback != null) {
            builder.setNegativeButton(context.getString(R.string.confirm_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    negativeCallback.onCancel(dialog);
                }
            });
        }
        builder.show();
    }

    public static void showToast(Context context, String message) {
        // A BasicActivity shows the message through its own showToast. Any other context gets a
        // long system toast.
        if(context instanceof BasicActivity) {
            ((BasicActivity) context).showToast(message);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    // 接口，用于确认对话框的回调
    public interface PositiveCallback {
        void onConfirm(DialogInterface dialog);
    }

    public interface NegativeCallback {
        void onCancel(DialogInterface dialog);
    }

    // The names callers also use for the helpers above.
    public static String formatAmount(double number) {
        return formatMoney(number);
    }

    public static String formatOdds(double number) {
        // Odds and plain numbers share doubleToString, so whole values show without ".0".
        return doubleToString(number);
    }

    public static String formatNumber(double number) {
        return doubleToString(number);
    }

    public static boolean isNumber(String str) {
        return isDigitsOnly(str);
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static String maskPhone(String phone) {
        // Phone numbers use the same masking as maskString, so an 11-digit number keeps its first
        // 3 and last 4 digits.
        return maskString(phone);
    }

    public static String generatePostscript() {
        // The postscript is the six-digit random code from generateRandomCode.
        return generateRandomCode();
    }
}
