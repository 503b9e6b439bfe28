/*
 * Base of the MAX ad wrappers, keeping the SDK's MaxAd and the show's tid and time.
 */
package com.milavia.ad.sdk.channel.max.model;

import com.applovin.mediation.MaxAd;

/**
 * A loaded MAX ad, with the tid and time of its show once it is shown.
 */
public class MyMaxAd {

    public final MaxAd maxAd;
    private String tid;
    private String ts;

    public MyMaxAd(MaxAd maxAd) {
        this.maxAd = maxAd;
    }

    public MaxAd getMaxAd() {
        return maxAd;
    }

    /**
     * tid and ts stay null until a show sets them.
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
