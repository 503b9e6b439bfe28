/*
 * Wraps the slot id that FunAdSdk.loadAd looks up; the id cannot change after construction.
 */
package com.milavia.ad.sdk;

/**
 * One load request. Its sid picks the configured pid and becomes the session's sid.
 */
public class FunAdSlot {

    private final String sid;

    public FunAdSlot(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}
