/*
 * Reports the device's current connection kind and the country part of the network operator code,
 * both taken from Android system services.
 */
package com.hjq.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class SysUtils {

    public enum NetworkType {
        NONE, WIFI, MOBILE, OTHER
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager, no active network, or an active network that is not connected all
        // give NONE.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            // Any other connected type, such as Ethernet or Bluetooth, counts as OTHER.
            default:
                return NetworkType.OTHER;
        }
    }

    /**
     * The mobile country code (MCC) of the network, "" without one.
     */
    public static String getCountryRegion(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        // getNetworkOperator joins the three-digit country code and the network code, so only the
        // first three characters are kept; "12345" gives "123", while null or fewer than three
        // characters give "".
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }
}
