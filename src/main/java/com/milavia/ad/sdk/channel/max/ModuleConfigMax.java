/*
 * Holds code-supplied settings for the MAX channel: an event listener, a banner refresh interval
 * and a sid-to-placement map. Builder.build fixes the listener and interval. The placement map can
 * be replaced at any time. It is guarded by its own lock, so loaders can read it while another
 * thread replaces it.
 */
package com.milavia.ad.sdk.channel.max;

import com.milavia.ad.sdk.ModuleAdConfig;

import java.util.HashMap;
import java.util.Map;

public class ModuleConfigMax extends ModuleAdConfig {

    private final Map<String, String> mSidPlacementMap = new HashMap<>();
    public final AdListener listener;
    /**
     * 0 means no interval was set. MaxBannerPidLoader then leaves the SDK's own refresh setting
     * alone.
     */
    public final int bannerIntervals;

    private ModuleConfigMax(Builder builder) {
        this.listener = builder.mListener;
        this.bannerIntervals = builder.mBannerIntervals;
    }

    public interface AdListener {

        void onAdLoaded(String sid, String pid, String type, double pcsRevenue, String pcsRevenueCrc, String ssp);

        void onAdShow(String pid, String type, String ssp);

        void onAdClick(String pid, String type, String ssp);

        void onAdRevenuePaid(String pid, String type, double revenue, String currencyCode);

        /**
         * Its result reaches loaders through MaxBasePidLoader.getCustomData.
         */
        String generateCustomData(String pid, String type);
    }

    public static class Builder {

        private AdListener mListener;
        private int mBannerIntervals;

        public Builder setAdListener(AdListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * 设置Max banner广告的自动刷新时间，只接受10~120之间的值，其他值被忽略
         *
         * @param seconds 自动刷新时间，单位s
         * @return this
         */
        public Builder setBannerRefreshIntervals(int seconds) {
            // An out-of-range value keeps the previous one. For example,
            // setBannerRefreshIntervals(30) followed by (5) leaves 30, and a lone (150) leaves 0.
            if (seconds < 10 || seconds > 120) {
                return this;
            }
            mBannerIntervals = seconds;
            return this;
        }

        public ModuleConfigMax build() {
            return new ModuleConfigMax(this);
        }
    }

    /**
     * 设置sid值，让广告为指定的placement
     *
     * @param sidPlacementMap sid值映射
     */
    public void setSidPlacementMap(Map<String, String> sidPlacementMap) {
        synchronized (mSidPlacementMap) {
            // The map is replaced, not merged. Passing null empties it.
            mSidPlacementMap.clear();
            if (sidPlacementMap != null) {
                mSidPlacementMap.putAll(sidPlacementMap);
            }
        }
    }

    public String getPlacementBySid(String sid) {
        synchronized (mSidPlacementMap) {
            // An unknown sid gives null, and callers then leave the placement unset.
            return mSidPlacementMap.get(sid);
        }
    }

}
