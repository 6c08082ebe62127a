/*
 * Static helpers that report the connection type, today's date as text and whether a package is
 * installed.
 */
package com.ralnelor.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.cares.common.CaresStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RalnelorUtil {

    /**
     * CaresStatus.NETWORK_WIFI or NETWORK_3G for the connected network, NETWORK_NONE without one.
     */
    public static int checkNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return CaresStatus.NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as mobile data, is reported as NETWORK_3G.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? CaresStatus.NETWORK_WIFI : CaresStatus.NETWORK_3G;
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getTodayDate() {
        // Locale.US keeps ASCII digits on any device; the fifth of March, for example, ends in
        // 0305.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean isInstalledPackage(Context context, String packageName) {
        try {
            // Flags 0 asks only for the basic info; the lookup throws NameNotFoundException when
            // the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
