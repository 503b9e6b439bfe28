/*
 * Collects one ad view's fields through setters and turns itself into JSON with getJson. Only ecpm
 * can be read back.
 */
package com.hjq.bean;

import com.google.gson.Gson;

/**
 * The record of one watched ad sent for its award: show (vsTs) and close (vfTs) times in ms, the
 * duration, the show id (tid), the ad's source, type, unit and revenue (ecpm). Unset fields are "".
 */
public class RewardBean {

    /**
     * Every field is a string, including times and ecpm, so numbers are quoted in the JSON, for
     * example "ecpm":"1.25".
     */
    private String vsTs = "";
    private String vfTs = "";
    private String vDur = "";
    private String tid = "";
    private String adSource = "";
    private String adType = "";
    private String ecpm = "";
    private String adUnitId = "";

    public void setVsTs(String vsTs) {
        this.vsTs = vsTs;
    }

    public void setVfTs(String vfTs) {
        this.vfTs = vfTs;
    }

    public void setvDur(String vDur) {
        this.vDur = vDur;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Gson uses the field names as JSON keys, so renaming a field changes what the server
     * receives. A new Gson is built on each call.
     */
    public String getJson() {
        return new Gson().toJson(this);
    }
}
