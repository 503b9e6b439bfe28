/*
 * Holds one row read from report_event: its row id, event key, timestamp and decoded extras, or
 * null when none were stored.
 */
package com.milavia.report.sdk;

import java.util.Map;

public class EventRecord {

    public long id;

    public String key;

    public long timestamp;

    public Map<String, Object> extras;

    public EventRecord(long id, String key, long timestamp, Map<String, Object> extras) {
        this.id = id;
        this.key = key;
        this.timestamp = timestamp;
        this.extras = extras;
    }
}
