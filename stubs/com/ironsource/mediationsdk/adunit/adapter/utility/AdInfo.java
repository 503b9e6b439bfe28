/*
 * STAND-IN for IronSource LevelPlay (not served by the registries here): what a served ad is. The network is
 * "ironsource", its revenue 0.003 USD per impression, bid precision.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * The getters return these fixed values whatever was served, unlike LevelPlay, which reports the
 * actual impression.
 */
public class AdInfo {

    private final String adUnit;

    public AdInfo(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getAdNetwork() {
        return "ironsource";
    }

    public String getInstanceId() {
        return "0";
    }

    public String getInstanceName() {
        return "Bidding";
    }

    public String getPrecision() {
        return "BID";
    }

    public String getCountry() {
        return "US";
    }

    public String getAdUnit() {
        return adUnit;
    }

    public Double getRevenue() {
        return 0.003;
    }
}
