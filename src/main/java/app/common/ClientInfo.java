/*
 * Static helpers that supply device, app and request data to the networking layer.
 * buildDeviceParams fills static caches on first use (packageName, language, appVersion,
 * querySuffix, deviceJson) and refreshes a few per-call values. It then adds a timestamp and check
 * value, encrypts the JSON, and appends a plain query suffix. buildRequestBody and decryptResponse
 * wrap and unwrap message bodies with CryptoUtils, using keys taken from EasyConfig. The caches
 * are unsynchronized public statics, and the remaining methods are small conversions and package
 * lookups.
 */
package app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.Toast;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.util.SysUtils;
import com.hjq.util.UID;
import com.milavia.report.sdk.ReportGlobals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.log.Logger;

public class ClientInfo {

    /**
     * A value of -1 means unset and leaves out the "st" field. Otherwise "st" is this value plus
     * SystemClock.elapsedRealtime at call time.
     */
    public static long launchTime = -1;
    public static String querySuffix;
    public static String packageName;
    public static String language;
    public static String appVersion;
    public static JSONObject deviceJson;

    public static int dpToPx(float dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28. The system density is used,
        // not the app's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) EasyConfig.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Returns -1 when the window service is unavailable.
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize (API 17+) includes system decorations such as the navigation bar, while the
        // older getSize excludes them, so the width can differ by API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    public static boolean isEmail(String s) {
        // The pattern must match the whole string. A null input throws NullPointerException.
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(s);
        return matcher.matches();
    }

    // Encrypted payload wrapped in random padding and a signed request id
    public static RequestBody buildRequestBody(String json) {
        json = CryptoUtils.encrypt(EasyConfig.getInstance().getPrivateKey(), json);
        // This framed id, colons included, is both embedded in the body and signed, so the
        // signature covers exactly the embedded text.
        String reqId = "::" + UUID.randomUUID().toString() + "::";
        // NO_WRAP keeps the encoded payload on a single line. getBytes uses the platform default
        // charset.
        json = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        // Layout: 8 random characters, then the 40-character framed id (36-character UUID plus
        // four colons), then the Base64 payload, the signature, and 8 more random characters.
        json = UID.getRandomString(8) + reqId + json + CryptoUtils.sign(reqId)+ UID.getRandomString(8);
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static String replacePlaceholders(String urlString) {
        // Replaces every occurrence of the marker with the country code and package name joined by
        // "_". URLs without the marker pass through unchanged.
        if (urlString.contains("123abc456")) {
            urlString = urlString.replace("123abc456", MainFun.getInstance().getCountryCode() + "_" + getPackageName());
        }
        Logger.debug("replacePkgName", urlString);
        return urlString;
    }


    public static String buildDeviceParams() {
        try {
            Context context = EasyConfig.getInstance().getApplication();
            // Caches are filled on the first call. Later calls reuse them even if the locale or
            // installed version changes meanwhile.
            if (packageName == null) {
                packageName = getPackageName();
            }
            if (isEmpty(language)) {
                language = context.getResources().getConfiguration().locale.getLanguage();
            }
            if (isEmpty(appVersion)) {
                appVersion = getVersionName(context, packageName);
            }
            //构建query
            if (isEmpty(querySuffix)) {
                // Built once and sent unencrypted. Its vn comes from a fresh lookup rather than
                // from appVersion.
                querySuffix = String.format("&pkg=%s&vn=%s&model=%s&vendor=%s&v=%d",
                        packageName, getVersionName(context, packageName),Build.MODEL,Build.BRAND,getVersionCode(context,packageName));
            }
            // Everything in this block is collected once, so the adb, root and accessibility flags
            // are snapshots taken on the first call.
            if (deviceJson == null) {
                Locale locale = context.getResources().getConfiguration().locale;
                deviceJson = new JSONObject();
                deviceJson.put("h", context.getResources().getDisplayMetrics().heightPixels);
                deviceJson.put("w", context.getResources().getDisplayMetrics().widthPixels);
                deviceJson.put("model", Build.MODEL);
                deviceJson.put("vendor", Build.BRAND);
                deviceJson.put("sdk", Build.VERSION.SDK_INT);
                deviceJson.put("dpi", context.getResources().getDisplayMetrics().densityDpi);
                deviceJson.put("pkg", packageName);
                deviceJson.put("v", getVersionCode(context, packageName));
                deviceJson.put("vn", getVersionName(context, packageName));
                deviceJson.put("vs", Build.VERSION.RELEASE);
                deviceJson.put("lc", "qudao");
                deviceJson.put("tk", DeviceUtils.getToken(context));
                deviceJson.put("lang", language);
                deviceJson.put("os", "android");
                deviceJson.put("op", DeviceUtils.getOperator(context));
                deviceJson.put("local", locale.getCountry());
                deviceJson.put("ntt", SysUtils.getNetworkType(context).name());
                deviceJson.put("telecom", DeviceUtils.getTelecom(context));
                deviceJson.put("anid", DeviceUtils.getAndroidId(context));
                deviceJson.put("brand", Build.BRAND);
                deviceJson.put("channel", EasyConfig.getInstance().getChannel(null));
                deviceJson.put("adb", Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0);
                deviceJson.put("root", DeviceUtils.isRooted());
                deviceJson.put("a11y", ReportGlobals.isAccessibilityEnabled());
                deviceJson.put("mcc", SysUtils.getCountryRegion(context));
                deviceJson.put("randomu", UID.getUID(context));
                deviceJson.put("googleReferrer", getInstallerPackage(context));
            }
            // goid and vpn are rewritten on every call, directly in the shared cached deviceJson.
            deviceJson.put("goid", DeviceUtils.getGoogleId(context,null));
            deviceJson.put("vpn", DeviceUtils.isVpnConnected(context));
            if (launchTime != -1) {
                deviceJson.put("st", launchTime + SystemClock.elapsedRealtime());
            }
            // Copying through toString and reparsing keeps the per-call ts and vc out of the
            // cached deviceJson.
            JSONObject clone = new JSONObject(deviceJson.toString());
            long ts = System.currentTimeMillis();
            clone.put("ts", ts);
            // The same ts is part of both the JSON and this hash input, so vc changes with every
            // call.
            String vc = DeviceUtils.getToken(context) + packageName + appVersion + language + ts + EasyConfig.getInstance().getPublicSplicing();
            clone.put("vc", DeviceUtils.hash(vc));
            // The encrypted text is URL-encoded before the suffix is appended, so the "&"
            // characters in the suffix remain separators.
            return Uri.encode(CryptoUtils.encrypt(EasyConfig.getInstance().getPublicKey(), clone.toString())) +  querySuffix;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any failure above ends here, so callers receive an empty string rather than an
        // exception.
        return "";
    }

    public static String getVersionName(Context context, String pkgName) {
        String versionName = "";
        // An empty name or a failed lookup gives "". The versionName from the package may itself
        // be null.
        if (isEmpty(pkgName)) {
            return versionName;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void copyToClipboard(Context context, String s) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("HSFAppDemoClip", s);
        clipboard.setPrimaryClip(clip);
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, R.string.copy_to_clipboard, Toast.LENGTH_LONG).show();
    }

    public static String getPackageName() {
        if (packageName != null) {
            return packageName;
        }
        // Assigns the cache and returns it in one step.
        return packageName = EasyConfig.getInstance().getApplication().getPackageName();
    }

    public static String decryptResponse(String data) {
        String payload = CryptoUtils.extractPayload(data);
        // When extractPayload yields null or empty, the input is only URL-decoded.
        if (payload != null && payload.length() > 0) {
            // The payload is Base64-decoded into text and then decrypted with the private key.
            String decoded = new String(base64Decode(payload));
            String decrypted = CryptoUtils.decrypt(EasyConfig.getInstance().getPrivateKey(), decoded);
            Logger.debug(EasyConfig.getInstance().getLogTag(), "data0:  " + data + "\ndata1:  " + payload + "\ndata2:  " + decrypted);
            data = decrypted;
        } else {
            Logger.debug(EasyConfig.getInstance().getLogTag(), "data0:  " + data + " \ndata1:" + data);
        }
        // Both branches end here, so percent-escapes are undone on either the decrypted text or
        // the raw text.
        return Uri.decode(data);
    }

    public static String getInstallerPackage(Context context) {
        String installer = null;
        try {
            // Can return null, for example for a package not installed from a store. That case and
            // any exception both become "".
            installer = context.getPackageManager().getInstallerPackageName(getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEmpty(installer) ? "" : installer;
    }

    public static byte[] base64Decode(String data) {
        if (data == null || data.length() == 0) {
            // Empty or null input yields an empty array without calling the decoder.
            return new byte[0];
        } else {
            return Base64.decode(data, Base64.NO_WRAP);
        }
    }

    public static int getVersionCode(Context context, String pkgName) {
        // -1 is returned for an empty name and for a package that is not found.
        int versionCode = -1;
        if (isEmpty(pkgName)) {
            return versionCode;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
            return versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionCode;
        }
    }

    // Path after the last "api/" up to the query, else the URL without its query
    public static String getRequestPath(Call call) {
        String url = "";
        try {
            url = call.request().url().url().toString();
            int apiIndex = url.lastIndexOf("api/");
            int startIndex = apiIndex + 4;
            int endIndex = url.indexOf("?");
            if (endIndex < 0) {
                endIndex = url.length();
            }
            if (apiIndex >= 0 && endIndex > 0 && startIndex < endIndex) {
                return url.substring(startIndex, endIndex);
            }
            if (endIndex > 0) {
                return url.substring(0, endIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTime(long timestamp) {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
        // Output uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
}
