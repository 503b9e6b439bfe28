/*
 * STAND-IN for AppLovin MAX (not served by the registries here): revenue listener.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {

    void onAdRevenuePaid(MaxAd ad);
}
