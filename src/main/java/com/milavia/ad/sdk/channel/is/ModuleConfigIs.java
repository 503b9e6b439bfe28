/*
 * Built through its Builder and read by the IronSource loaders; its listener uses the MAX
 * channel's AdListener type.
 */
package com.milavia.ad.sdk.channel.is;

import com.milavia.ad.sdk.ModuleAdConfig;
import com.milavia.ad.sdk.channel.max.ModuleConfigMax;

import java.util.HashMap;
import java.util.Map;

/**
 * Host settings of the IronSource channel: its listener and the sid-to-placement map.
 */
public class ModuleConfigIs extends ModuleAdConfig {

    private final Map<String, String> mSidPlacementMap = new HashMap<>();
    /**
     * Null if the builder's setAdListener was never called.
     */
    public final ModuleConfigMax.AdListener listener;

    private ModuleConfigIs(Builder builder) {
        this.listener = builder.mListener;
    }

    public static class Builder {

        private ModuleConfigMax.AdListener mListener;

        public Builder setAdListener(ModuleConfigMax.AdListener listener) {
            this.mListener = listener;
            return this;
        }

        public ModuleConfigIs build() {
            return new ModuleConfigIs(this);
        }
    }

    /**
     * Returns null for an unmapped sid.
     */
    public String getPlacementBySid(String sid) {
        // Reads lock the map itself, so a lookup never overlaps other code that locks the same
        // map.
        synchronized (mSidPlacementMap) {
            return mSidPlacementMap.get(sid);
        }
    }
}
