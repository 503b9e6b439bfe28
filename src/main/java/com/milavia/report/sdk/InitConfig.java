/*
 * Plain holders for the init config and the follow-up next config, each filled from a JSON object
 * with opt getters, so absent fields fall back to defaults instead of throwing.
 */
package com.milavia.report.sdk;

import org.json.JSONObject;

/**
 * 初始化配置
 */
public class InitConfig {

    public static class NextConfig {
        public double rate;
        public int every;
        public int total;
        public long requestTime;  // 请求时间

        /**
         * Missing numbers become 0; request_time is the field InitNextConfigManager adds before
         * calling parse.
         */
        public static NextConfig parse(JSONObject json) {
            NextConfig nextConfig = new NextConfig();
            nextConfig.rate = json.optDouble("rate", 0);
            nextConfig.every = json.optInt("every", 0);
            nextConfig.total = json.optInt("total", 0);
            nextConfig.requestTime = json.optLong("request_time", 0);
            return nextConfig;
        }
    }

    public String appKey;
    public String initEvent;
    public String initType;
    public String conversionEvent;
    public String conversionName;
    public String conversionType;
    public int googleV3;

    public static InitConfig parse(JSONObject json) {
        InitConfig config = new InitConfig();
        // optString yields an empty string for absent keys, so no string field is null after
        // parse.
        config.appKey = json.optString("app_key");
        config.initEvent = json.optString("init");
        config.initType = json.optString("init_type");
        config.conversionEvent = json.optString("conversion");
        config.conversionName = json.optString("conversion_name");
        config.conversionType = json.optString("conversion_type");
        config.googleV3 = json.optInt("googlev3", 0);
        return config;
    }

    /**
     * True when either the init or the conversion type is "arpu"; this selects the arpu branch in
     * InitConfigManager.handleInitConfig.
     */
    public boolean isArpu() {
        return "arpu".equals(initType) || "arpu".equals(conversionType);
    }

}
