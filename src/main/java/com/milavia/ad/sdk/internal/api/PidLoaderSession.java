/*
 * Ties one load request to the sid it was made for, so the loader's load callbacks report that sid
 * back to the host.
 */
package com.milavia.ad.sdk.internal.api;

/**
 * One load request of a loader, with the sid it was made for.
 */
public class PidLoaderSession<A> {

    public static class SidSessionMeta {

        /**
         * Set once when load starts and read by onError and onLoaded to name the request in host
         * callbacks.
         */
        public final String sid;

        SidSessionMeta(String sid) {
            this.sid = sid;
        }
    }

    private final SidSessionMeta meta;

    PidLoaderSession(String sid) {
        meta = new SidSessionMeta(sid);
    }

    public SidSessionMeta getLoadSidSessionMeta() {
        return meta;
    }
}
