/*
 * Fetches the next init config and stores it under key_init_next_config as JSON with rate, every,
 * total and request_time. loadNext sends a request at once or after 10 s, and any reply without
 * ret 200 and a data object, or a transport error, calls loadNext(false) again. The retry counter
 * lives only in memory, so it restarts at 0 in each process, and a successful save returns without
 * resetting it.
 */
package com.milavia.report.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class InitNextConfigManager {

    public static final InitNextConfigManager instance = new InitNextConfigManager();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int retryCount = 0;

    /**
     * The guard lets counts 0 to 5 through, so at most six requests go out per process. The
     * delayed lambda reads the field when it fires: posted at count 2, it sends retryCount=3
     * because of the increment below.
     */
    public final void loadNext(boolean firstRetry) {
        // 最多重试5次
        if (retryCount > 5) {
            return;
        }
        if (retryCount == 0 || firstRetry) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "InitNextConfigManager retry load：立即拉取");
            }
            requestNext(retryCount);
        }
        else {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "InitNextConfigManager retry load：已重试 " + retryCount + " 次，10 秒后重试");
            }
            // 10秒后重试，使用执行时的次数
            handler.postDelayed(() -> requestNext(retryCount), 10 * 1000);
        }
        retryCount++;
    }

    /**
     * The parameter only tags the URL; it shadows the field and never changes it.
     */
    public final void requestNext(int retryCount) {
        String tinitUrl = "https://api.report.example/tnext?retryCount=" + retryCount;
        String url = RequestUrlBuilder.buildRequestUrl(ReportGlobals.context, tinitUrl);

        HttpRequest request = new HttpRequest(url, new JSONObject(), new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                if (responseJson.optInt("ret") == 200) {
                    JSONObject jsonObject = responseJson.optJSONObject("data");
                    if (jsonObject != null) {
                        // 追加请求时间
                        try {
                            // Added before parsing so NextConfig.parse picks up the local receipt
                            // time; if the put fails, parse falls back to 0.
                            jsonObject.put("request_time", System.currentTimeMillis());
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 进行保存
                        InitConfig.NextConfig nextConfig = InitConfig.NextConfig.parse(jsonObject);
                        if (nextConfig == null) {
                            return;
                        }
                        JSONObject nextJson;
                        try {
                            nextJson = new JSONObject();
                            nextJson.put("rate", nextConfig.rate);
                            nextJson.put("every", nextConfig.every);
                            nextJson.put("total", nextConfig.total);
                            nextJson.put("request_time", nextConfig.requestTime);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            nextJson = null;
                        }
                        if (nextJson == null) {
                            return;
                        }
                        // Written with the same keys NextConfig.parse reads, so the stored string
                        // parses back into the same values.
                        SdkPrefs.prefsStore.prefs.edit().putString("key_init_next_config", nextJson.toString()).apply();
                        // Success ends the chain without calling loadNext.
                        return;
                    }
                }
                // 走到这里说明不对，需重试
                loadNext(false);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadNext(false);
            }
        });
        request.runGetAsync();
    }
}
