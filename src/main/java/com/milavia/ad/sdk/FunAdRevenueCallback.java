/*
 * Takes a format name and a revenue amount as a double.
 */
package com.milavia.ad.sdk;

/**
 * Receives the revenue of each paid ad impression.
 */
public interface FunAdRevenueCallback {

    void onRevenueCallback(String adFormat, double adValue);
}
