/*
 * Base class with empty hooks for one rewarded ad's show, close and error events. Callers override
 * only the hooks they need.
 */
package com.nxtech.app.ads.adsmodule.listener;

/**
 * Hears one rewarded ad: shown (with the show's tid as adPlacementInfo and its time as
 * adTimeStamp), closed, or failed.
 */
public class RewardShowCallback {

    public void onAdShow(String adName, String adSource, String adId, String adPlacementInfo, String adTimeStamp) {
    }

    public void onAdClose(String adName, String adSource, String adId) {
    }

    public void onAdError(String errorMsg) {
    }
}
