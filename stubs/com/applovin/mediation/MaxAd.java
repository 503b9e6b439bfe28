/*
 * STAND-IN for AppLovin MAX (not served by the registries here): one served ad. The network is
 * "AppLovin", the placement is the ad unit id, and every impression is worth 0.002 USD
 * (estimated).
 */
package com.applovin.mediation;

/**
 * MAX declares MaxAd as an interface, with no public constructor.
 */
public class MaxAd {

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0.002;
    }

    public String getRevenuePrecision() {
        return "estimated";
    }
}
