/*
 * Drives first-time SDK initialization. start uses a stored InitConfig directly; otherwise it
 * first tries to get the Google Play install referrer, bounded by a 10 s fallback timer and three
 * reconnects, then loadInitConfig throttles requestInit with a persisted daily retry counter. A
 * successful reply is stored and passed to handleInitConfig, which either runs the arpu strategy
 * loop (requestArpu, handleArpu, onArpuFailed) or calls initSdk once the configured init event has
 * happened. Timers are posted on one main-looper handler, and initSdk defers its tracking task
 * until the main activity has resumed.
 */
package com.milavia.report.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化控制器，其实只主导处理初始化事项
 */
public class InitConfigManager {

    public static final InitConfigManager instance = new InitConfigManager();
    /**
     * Runs loadInitConfig(true) once: it is set in start() before connectReferrer, which runs it
     * on every exit path, and the 10 s timer runs it too; after the first run it holds a no-op.
     */
    public Runnable referrerRetry = null;

    /**
     * Main-looper handler for the referrer fallback timer, the init retries and the arpu loop;
     * removeCallbacks(referrerRetry) cancels the timer posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With no stored config, a non-empty saved referrer means an earlier run already got one, so
     * the request goes out at once; otherwise the referrer lookup runs first.
     */
    public void start() {
        InitConfig initConfig = SdkPrefs.getInitConfig();
        if (initConfig == null) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "InitConfigManager 数据为空，需尝试拉取");
            }
            // 先获取googleInstallReferrer，拉取初始化配置时带上，3次获取不到就直接请求
            // 已经获取过，不再获取
            String referrerStr = SdkPrefs.prefsStore.prefs.getString("key_google_install_referrer", "");
            if (!TextUtils.isEmpty(referrerStr)) {
                loadInitConfig(true);
            }
            else {
                // 这里准备一个补漏，如果10秒时google referrer还未请求完成，则跳过请求
                referrerRetry = () -> {
                    referrerRetry = () -> { };
                    loadInitConfig(true);
                };
                // If the referrer service has not answered within 10 000 ms, this timer starts the
                // init request with whatever referrer or reason is stored so far.
                handler.postDelayed(referrerRetry, 1000 * 10);

                connectReferrer();
            }
        }
        else {
            handleInitConfig(initConfig);
        }
    }

    public int referrerAttempts = 0;
    public InstallReferrerClient referrerClient = null;

    /**
     * Every exit path cancels the timer and runs referrerRetry, so the init request starts as soon
     * as the referrer outcome is known instead of waiting the full 10 s.
     */
    public final void connectReferrer() {
        // Only SERVICE_DISCONNECTED increments the counter, so attempts 0, 1 and 2 connect and the
        // call after the third disconnect stores service_disconnected as the reason.
        if (referrerAttempts >= 3) {
            Log.e("FunReportSdk", "google install referrer fail over 3 times , do next");
            SdkPrefs.prefsStore.prefs.edit().putString("key_google_install_referrer_reason", "service_disconnected").apply();
            handler.removeCallbacks(referrerRetry);
            referrerRetry.run();
            return;
        }
        try {
            Log.e("FunReportSdk", "google install referrer start , count = " + referrerAttempts);

            // A fresh client per attempt; the field lets the listener read the referrer and lets
            // disconnectReferrer close it.
            referrerClient = InstallReferrerClient.newBuilder(ReportGlobals.context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    String reason = "";
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            if (referrerClient != null) {
                                try {
                                    // On RemoteException nothing is stored, yet the flow still
                                    // continues below, and requestInit then falls back to any
                                    // stored reason.
                                    ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                                    String referrerStr = referrerDetails.getInstallReferrer();
                                    SdkPrefs.prefsStore.prefs.edit().putString("key_google_install_referrer", referrerStr).apply();
                                    Log.e("FunReportSdk", "google install referrer success , " + referrerStr);
                                }
                                catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                            // 请求成功正常走
                            disconnectReferrer();
                            handler.removeCallbacks(referrerRetry);
                            // 走下个
                            referrerRetry.run();
                            return;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            reason = "service_unavailable";
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            reason = "feature_not_supported";
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                            reason = "developer_error";
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR:
                            reason = "permission_error";
                            break;
                        // Disconnects retry immediately, closing the old client before opening a
                        // new one; the fallback timer stays posted, so it still bounds the total
                        // wait.
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                            // 如果是服务中断，内部时机判断继续请求
                            Log.e("FunReportSdk", "google install referrer fail by disconnected, retry");
                            referrerAttempts += 1;
                            disconnectReferrer();
                            connectReferrer();
                            return;
                        default:
                            break;
                    }
                    // Unknown response codes reach here through the default branch with an empty
                    // reason, which is stored as is.
                    Log.e("FunReportSdk", "google install referrer fail , fail reason = " + reason);
                    SdkPrefs.prefsStore.prefs.edit().putString("key_google_install_referrer_reason", reason).apply();
                    disconnectReferrer();
                    handler.removeCallbacks(referrerRetry);
                    // 走下个
                    referrerRetry.run();
                }


                // Left empty; only the SERVICE_DISCONNECTED setup code triggers a reconnect.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
        catch (Exception e) {
            handler.removeCallbacks(referrerRetry);
            // 走下个
            referrerRetry.run();
        }
    }

    /**
     * Nulling the field after endConnection keeps a second call from ending the same connection
     * again.
     */
    public void disconnectReferrer() {
        if (referrerClient != null) {
            referrerClient.endConnection();
            referrerClient = null;
        }
    }

    /**
     * The counter resets only when ReportUtils.isSameDay says the last request was on another day
     * and the last init time is within 259200000 ms (3 days) of now, either way. Example: last
     * request yesterday, init two days ago, so the counter goes back to 0; last request earlier
     * today, so it is kept and attempts stop at 20.
     */
    public final void loadInitConfig(boolean firstRetry) {
        long initConfigLoadRetryTime = SdkPrefs.prefsStore.prefs.getLong("key_init_config_load_retry_time", 0L);
        // 获取init time 判定跳过
        long initTime = ReportGlobals.getLastInitTime();
        long now = System.currentTimeMillis();
        // 判断，新的一天，即跨天，且 init,now时间差在3天内
        if (!ReportUtils.isSameDay(initConfigLoadRetryTime, now) &&
                Math.abs(now - initTime) <= 259200000L) {
            // 重置，下面的就正常处理了
            SdkPrefs.prefsStore.prefs.edit().putInt("key_init_config_load_retry_count", 0).apply();
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "InitConfigManager retry load：新的一天，重置次数");
            }
        }
        int retryCount = SdkPrefs.prefsStore.prefs.getInt("key_init_config_load_retry_count", 0);
        if (retryCount < 20) {
            // Either branch sends the count before the increment, e.g. a stored 3 sends
            // retryCount=3 and stores 4.
            if (retryCount == 0 || firstRetry) {
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "InitConfigManager retry load：首次拉取，立即拉取");
                }
                requestInit(retryCount);
            }
            else {
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "InitConfigManager retry load：已重试 " + retryCount + " 次，10 秒后重试");
                }
                // 10秒后重试
                int requestCount = retryCount;
                handler.postDelayed(() -> requestInit(requestCount), 10 * 1000);
            }
            // Stored before the delayed request fires, so a restart during the 10 s wait still
            // sees the attempt as used.
            retryCount++;
            SdkPrefs.prefsStore.prefs.edit().putInt("key_init_config_load_retry_count", retryCount).apply();

        }
        else {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "InitConfigManager retry load：重试次数已经用尽，后续不会再重试");
            }
        }
    }

    /**
     * Sends the stored referrer, or else the stored failure reason, so the server learns why it is
     * missing. Base64 with NO_WRAP keeps it on one line, and Uri.encode escapes the "+", "/" and
     * "=" that Base64 can emit.
     */
    public final void requestInit(int retryCount) {
        String googleInstallReferrer = SdkPrefs.prefsStore.prefs.getString("key_google_install_referrer", "");
        //如果获取到了，就直接传，如果没获取到，就传一个reason
        if (TextUtils.isEmpty(googleInstallReferrer)) {
            googleInstallReferrer = SdkPrefs.prefsStore.prefs.getString("key_google_install_referrer_reason", "");
        }
        String base64Str = Base64.encodeToString(googleInstallReferrer.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String tinitUrl = "https://api.report.example/tinit?fr=" + Uri.encode(base64Str) + "&retryCount=" + retryCount;
        String url = RequestUrlBuilder.buildRequestUrl(ReportGlobals.context, tinitUrl);

        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject resp) {
                if (resp.optInt("ret") == 200) {
                    JSONObject data = resp.optJSONObject("data");
                    if (data != null) {
                        InitConfig initConfig = InitConfig.parse(data);
                        if (initConfig != null) {
                            JSONObject configJson;
                            // Serialized with the same keys InitConfig.parse reads, so the stored
                            // string parses back into the same fields.
                            try {
                                configJson = new JSONObject();
                                configJson.put("app_key", initConfig.appKey);
                                configJson.put("init", initConfig.initEvent);
                                configJson.put("init_type", initConfig.initType);
                                configJson.put("conversion", initConfig.conversionEvent);
                                configJson.put("conversion_name", initConfig.conversionName);
                                configJson.put("conversion_type", initConfig.conversionType);
                                configJson.put("googlev3", initConfig.googleV3);
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                                configJson = null;
                            }
                            if (configJson != null) {
                                SdkPrefs.prefsStore.prefs.edit().putString("key_init_config", configJson.toString()).apply();
                            }
                        }
                        // Runs even when storing failed, so this run still acts on the fetched
                        // config.
                        handleInitConfig(initConfig);
                        return;
                    }
                }
                // 否则直接
                loadInitConfig(false);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "InitConfigManager onError errorCode = " + errorCode + ", errorMessage = " + errorMessage);
                }
                // 出错走下个方法，下个方法会直接重试
                loadInitConfig(false);
            }
        };
        new HttpRequest(url, new JSONObject(), callback).runGetAsync();


        // 无论成功失败都要处理的
        long time = System.currentTimeMillis();
        // Stamped as soon as the request is dispatched, before any reply, so loadInitConfig's
        // same-day check compares against the latest attempt.
        SdkPrefs.prefsStore.prefs.edit().putLong("key_init_config_load_retry_time", time).apply();
    }

    /**
     * Arpu configs follow the server strategy; other configs init at once only if initEvent is
     * already recorded as happened, and otherwise nothing happens here.
     */
    public final void handleInitConfig(InitConfig config) {
        if (config.isArpu()) {
            String arpuStr = SdkPrefs.prefsStore.prefs.getString("key_arpu_strategy", null);
            ReportEventRecord eventRecord = null;
            if (!TextUtils.isEmpty(arpuStr)) {
                try {
                    JSONObject arpuJson = new JSONObject(arpuStr);
                    eventRecord = ReportEventRecord.parse(arpuJson);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (eventRecord != null) {
                handleArpu(eventRecord);
            }
            else {
                // 请求接口获取
                handler.postDelayed(() -> requestArpu(ReportUtils.getEventCount("key_arpu_retry_count")), 0);
            }
        }
        else {
            if (SdkPrefs.isEventHappened(config.initEvent)) {
                // 事件已经发生，直接初始化
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "InitConfigManager 对应的event: " + config.initEvent + " 已经发生，可直接通知宿主做初始化操作");
                }
                initSdk(config);
            }
            else {
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "InitConfigManager 走这里，说明拉取配置结果早于event发生，需要在SdkCore.onEvent()方法里处理");
                }
            }
        }
    }

    /**
     * Skipped once the do_init_first marker is set; the marker is only set when the task runs, so
     * a second call before that builds a new task, and while the activity is not resumed it
     * replaces the one parked in ReportGlobals.pendingTask.
     */
    public void initSdk(InitConfig config) {
        if (!SdkPrefs.isEventHappened("do_init_first")) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "当前没有初始化过tenjin，进行首次初始化，等待mainActivity resume");
            }
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    ReportGlobals.trackInit(config);
                    SdkPrefs.markEventHappened("do_init_first");
                    int initTotalCount = SdkPrefs.getInitTotalCount();
                    SdkPrefs.prefsStore.prefs.edit().putInt("key_init_total_count", ++initTotalCount).apply();
                    // 每天次数
                    int initDailyCount = SdkPrefs.getInitDailyCount();
                    SdkPrefs.setInitDailyCount(++initDailyCount);
                    // 最后初始化时间
                    long time = System.currentTimeMillis();
                    SdkPrefs.prefsStore.prefs.edit().putLong("key_init_time", time).apply();
                }
            };
            if (ReportGlobals.mainActivityResumed) {
                task.run();
            }
            else {
                ReportGlobals.pendingTask = task;
            }
        }
        else {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "已经初始化过tenjin，交给InitNextConfigManager处理非首次初始化");
            }
        }
    }

    /**
     * The prefixed arpu retry counter is set to retryCount + 1 right after dispatch, whatever the
     * reply turns out to be.
     */
    public final void requestArpu(int retryCount) {
        String url = RequestUrlBuilder.buildRequestUrl(ReportGlobals.context, "https://api.report.example/arpu?retryCount=" + retryCount);

        HttpRequest request = new HttpRequest(url, new JSONObject(), new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                if (responseJson.optInt("ret") == 200) {
                    JSONObject data = responseJson.optJSONObject("data");
                    if (data != null) {
                        ReportEventRecord eventRecord = ReportEventRecord.parse(data);
                        // The local receipt time is stamped so handleArpu can subtract the time
                        // already spent from the next interval, also when the saved strategy is
                        // reloaded later.
                        eventRecord.currentTime = System.currentTimeMillis();
                        SdkPrefs.saveArpuStrategy(eventRecord);
                        handleArpu(eventRecord);
                        return;
                    }
                }
                onArpuFailed();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                onArpuFailed();
            }
        });
        request.runGetAsync();

        SdkPrefs.prefsStore.putInt("key_event_happen_count_" + "key_arpu_retry_count", retryCount + 1);
    }

    /**
     * Each failure adds one to the stored fail count, and the 10th reports xh_tenjin_fail and
     * stops. Below that, the retry waits 30 + nextInt(30) seconds, i.e. 30 to 59 s; for example rd
     * 12 gives 42 000 ms.
     */
    public final void onArpuFailed() {
        int arpuFailCount = ReportUtils.getEventCount("key_arpu_fail_count");
        arpuFailCount += 1;
        SdkPrefs.prefsStore.putInt("key_event_happen_count_" + "key_arpu_fail_count", arpuFailCount);

        if (arpuFailCount >= 10) {
            // 直接走event上报
            ReportGlobals.reportEvent("xh_tenjin_fail", null, false);
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "InitConfigManager doLoadArpuStrategy error, 超过10次，不再请求");
            }
            return;
        }

        // 随机30秒到60秒
        Random random = new Random();
        int rd = random.nextInt(30);
        int nextTime = 30 + rd;
        if (ReportGlobals.config.isLogEnabled()) {
            Log.e("FunReportSdk", "InitConfigManager doLoadArpuStrategy error, " + nextTime + "秒后重试");
        }
        handler.postDelayed(() -> requestArpu(ReportUtils.getEventCount("key_arpu_retry_count")), nextTime * 1000L);
    }

    /**
     * Example: next 60 with currentTime stamped 20 s ago gives a delay of 40 000 ms; stamped 90 s
     * ago gives -30 000, clamped to 0. Math.abs treats a clock set backwards as elapsed time as
     * well.
     */
    public final void handleArpu(ReportEventRecord eventRecord) {
        InitConfig initConfig = SdkPrefs.getInitConfig();
        // Without a stored InitConfig the init or event action is skipped, but the loop below is
        // still scheduled.
        if (initConfig != null) {
            // 处理
            if ("init".equals(eventRecord.type)) {
                initSdk(initConfig);
                // 数据清除,清除之后,再次运行不会有问题
                eventRecord.type = "";
                eventRecord.event = "";
                SdkPrefs.saveArpuStrategy(eventRecord);
            }
            else if ("event".equals(eventRecord.type)) {
                // Event records make sure init tracking has run before the event itself is
                // tracked.
                if (!ReportGlobals.hasInitialized()) {
                    ReportGlobals.trackInit(initConfig);
                }
                ReportGlobals.trackEvent(eventRecord.event, null);
                // 数据清除,清除之后,再次运行不会有问题
                eventRecord.type = "";
                eventRecord.event = "";
                SdkPrefs.saveArpuStrategy(eventRecord);
            }
        }
        // 看是否需要循环，不需要就结束
        if (eventRecord.next < 0) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "InitConfigManager arpu策略next小于0 无需再请求该接口");
            }
            return;
        }
        // 看发生了多少次请求了，如果超过1000，就不再请求
        int count = ReportUtils.getEventCount("key_arpu_retry_count");
        // Checked against the stored request counter, not the fail count, so the loop stops for
        // good after a thousand requests.
        if (count > 1000) {
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "InitConfigManager arpu策略请求次数超过1000次，后续不再请求");
            }
            return;
        }
        // 获取距离请求的时间
        long currentTime = System.currentTimeMillis();
        long elapsed = Math.abs(currentTime - eventRecord.currentTime);
        // 单位设定为毫秒
        long delay = eventRecord.next * 1000L - elapsed;
        if (delay < 0) {
            delay = 0;
        }
        if (ReportGlobals.config.isLogEnabled()) {
            Log.e("FunReportSdk", "InitConfigManager 下次请求arpu策略时间(秒)" + delay / 1000);
        }
        handler.postDelayed(() -> requestArpu(ReportUtils.getEventCount("key_arpu_retry_count")), delay);
    }
}
