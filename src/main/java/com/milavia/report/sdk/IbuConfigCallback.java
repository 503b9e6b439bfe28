/*
 * Handles the reply to IbuConfigLoader's request. Only ret 200 with a data object whose ibu equals
 * 1 ends the cycle, by saving {"ibu":1} under key_ibu_config, calling the host's
 * onPaidUserIdentified callback and reporting the xh_is_ibu event. Every other reply, including a
 * missing data object, ibu 0 and transport errors, clears the loader's loading flag and asks it
 * for another attempt through scheduleRetry(false).
 */
package com.milavia.report.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IBU判断回调
 */
public class IbuConfigCallback implements HttpRequest.ResponseCallback {
    public IbuConfigCallback(IbuConfigLoader loader) {
        this.loader = loader;
    }

    public final IbuConfigLoader loader;

    @Override
    public void onSuccess(JSONObject resp) {
        // Cleared first on every path, so a later load call is no longer blocked by the guard in
        // IbuConfigLoader.load.
        loader.loading = false;
        if (resp.optInt("ret") == 200) {
            JSONObject data = resp.optJSONObject("data");
            if (data != null) {
                // An absent ibu field counts as 0 and falls through to the retry path.
                int ibu = data.optInt("ibu", 0);
                if (ibu == 1) {
                    if (ReportGlobals.config.isLogEnabled()) {
                        Log.e("FunReportSdk", "IbuConfigLoader 判断为付费用户，不再重试");
                    }
                    JSONObject ibuJson;
                    try {
                        ibuJson = new JSONObject();
                        ibuJson.put("ibu", ibu);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        ibuJson = null;
                    }
                    if (ibuJson != null) {
                        SdkPrefs.prefsStore.prefs.edit().putString("key_ibu_config", ibuJson.toString()).apply();
                    }
                    FunReportCallback reportCallback = ReportGlobals.config.getReportCallback();
                    if (reportCallback != null) {
                        reportCallback.onPaidUserIdentified();
                    }
                    ReportGlobals.reportEvent("xh_is_ibu", null, false);
                    // Returning here is the only way the retry chain stops from this callback.
                    return;
                }
            }
        }
        // 进行重试判断
        loader.scheduleRetry(false);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        loader.loading = false;
        loader.scheduleRetry(false);
    }
}
