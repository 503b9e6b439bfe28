/*
 * Builds a report request URL: it can first swap the scheme and host for server, then adds a query
 * string of screen, device, app, network, install and SDK values. Some values are read once and
 * kept in DeviceCache fields or the channel field. Others, such as the timestamp, the VPN checks
 * and the adb and accessibility flags, are read again on every call. Each call also advances the
 * request counter saved in SdkPrefs, so building a URL changes stored state even if the URL is
 * never sent. ReportGlobals.context and ReportGlobals.config must be set before the first call.
 */
package com.milavia.report.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestUrlBuilder {

    public static String channel = "";

    /**
     * Base URL such as "http://127.0.0.1:8080" that replaces the scheme and host of every request.
     * Unset keeps the named servers.
     */
    public static String server;

    public static String buildRequestUrl(Context context, String requestUrl) {
        if (!TextUtils.isEmpty(server)) {
            requestUrl = requestUrl.replaceFirst("^https?://[^/]+", server);
        }
        StringBuilder appUrl = new StringBuilder(requestUrl);
        // The parameters are appended to any query the URL already has, so the separator is "&"
        // when a "?" is present and "?" otherwise.
        if (!requestUrl.contains("?")) {
            appUrl.append("?");
        } else {
            appUrl.append("&");
        }

        HashMap<String, Object> paramMap = new HashMap<>();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        paramMap.put("w", displayMetrics.widthPixels);
        paramMap.put("h", displayMetrics.heightPixels);
        paramMap.put("model", Build.MODEL);
        paramMap.put("manu", Build.MANUFACTURER);
        paramMap.put("brand", Build.BRAND);

        paramMap.put("sysv", Build.VERSION.SDK_INT);
        paramMap.put("local", Locale.getDefault().getCountry());

        String opCode;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean havePhoneStatePerm = DeviceCache.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
            // The operator code is sent as an empty string when READ_PHONE_STATE is missing, when
            // there is no TelephonyManager, or when the lookup throws.
            if (!havePhoneStatePerm || tm == null) {
                opCode = "";
            } else {
                opCode = tm.getNetworkOperator();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            opCode = "";
        }
        paramMap.put("opcode", opCode);

        int netType;
        try {
            if (DeviceCache.checkPermission(context,Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getNetworkType is only called below API 30. From API 30 on, without the
                // permission, or on an exception, net is reported as 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    netType = telephonyManager.getNetworkType();
                } else {
                    netType = 0;
                }
            } else {
                netType = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            netType = 0;
        }
        paramMap.put("net", netType);

        paramMap.put("sdkna", FunReportSdk.getInstance().getSdkVersion());

        // A null cache field means the value has not been read yet. On failure the field is set to
        // "", so the lookup is not tried again on later calls. The same applies to the version
        // name and the Android ID below.
        if (DeviceCache.appVersionCode == null) {
            try {
                DeviceCache.appVersionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (Throwable t) {
                t.printStackTrace();
                DeviceCache.appVersionCode = "";
            }
        }
        paramMap.put("appv", DeviceCache.appVersionCode);

        if (DeviceCache.appVersionName == null) {
            try {
                DeviceCache.appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Throwable t) {
                t.printStackTrace();
                DeviceCache.appVersionName = "";
            }
        }
        paramMap.put("appvn", DeviceCache.appVersionName);

        if (DeviceCache.androidId == null) {
            try {
                DeviceCache.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                DeviceCache.androidId = "";
            }
        }
        paramMap.put("anid", DeviceCache.androidId);

        paramMap.put("app", context.getPackageName());

        paramMap.put("gaid", TextUtils.isEmpty(ReportGlobals.gaid)? "" : ReportGlobals.gaid);

        paramMap.put("tk", ReportGlobals.config.getToken());

        paramMap.put("plat", "a");

        // The channel comes from the "app.build.channel" metadata entry, falling back to
        // "unknown". It is read through ReportGlobals.context, not the passed context.
        if (TextUtils.isEmpty(channel)) {
            String appBuildChannel = "unknown";
            try {
                ApplicationInfo appInfo = ReportGlobals.context.getPackageManager().getApplicationInfo(ReportGlobals.context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                if (bundle != null) {
                    appBuildChannel = bundle.getString("app.build.channel", "unknown");
                    Log.e("FunReportSdk", "appBuildChannel = " + appBuildChannel);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Once set, the channel stays in this static field, and later calls skip the metadata
            // read. Only an empty metadata value leaves it empty, so it is read again on the next
            // call.
            channel = appBuildChannel;
        }
        paramMap.put("channel", channel);

        paramMap.put("fis", ReportGlobals.getFis());

        String installerPackageName = ReportGlobals.context.getPackageManager().getInstallerPackageName(ReportGlobals.context.getPackageName());
        paramMap.put("installer", TextUtils.isEmpty(installerPackageName) ? "" : installerPackageName);

        // Milliseconds since the epoch, so two URLs built in different milliseconds differ even
        // when every other value matches.
        paramMap.put("ts", System.currentTimeMillis());

        if (!TextUtils.isEmpty(ReportGlobals.accessToken)) {
            paramMap.put("accessToken", ReportGlobals.accessToken);
        }

        paramMap.put("root", ReportGlobals.isRooted());

        // The first VPN signal comes from the active network's transport and is only checked on
        // API 23 and up. Older devices, a missing network or an exception leave it false.
        boolean isVpn = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                ConnectivityManager cm = ReportGlobals.context.getSystemService(ConnectivityManager.class);
                if (cm != null) {
                    Network network = cm.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                        if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            isVpn = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        paramMap.put("vpn", isVpn);
        boolean vpn2 = false;

        // tunnel-style interface names indicate an active VPN
        try {
            String nf = "";
            // The second VPN signal walks the interfaces in order. It stops at the first check
            // where the name of the most recent interface that was up contains tun, ppp or pptp.
            // If there are no interfaces or an exception occurs, it stays false.
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            if (netInterfaces != null) {
                for (NetworkInterface netInterface : Collections.list(netInterfaces)) {
                    if (netInterface.isUp()) {
                        nf = netInterface.getName();
                    }
                    vpn2 = nf.contains("tun") || nf.contains("ppp") || nf.contains("pptp");
                    if (vpn2) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramMap.put("vpn2", vpn2);

        // Any nonzero value counts as enabled; a missing setting reads as 0, so false.
        boolean adb = Settings.Secure.getInt(ReportGlobals.context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;

        paramMap.put("adb", adb);

        paramMap.put("a11y", ReportGlobals.isAccessibilityEnabled());

        // The counter starts at 1. Each call sends the stored value and saves value plus one, so
        // the first URL carries reqCount=1 and the second carries reqCount=2. Touching SdkPrefs
        // here also creates its store if that has not happened yet.
        long reqCount = SdkPrefs.prefsStore.prefs.getLong("req_count", 1L);
        SdkPrefs.prefsStore.prefs.edit().putLong("req_count", reqCount + 1).apply();
        paramMap.put("reqCount", reqCount);

        // HashMap iteration order is unspecified, so the parameter order can change between
        // builds. Only String values are URI-encoded; numbers and booleans are appended through
        // their string form, and keys are appended as they are.
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            appUrl.append(entry.getKey());
            appUrl.append("=");
            Object value = entry.getValue();
            if (value instanceof String) {
                value = Uri.encode((String) value);
            }
            appUrl.append(value);
            appUrl.append("&");
        }

        // The map is never empty, so the last character is always the "&" written after the final
        // pair. For example, "...&ts=170&" ends as "...&ts=170".
        appUrl.deleteCharAt(appUrl.length()-1);

        return appUrl.toString();
    }

}
