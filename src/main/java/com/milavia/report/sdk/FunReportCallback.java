package com.milavia.report.sdk;

/**
 * Host callback of the report SDK.
 */
public interface FunReportCallback {

    /**
     * The server identified this user as a paid (IBU) user.
     */
    void onPaidUserIdentified();
}
