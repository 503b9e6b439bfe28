/*
 * Turns an HTTP response into a boolean result: an error reports false and a success reports true,
 * each after optional logging. A null callback is allowed and the result is then dropped;
 * ReportUtils uses this for direct single-event posts.
 */
package com.milavia.report.sdk;

import android.util.Log;

import org.json.JSONObject;

public class ReportRequestCallback implements HttpRequest.ResponseCallback {

    public final ResultCallback callback;

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (ReportGlobals.config.isLogEnabled()) {
            Log.i("FunReportSdk", "reportDirectly onError errorCode = " + errorCode + ", errorMessage = " + errorMessage);
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (ReportGlobals.config.isLogEnabled()) {
            Log.i("FunReportSdk", "reportDirectly response = " + response);
        }
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public ReportRequestCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
