/*
 * Base class for the report SDK tests. Before each test it starts a MockWebServer, records every
 * request in requests, and answers each path with the reply from replies. It also resets the SDK's
 * statics to this test's application and points RequestUrlBuilder at the server. Subclasses then
 * call init with a config built from config(). await runs the paused main looper while background
 * threads and the server make progress.
 */
package com.milavia.report.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the report SDK as a host does, against a local peer that answers each path with the JSON
 * set in {@link #replies} (default {"ret":0}) and keeps every request it got.
 */
public abstract class ReportTestSupport {

    protected final MockWebServer server = new MockWebServer();
    /**
     * Replies keyed by encoded path, for example "/tinit". Concurrent collections are used because
     * the server thread reads them while the test thread writes or reads them.
     */
    protected final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    protected Application app;

    @Before
    public void startPeer() throws Exception {
        // Records the request first, so even a path with no reply set is visible to requestsTo.
        // The lookup matches the path only; query parameters are ignored.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse reply = replies.get(request.getRequestUrl().encodedPath());
                return reply != null ? reply : json("{\"ret\":0}");
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The statics are reset before the server URL is set, so no SDK object can keep the
        // previous test's application or database.
        freshStatics(app);
        RequestUrlBuilder.server = server.url("").toString().replaceAll("/$", "");
    }

    /**
     * Statics outlive a Robolectric test: point them at this test's application, as a new process
     * would start.
     */
    public static void freshStatics(Application app) {
        ReportGlobals.context = app;
        SdkPrefs.prefsStore.prefs = app.getSharedPreferences("report_ad_counter", 0);
        // Clearing these singletons and counters makes the next getInstance, handler or retry
        // start from scratch, as in a new process.
        ReportDatabaseHelper.instance = null;
        EventReporter.handler = null;
        EventReporter.lastReportTime = 0;
        ReportGlobals.pendingTask = null;
        ReportGlobals.mainActivityResumed = false;
        InitNextConfigManager.instance.retryCount = 0;
        InitConfigManager.instance.referrerAttempts = 0;
        IbuConfigLoader.instance.loading = false;
    }

    @After
    public void stopPeer() throws Exception {
        server.shutdown();
    }

    protected static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    protected FunReportConfig.Builder config() {
        // The token "tok" is what FunReportSdkTest expects in the tk query parameter. Setting a
        // plain Activity as the main activity makes every built Activity count as the main one.
        return new FunReportConfig.Builder().setToken("tok").setLogEnabled(true).setMainActivity(Activity.class);
    }

    protected void init(FunReportConfig config) {
        FunReportSdk.getInstance().init(app, config);
    }

    /**
     * Runs the main looper, moving the clock on by stepMillis each round, until done holds.
     */
    protected static void await(long stepMillis, BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds. The short sleep lets SDK threads and the server answer between
        // rounds, so with a step of 100 the clock can move up to 100 s before the test fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis));
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    protected List<RecordedRequest> requestsTo(String path) {
        // Returns a filtered snapshot, so later requests do not change the list a test is
        // indexing.
        List<RecordedRequest> found = new CopyOnWriteArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    protected int storedEvents() {
        // Counts the rows still waiting in the report_event table.
        return (int) android.database.DatabaseUtils.queryNumEntries(
                ReportDatabaseHelper.getInstance(app).getDatabase(), "report_event");
    }
}
