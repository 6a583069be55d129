/*
 * Reads the device maker and brand from the build, the IP address and the kind of the active
 * network. getNetworkType and getNetworkSubtype both look up the active network through
 * activeNetwork. When there is no connectivity service or no active network, each returns "".
 */
package com.velsanix.play.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getIpAddress() {
        return IpUtils.getIpAddress();
    }

    /** "WIFI", "2G", "3G", "4G" or "5G" for the active network; "" when there is none. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "";
        }
        // Any WiFi connection returns here, before the mobile subtype is read.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Any subtype not listed above, including an unknown one, is reported as "3G".
            default:
                return "3G";
        }
    }

    /** The active network's subtype in brackets, e.g. "(LTE)"; "" when it has none. */
    public static String getNetworkSubtype(Context context) {
        NetworkInfo info = activeNetwork(context);
        String name = info == null ? null : info.getSubtypeName();
        return name == null || name.isEmpty() ? "" : "(" + name + ")";
    }

    private static NetworkInfo activeNetwork(Context context) {
        // The service is looked up on the application context. A null manager gives null, which
        // both callers turn into "".
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
