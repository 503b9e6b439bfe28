/*
 * STAND-IN for IronSource LevelPlay (not served by the registries here): the static SDK. init takes the app key
 * (loads before it fail); loads answer at once on the main thread with an ad; shows put up the
 * stand-in full-screen ad (opened and shown with its AdInfo, a tap is a click, dismissing it is the
 * close, after the reward for a rewarded video). The rewarded server parameters set for a show are
 * kept until cleared. Only the calls the app makes.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

import java.util.HashMap;
import java.util.Map;

import standin.FullScreenAd;

public class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL, REWARDED_VIDEO, BANNER
    }

    private static String appKey;
    private static String userId;
    private static Activity activity;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static AdInfo interstitial;
    private static AdInfo rewardedVideo;

    /**
     * The server parameters of the next rewarded show.
     */
    public static final Map<String, String> rewardedVideoServerParameters = new HashMap<>();

    /**
     * Drops the listener, so nothing here calls RewardedVideoManualListener, whereas IronSource
     * registers it.
     */
    public static void setManualLoadRewardedVideo(RewardedVideoManualListener listener) {
    }

    /**
     * This and shouldTrackNetworkState do nothing here, unlike IronSource.
     */
    public static void setAdaptersDebug(boolean enabled) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * The listed ad units are ignored, while IronSource initializes only the ones it is given.
     */
    public static void init(Activity initActivity, String key, AD_UNIT... adUnits) {
        activity = initActivity;
        appKey = key;
    }

    private static IronSourceError notInitialized() {
        return new IronSourceError(508, "init() had failed or was not called");
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        FullScreenAd.post(() -> {
            if (appKey == null || appKey.isEmpty()) {
                interstitialListener.onAdLoadFailed(notInitialized());
                return;
            }
            interstitial = new AdInfo("interstitial");
            interstitialListener.onAdReady(interstitial);
        });
    }

    public static boolean isInterstitialReady() {
        return interstitial != null;
    }

    /**
     * With no ready ad, this still shows the dialog and reports a null AdInfo, where IronSource
     * calls onAdShowFailed. A show never fails here.
     */
    public static void showInterstitial(String placement) {
        AdInfo info = interstitial;
        interstitial = null;
        LevelPlayInterstitialListener listener = interstitialListener;
        FullScreenAd.show(activity, "IronSource interstitial " + placement,
                () -> listener.onAdClicked(info), () -> listener.onAdClosed(info));
        listener.onAdOpened(info);
        listener.onAdShowSucceeded(info);
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void loadRewardedVideo() {
        FullScreenAd.post(() -> {
            if (appKey == null || appKey.isEmpty()) {
                rewardedListener.onAdLoadFailed(notInitialized());
                return;
            }
            rewardedVideo = new AdInfo("rewarded_video");
            rewardedListener.onAdReady(rewardedVideo);
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideo != null;
    }

    /**
     * As with interstitials, a show with no ready ad goes ahead with a null AdInfo, where
     * IronSource reports onAdShowFailed.
     */
    public static void showRewardedVideo(String placementName) {
        AdInfo info = rewardedVideo;
        rewardedVideo = null;
        LevelPlayRewardedVideoManualListener listener = rewardedListener;
        Placement placement = new Placement(placementName);
        FullScreenAd.show(activity, "IronSource rewarded video " + placementName,
                () -> listener.onAdClicked(placement, info), () -> {
                    listener.onAdRewarded(placement, info);
                    listener.onAdClosed(info);
                });
        listener.onAdOpened(info);
    }

    public static void setRewardedVideoServerParameters(Map<String, String> parameters) {
        rewardedVideoServerParameters.putAll(parameters);
    }

    public static void clearRewardedVideoServerParameters() {
        rewardedVideoServerParameters.clear();
    }
}
