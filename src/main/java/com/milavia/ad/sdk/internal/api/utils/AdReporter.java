/*
 * Builds one parameter map per ad event and stores it through EventReporter with the current time.
 * Every event carries the unit's id, type and platform. A subclass can add per-ad fields by
 * overriding onReport.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.util.Pair;

import com.milavia.report.sdk.EventReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores each ad event of one ad unit in the report SDK's event store as "xh_ad_" + event, with
 * the unit, its type, its platform and what the channel adds for the ad.
 */
public class AdReporter<A> {

    private final String pid;
    private final String pidType;
    private final String sspType;

    public AdReporter(String pid, String pidType, String sspType) {
        this.pid = pid;
        this.pidType = pidType;
        this.sspType = sspType;
    }

    /**
     * Channel fields of the ad, or null for none.
     */
    protected List<Pair<String, Object>> onReport(A ad, String event) {
        // The default adds no fields. Subclasses return name/value pairs taken from the ad, which
        // may be null for load-start and load-error events.
        return null;
    }

    public final void report(A ad, String event, Map<String, ?> extra) {
        // The base fields go in first, then the extras, then the channel fields, so each later
        // source overrides a key used by an earlier one.
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("type", pidType);
        params.put("ssp", sspType);
        if (extra != null) {
            params.putAll(extra);
        }
        List<Pair<String, Object>> fields = onReport(ad, event);
        if (fields != null) {
            for (Pair<String, Object> field : fields) {
                params.put(field.first, field.second);
            }
        }
        // The event time is taken here when the event is stored, not when the channel fired it.
        EventReporter.recordEvent("xh_ad_" + event, System.currentTimeMillis(), params);
    }
}
