/*
 * Sends one GET or POST on the shared pool with JSON headers and an optional JSON body. A 200
 * reply must be a JSON object and goes to onSuccess. Any other code goes to onError with that code
 * and "Network Error", and an I/O or JSON failure goes to onError(0, message). The callback is
 * posted to the main thread through postToMain, which lets a request deliver only once.
 * ReportGlobals.config must already be set by FunReportSdk.init, because every path reads its log
 * switch.
 */
package com.milavia.report.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-shot JSON request. It runs on a shared pool and delivers at most one callback on the main
 * thread, so long work inside a callback blocks the UI thread.
 */
public class HttpRequest {

    /**
     * A cached pool creates threads on demand and reuses idle ones. The number of requests running
     * at once is not capped.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The target address is fixed per request.
     */
    public final String url;
    public final JSONObject objectParams;
    public final JSONArray arrayParams;

    /**
     * Cleared by postToMain after its first use, which is what limits each instance to one
     * delivery.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always invoked on the main thread, never on the pool thread.
     */
    public final ResponseCallback callback;

    public interface ResponseCallback {
        void onSuccess(JSONObject jsonObject);

        void onError(int responseCode, String error);
    }

    /**
     * Each constructor sets exactly one of arrayParams and objectParams. POST sends whichever is
     * set, and with a null one the body is empty.
     */
    public HttpRequest(String url, JSONArray params, ResponseCallback callback) {
        // objectParams is set to null, so POST sends the array.
        this.url = url;
        this.arrayParams = params;
        this.objectParams = null;
        this.callback = callback;
    }

    public HttpRequest(String url, JSONObject params, ResponseCallback callback) {
        this.url = url;
        this.objectParams = params;
        this.arrayParams = null;
        this.callback = callback;
    }

    // the result is delivered only once; the handler is released afterwards
    public final void postToMain(Runnable task) {
        // The first call posts the task; every later call finds the handler null and drops its
        // task.
        if (mainHandler != null) {
            mainHandler.post(task);
        }
        mainHandler = null;
    }

    /**
     * Calling this twice on one instance delivers only the first result, because postToMain drops
     * the handler after the first post.
     */
    public void runGetAsync() {
        // Runs sendGet on the pool and returns at once. The result arrives later through the
        // callback.
        executor.execute(this::sendGet);
    }

    /**
     * Blocks for up to 30 s per phase, so it is meant to run on the pool, as runGetAsync does.
     */
    public final void sendGet() {
        try {
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            // The 30 s limit applies to connecting, and separately to each blocking read.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("connection", "keep-alive");
            connection.setRequestProperty("Content-Encoding", "identity");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");

            HashMap<String, String> headers = new HashMap<>();
            for (Map.Entry<String, String> headEntry : headers.entrySet()) {
                connection.setRequestProperty(headEntry.getKey(), headEntry.getValue());
            }

            // The request is sent here. getResponseCode then waits for the reply.
            connection.connect();

            // Only 200 counts as success. Other 2xx codes such as 204 go to onError with that
            // code.
            int responseCode = connection.getResponseCode();
            Runnable task;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // The body is read in full before parsing, and only for code 200.
                String response = ReportUtils.readStream(connection.getInputStream());
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "=========JsonObjectRequest GET requestUrl = " + url + ", response = " + response);
                }
                // A success body that is not a JSON object throws here and ends in onError(0,
                // ...).
                JSONObject responseObj = new JSONObject(response);
                task = () -> callback.onSuccess(responseObj);
            } else {
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "=========JsonObjectRequest GET requestUrl = " + url + ", responseCode = " + responseCode);
                }
                task = () -> callback.onError(responseCode, "Network Error");
            }
            // Posted only after the whole body is parsed, so onSuccess always receives a complete
            // object.
            postToMain(task);
        } catch (IOException | JSONException e) {
            // Both a failed connection and an unparsable body end here with code 0.
            e.printStackTrace();
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "=========JsonObjectRequest GET error = " + e.getMessage());
            }
            // If the URL is malformed, the message comes from the MalformedURLException, a kind of
            // IOException.
            postToMain(() -> callback.onError(0, e.getMessage()));
        }
    }

    public void runPostAsync() {
        // Runs sendPost on the pool, with the same single-delivery rule as runGetAsync.
        executor.execute(this::sendPost);
    }

    /**
     * Same flow as sendGet, except that a body is written before the reply is read.
     */
    public final void sendPost() {
        try {
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            // Output is enabled so getOutputStream can be used for the body.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("connection", "keep-alive");
            connection.setRequestProperty("Content-Encoding", "identity");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");

            HashMap<String, String> headers = new HashMap<>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            connection.connect();

            // The body is written before getResponseCode, which completes the request and waits
            // for the reply.
            OutputStream os;
            // The array takes precedence, although each constructor sets only one of the two. With
            // neither set, no body is written.
            if (arrayParams != null) {
                os = connection.getOutputStream();
                // The body is encoded as UTF-8, matching the Charset header.
                OutputStreamWriter osr = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                osr.write(arrayParams.toString());
                osr.flush();
                osr.close();
                os.close();
            } else if (objectParams != null) {
                os = connection.getOutputStream();
                OutputStreamWriter osr = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                osr.write(objectParams.toString());
                osr.flush();
                osr.close();
                os.close();
            }

            // The body is logged after it has been sent, and only while logging is on.
            if (ReportGlobals.config.isLogEnabled()) {
                if (arrayParams != null) {
                    Log.e("FunReportSdk", "=========JsonObjectRequest POST requestUrl = " + url + ", jsonArrayParams = " + arrayParams);
                }
                if (objectParams != null) {
                    Log.e("FunReportSdk", "=========JsonObjectRequest POST requestUrl = " + url + ", jsonObjectParams = " + objectParams);
                }
            }

            int responseCode = connection.getResponseCode();
            Runnable task;
            // Success requires exactly 200, as in sendGet.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String response = ReportUtils.readStream(connection.getInputStream());
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "=========JsonObjectRequest POST requestUrl = " + url + ", response = " + response);
                }
                JSONObject responseObj = new JSONObject(response);
                task = () -> callback.onSuccess(responseObj);
            } else {
                if (ReportGlobals.config.isLogEnabled()) {
                    Log.e("FunReportSdk", "=========JsonObjectRequest POST requestUrl = " + url + ", responseCode = " + responseCode);
                }
                task = () -> callback.onError(responseCode, "Network Error");
            }
            postToMain(task);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (ReportGlobals.config.isLogEnabled()) {
                Log.e("FunReportSdk", "=========JsonObjectRequest POST  requestUrl = " + url + ", error = " + e.getMessage());
            }
            // The message comes from the exception and may be null.
            postToMain(() -> callback.onError(0, e.getMessage()));
        }
    }
}
