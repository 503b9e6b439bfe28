/*
 * One shared listener records what each loaded ad served, keyed by unit id, and lets later
 * paid-revenue events update that record. It also forwards show and click events to the analytics
 * reporter. Every method that touches the map is synchronized on the single instance. Show and
 * click reporting does not touch the map and is not synchronized.
 */
package com.nxtech.app.ads.adsmodule.listener;

import android.os.Bundle;

import app.config.EventReporter;

import com.milavia.ad.sdk.channel.max.ModuleConfigMax;
import com.nxtech.app.ads.adsmodule.bean.AdInfos;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's listener of the ad channels: keeps what each loaded ad unit served, by unit id, and
 * reports shows and clicks to analytics and the report SDK's ad counts.
 */
public class ImpFunAdSdkModuleMaxAd implements ModuleConfigMax.AdListener {

    private static final ImpFunAdSdkModuleMaxAd INSTANCE = new ImpFunAdSdkModuleMaxAd();

    /**
     * Keyed by pid. A second load of the same unit replaces the earlier entry, and an entry stays
     * until removeAdInfo is called for it.
     */
    private final Map<String, AdInfos> adInfos = new HashMap<>();

    public static ImpFunAdSdkModuleMaxAd getInstance() {
        return INSTANCE;
    }

    public synchronized AdInfos getAdInfoByKey(String adId) {
        return adInfos.get(adId);
    }

    public synchronized int getInfoMapSize() {
        return adInfos.size();
    }

    public synchronized void removeAdInfo(String adId) {
        adInfos.remove(adId);
    }

    @Override
    public synchronized void onAdLoaded(String sid, String pid, String type, double pcsRevenue, String pcsRevenueCrc, String ssp) {
        // The ssp becomes the network and pcsRevenue the starting revenue. The sid and the revenue
        // checksum are not kept.
        adInfos.put(pid, new AdInfos(ssp, type, pid, pcsRevenue));
    }

    /**
     * Show and click events carry the same two parameters: network_name, taken from ssp, and
     * ad_type.
     */
    private static void report(String event, String network, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("network_name", network);
        bundle.putString("ad_type", type);
        EventReporter.logEvent(event, bundle);
    }

    @Override
    public void onAdShow(String pid, String type, String ssp) {
        report("msdk_ad_show_success", ssp, type);
    }

    @Override
    public void onAdClick(String pid, String type, String ssp) {
        report("msdk_ad_click", ssp, type);
    }

    @Override
    public synchronized void onAdRevenuePaid(String pid, String type, double revenue, String currencyCode) {
        // Revenue for a unit that was never recorded, or has already been removed, is ignored.
        AdInfos info = adInfos.get(pid);
        if (info != null) {
            info.setRevenue(revenue);
        }
    }

    @Override
    public String generateCustomData(String pid, String type) {
        return null;
    }
}
