/*
 * Fetches the ibu flag from the server, keeping its retry counter under
 * key_ibu_config_load_retry_count in the prefs store so the backoff carries over across app
 * restarts. load skips work while a request is in flight or once SdkPrefs already has an ibu
 * config; otherwise scheduleRetry posts requestConfig on the main-looper handler.
 * IbuConfigCallback calls scheduleRetry again after each failed reply, until the counter reaches
 * 100.
 */
package com.milavia.report.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * IBU判断拉取
 */
public class IbuConfigLoader {

    public static final IbuConfigLoader instance = new IbuConfigLoader();

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by load and cleared by IbuConfigCallback; scheduleRetry itself never checks it.
     */
    public boolean loading = false;

    private void requestConfig(int retryCount) {
        String url = RequestUrlBuilder.buildRequestUrl(ReportGlobals.context, "https://api.report.example/ibu?retryCount=" + retryCount);
        new HttpRequest(url, new JSONObject(), new IbuConfigCallback(this)).runGetAsync();
    }

    /**
     * Worked delays: a counter of 0 or force gives 0 ms, 5 gives 10 s, 15 gives 15 s, 25 gives 60
     * s and 50 gives 120 s. The request carries the value before the increment, so the first
     * request sends retryCount=0 and the stored counter becomes 1.
     */
    public final void scheduleRetry(boolean force) {
        int retryCount = SdkPrefs.prefsStore.prefs.getInt("key_ibu_config_load_retry_count", 0);
        if (retryCount < 100) {
            // 前10次间隔10秒，10~20次间隔15秒，20~30次间隔1分钟，之后间隔2分钟
            long nextWait;
            if (retryCount == 0 || force) {
                nextWait = 0;
            }
            else if (retryCount < 10) {
                nextWait = 10 * 1000;
            }
            else if (retryCount < 20) {
                nextWait = 15 * 1000;
            }
            else if (retryCount < 30) {
                nextWait = 60 * 1000;
            }
            else {
                nextWait = 2 * 60 * 1000;
            }
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "IbuConfigLoader retry load：已重试 " + retryCount + " 次，" + (nextWait / 1000) + " 秒后重试");
            }
            int requestCount = retryCount;
            handler.postDelayed(() -> requestConfig(requestCount), nextWait);
            retryCount++;
            SdkPrefs.prefsStore.prefs.edit().putInt("key_ibu_config_load_retry_count", retryCount).apply();
        }
        else {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "IbuConfigLoader retry load：重试次数已经用尽，后续不会再重试");
            }
        }
    }

    public void load(boolean force) {
        if (loading) {
            return;
        }
        loading = true;
        if (SdkPrefs.getIbuConfig() == null) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "IbuConfigLoader 数据为空，需尝试拉取");
            }
            // 拉取
            scheduleRetry(force);
        }
        else {
            loading = false;
        }
    }
}
