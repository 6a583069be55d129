package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * A one-line description of the device and app version, for logs and crash files.
 */
public class DeviceInfo {

    public static String describe(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception ignored) {
        }
        return "app " + version + ", " + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }
}
