/*
 * Reads the advertising id from the report SDK's globals, where FunReportSdk.init stores it after
 * a background fetch.
 */
package com.milavia.ad.sdk.internal.api.utils;

import com.milavia.report.sdk.ReportGlobals;

/**
 * What the host app already knows about the device.
 */
public class HostAppInfo {

    /**
     * The advertising id the report SDK fetched, or null before it has one.
     */
    public static String getGaid() {
        return ReportGlobals.gaid;
    }
}
