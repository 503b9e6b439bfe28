/*
 * Wraps one loaded IronSource ad together with its per-show state.
 */
package com.milavia.ad.sdk.channel.is.model;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/**
 * A loaded IronSource ad, the Activity it is shown on, and the tid and time of its show.
 */
public class MyIsAd {

    public final AdInfo adInfo;
    /**
     * Held from bindActivity until tryRelease.
     */
    private Activity activity;
    private String tid;
    private String ts;

    public MyIsAd(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getIsAd() {
        return adInfo;
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Drops the Activity; a second call does nothing.
     */
    public void tryRelease() {
        activity = null;
    }

    /**
     * Recorded when the ad is shown and read back through getTid and getTs; both stay null until
     * then.
     */
    public void setExtraInfo(String tid, String ts) {
        this.tid = tid;
        this.ts = ts;
    }

    public String getTid() {
        return tid;
    }

    public String getTs() {
        return ts;
    }
}
