/*
 * Wraps OkHttp's asynchronous calls. call enqueues a request and turns any status outside 2xx into
 * an IOException. It runs the method's Body reader on OkHttp's worker thread and sends every
 * failure to listener.onFail. Each public method supplies its own Body, and all results go out
 * through deliver. The response is closed as soon as the reader returns, so a reader must finish
 * with the body before it returns.
 */
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.common.ClientInfo;
import app.log.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

/**
 * Requests to the app server. Results reach the listener on the main thread, and not at all once
 * the lifecycle owner (if any) is destroyed.
 */
public final class EasyHttp {

    /**
     * One handler on the main looper serves every delivery.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Reads a successful response on OkHttp's worker thread. It may throw, and any exception it
     * throws becomes onFail.
     */
    private interface Body {
        void read(Call call, Response response) throws Exception;
    }

    private static void deliver(LifecycleOwner owner, Runnable result) {
        MAIN.post(() -> {
            // The state is checked when the posted runnable runs, not when the reply arrived, so
            // an owner destroyed in the meantime gets nothing.
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                result.run();
            }
        });
    }

    private static <T> void call(LifecycleOwner owner, Request request, OnHttpListener<T> listener, Body body) {
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(owner, () -> listener.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the throw for a
                // bad status.
                try (Response closing = response) {
                    if (!response.isSuccessful()) {
                        // For example, a 500 reply fails with the IOException "HTTP 500" and its
                        // body is never read.
                        throw new IOException("HTTP " + response.code());
                    }
                    body.read(call, response);
                } catch (Exception e) {
                    // Also catches whatever the reader throws, such as a failed decrypt, a Gson
                    // error or a ResultException.
                    deliver(owner, () -> listener.onFail(e));
                }
            }
        });
    }

    /**
     * POSTs json, framed and encrypted, to the server path with the device params; the reply's
     * data is read as dataType. A reply with a code other than 0 fails with a ResultException.
     */
    public static <T> void post(LifecycleOwner owner, String path, String json, Type dataType, OnHttpListener<HttpData<T>> listener) {
        EasyConfig config = EasyConfig.getInstance();
        Request request = new Request.Builder()
                .url(config.getServer() + path + "?data=" + ClientInfo.buildDeviceParams())
                .post(ClientInfo.buildRequestBody(json))
                .build();
        call(owner, request, listener, (call, response) -> {
            String text = ClientInfo.decryptResponse(response.body().string());
            Logger.debug(config.getLogTag(), ClientInfo.getRequestPath(call) + " <- " + text);
            // T is erased at run time, so TypeToken builds the full type instead: passing
            // UserDetailBean.class gives HttpData<UserDetailBean>.
            HttpData<T> data = new Gson().fromJson(text, TypeToken.getParameterized(HttpData.class, dataType).getType());
            // Code 0 is the only success. For example, a reply with code 1 and msg "Not IBU"
            // reaches onFail as ResultException("Not IBU").
            if (data.getCode() != 0) {
                throw new ResultException(data.getMsg());
            }
            // Posted from inside the reader, so onSucceed runs only after the body has been parsed
            // and checked.
            deliver(owner, () -> listener.onSucceed(data));
        });
    }

    /**
     * GETs the url's text, decrypted when it is framed.
     */
    public static void get(String url, OnHttpListener<String> listener) {
        // No owner is given, so the result is delivered even after the caller's screen has gone.
        call(null, new Request.Builder().url(url).build(), listener, (call, response) -> {
            String text = ClientInfo.decryptResponse(response.body().string());
            deliver(null, () -> listener.onSucceed(text));
        });
    }

    /**
     * Saves the url's bytes to the file.
     */
    public static void download(String url, File file, OnHttpListener<File> listener) {
        call(null, new Request.Builder().url(url).build(), listener, (call, response) -> {
            // Creates any missing parent folders; if they already exist, mkdirs returns false and
            // nothing else happens.
            file.getParentFile().mkdirs();
            try (okio.BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                // writeAll streams the body into the file, so a large download is not held in
                // memory; the sink is closed before success is delivered.
                sink.writeAll(response.body().source());
            }
            deliver(null, () -> listener.onSucceed(file));
        });
    }
}
