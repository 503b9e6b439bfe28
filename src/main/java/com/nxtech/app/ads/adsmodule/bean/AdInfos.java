/*
 * Holds what one ad unit served. The network, type and unit id are fixed when the object is made.
 * The revenue starts as the value known at load time and can be overwritten later.
 */
package com.nxtech.app.ads.adsmodule.bean;

/**
 * What a loaded ad unit served: its network, ad type, unit id and revenue.
 */
public class AdInfos {

    private final String networkType;
    private final String adType;
    private final String aid;
    /**
     * Not final because setRevenue replaces the load-time value when paid revenue is reported for
     * the unit.
     */
    private double revenue;

    public AdInfos(String networkType, String adType, String aid, double revenue) {
        this.networkType = networkType;
        this.adType = adType;
        this.aid = aid;
        this.revenue = revenue;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getAdType() {
        return adType;
    }

    public String getAid() {
        return aid;
    }

    public double getRevenue() {
        return revenue;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }
}
