/*
 * Gathers device facts as strings and booleans and turns each null the platform returns into "",
 * so callers can concatenate the results without checks. hash is the shared hex SHA-256 behind
 * both getToken and CryptoUtils.sign. Root state and the advertising id are read from the report
 * SDK's globals, not worked out here.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.milavia.report.sdk.ReportGlobals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the device tells about itself, for the app server's device params.
 */
public class DeviceUtils {

    /**
     * The device token: a hash of the Android id and the device model.
     */
    public static String getToken(Context context) {
        // The three parts are joined with no separator before hashing, so a change in any of them
        // changes the token.
        return hash(getAndroidId(context) + Build.MANUFACTURER + Build.MODEL);
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The network operator is the numeric MCC and MNC; it can be empty when there is no SIM or
        // no service.
        return tm == null || tm.getNetworkOperator() == null ? "" : tm.getNetworkOperator();
    }

    public static String getTelecom(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isRooted() {
        return ReportGlobals.isRooted();
    }

    /**
     * The advertising id the report SDK fetched in the background, or defaultId until it has one.
     * It never blocks.
     */
    public static String getGoogleId(Context context, String defaultId) {
        // isEmpty treats both null and "" as "not fetched yet".
        if (!TextUtils.isEmpty(ReportGlobals.gaid)) {
            return ReportGlobals.gaid;
        }
        return defaultId == null ? "" : defaultId;
    }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork returns null when the device is offline, and that reads as no VPN.
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        // True only when the active network itself uses the VPN transport.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Hex SHA-256 of the text.
     */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so every byte becomes two lower-case hex digits and
                // the result is always 64 characters, matching SIGN in CryptoUtils.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this exception should not occur.
            throw new IllegalStateException(e);
        }
    }
}
