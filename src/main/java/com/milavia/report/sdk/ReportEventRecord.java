/*
 * Parses one JSON object into a record with type, event, next and currentTime. Through the opt
 * methods, missing text keys become empty strings and missing numbers become 0.
 */
package com.milavia.report.sdk;

import org.json.JSONObject;

public class ReportEventRecord {

    //类型
    public String type;
    //埋点名称
    public String event;
    public int next;
    public long currentTime;

    public static ReportEventRecord parse(JSONObject jsonObject) {
        ReportEventRecord reportEventRecord = new ReportEventRecord();
        reportEventRecord.type = jsonObject.optString("type");
        reportEventRecord.event = jsonObject.optString("event");
        reportEventRecord.next = jsonObject.optInt("next", 0);
        reportEventRecord.currentTime = jsonObject.optLong("currentTime", 0L);
        return reportEventRecord;
    }
}
