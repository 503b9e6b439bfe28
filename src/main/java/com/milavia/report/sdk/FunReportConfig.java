/*
 * Holds immutable settings for the reporting SDK, made only through the nested Builder. build
 * copies the builder's fields into a new config. It rejects an empty token or a missing main
 * activity class with a RuntimeException; the other fields may stay null or false.
 */
package com.milavia.report.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class FunReportConfig {

    private String token;

    private String mainProcessName;

    private boolean logEnabled;

    private boolean needClearEvents;

    private Class<? extends Activity> mainActivity;

    private FunReportCallback reportCallback;

    /**
     * Private, so instances come only from Builder.build.
     */
    private FunReportConfig() {
    }

    public Class<? extends Activity> getMainActivity() {
        return mainActivity;
    }

    public String getMainProcessName() {
        return mainProcessName;
    }

    public FunReportCallback getReportCallback() {
        return reportCallback;
    }

    public String getToken() {
        return token;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isNeedClearEvents() {
        return needClearEvents;
    }

    public static class Builder {

        private String token;

        private String mainProcessName;

        private boolean logEnabled;

        private boolean needClearEvents;

        private Class<? extends Activity> mainActivity;

        private FunReportCallback reportCallback;

        public Builder setReportCallback(FunReportCallback reportCallback) {
            this.reportCallback = reportCallback;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setMainProcessName(String mainProcessName) {
            this.mainProcessName = mainProcessName;
            return this;
        }

        /**
         * 是否打印日志
         *
         * @param logEnabled 是否开启日志，true表示开启
         */
        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * 是否清空本地事件数据
         */
        public Builder setNeedClearEvents(boolean needClearEvents) {
            this.needClearEvents = needClearEvents;
            return this;
        }

        public Builder setMainActivity(Class<? extends Activity> mainActivity) {
            this.mainActivity = mainActivity;
            return this;
        }

        public Builder() {
        }

        /**
         * Ignores the context and sets nothing, so it behaves like the no-argument constructor.
         */
        @Deprecated
        public Builder(Context context) {

        }

        public FunReportConfig build() {
            // TextUtils.isEmpty rejects both null and "".
            if (TextUtils.isEmpty(token)) {
                throw new RuntimeException("token 不能为空");
            }
            if (mainActivity == null) {
                throw new RuntimeException("mainActivity 不能为null");
            }
            FunReportConfig config = new FunReportConfig();
            config.token = token;
            // May be null; when passed to ReportUtils.isMainProcess, null means the bare package
            // name is the main process.
            config.mainProcessName = mainProcessName;
            config.logEnabled = logEnabled;
            config.needClearEvents = needClearEvents;
            config.mainActivity = mainActivity;
            config.reportCallback = reportCallback;
            return config;
        }
    }
}
