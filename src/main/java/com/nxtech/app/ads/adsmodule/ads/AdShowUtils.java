/*
 * Singleton that the game calls to run three ad slots through FunAdSdk. Each slot is loaded on
 * demand through load, which wraps FunAdSdk.loadAd and calls back on success or failure. The
 * rewarded ad is shown after a load when none is ready, and the next one is pre-cached when it
 * closes. The banner and native card each get a fresh FrameLayout added to the activity's content
 * view. The old container is removed and its ad destroyed before a new one is placed, so at most
 * one of each is on screen.
 */
package com.nxtech.app.ads.adsmodule.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.FunAdLoadListener;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.nxtech.app.ads.adsmodule.bean.AdInfos;
import com.nxtech.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.nxtech.app.ads.adsmodule.listener.RewardShowCallback;

import java.util.Map;

/**
 * The app's ads by slot: the rewarded ad ("reward"), the banner ("banner") at the bottom of the
 * screen and the native card ("native") placed on the screen.
 */
public class AdShowUtils {

    private static final AdShowUtils INSTANCE = new AdShowUtils();
    private static final String REWARD = "reward";
    private static final String BANNER = "banner";
    private static final String NATIVE = "native";

    /**
     * True while an ad plays, so the game's own sounds stay off.
     */
    private static boolean playsStopped;

    /**
     * The containers currently placed by showBanner and showNative, or null when none is placed.
     */
    private FrameLayout banner;
    private FrameLayout nativeCard;

    public static AdShowUtils getInstance() {
        return INSTANCE;
    }

    public static void stopPlayAds(boolean stop) {
        playsStopped = stop;
    }

    public static boolean isPlayStopped() {
        return playsStopped;
    }

    private static String unitOf(String sid) {
        // Looks up the unit id configured for a sid. An unconfigured sid gives "".
        Ssp.Pid pid = FunAdSdk.getFunAdConfig().slots.get(sid);
        return pid == null ? "" : pid.pid;
    }

    /**
     * onLoaded must not be null. onError may be null, and then a failed load is silently dropped.
     */
    private static void load(Activity activity, String sid, Runnable onLoaded, RewardShowCallback onError) {
        FunAdSdk.loadAd(activity, new FunAdSlot(sid), new FunAdLoadListener() {
            @Override
            public void onAdLoaded(String loadedSid) {
                onLoaded.run();
            }

            @Override
            public void onError(String loadedSid, int code, String message) {
                if (onError != null) {
                    onError.onAdError(message);
                }
            }
        });
    }

    public void preCacheAD(Activity activity) {
        // Loads a rewarded ad only when the SDK has finished init and none is already ready.
        if (activity != null && FunAdSdk.isSdkInitializeComplete() && !FunAdSdk.isAdReady(REWARD)) {
            load(activity, REWARD, () -> { }, null);
        }
    }

    /**
     * Shows the rewarded ad, loading it first when none is ready; the next one is loaded once it
     * closes.
     */
    public void showAd(Activity activity, RewardShowCallback callback) {
        if (!FunAdSdk.isAdReady(REWARD)) {
            // After a successful load, showAd is entered again and takes the ready branch. A
            // failed load goes to callback.onAdError.
            load(activity, REWARD, () -> showAd(activity, callback), callback);
            return;
        }
        String adId = unitOf(REWARD);
        AdInfos info = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(adId);
        // The ad network's name, or "" when no ad info is known for the unit id.
        String source = info == null ? "" : info.getNetworkType();
        FunAdSdk.showAd(activity, null, REWARD, new FunAdInteractionListener() {
            @Override
            public void onAdShow(String sid, Map<String, String> ext) {
                // A null ext gives "" for tid and p_ts. An ext without those keys gives null for
                // them.
                callback.onAdShow(REWARD, source, adId, ext == null ? "" : ext.get("tid"), ext == null ? "" : ext.get("p_ts"));
            }

            @Override
            public void onAdClicked(String sid, Map<String, String> ext) {
            }

            @Override
            public void onAdClose(String sid) {
                // Close and show error both switch the game's sounds back on before notifying the
                // callback.
                stopPlayAds(false);
                callback.onAdClose(REWARD, source, adId);
                // Starts loading the next rewarded ad, so the following showAd can play without
                // waiting.
                preCacheAD(activity);
            }

            @Override
            public void onAdError(String sid, int code, String message) {
                stopPlayAds(false);
                callback.onAdError(message);
            }

            @Override
            public void onRewardedVideo(String sid, Map<String, String> ext) {
            }
        });
    }

    /**
     * Adds a full-width container to the activity's content view with a height and top margin
     * converted from dp. For example, heightDp 50 at density 2.0 gives 100 px, and heightDp 0
     * gives WRAP_CONTENT.
     */
    private static FrameLayout place(Activity activity, int heightDp, int gravity, int topMarginDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.topMargin = Math.round(topMarginDp * density);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, params);
        return container;
    }

    private static void remove(FrameLayout container) {
        // A container that is null or already detached is skipped.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    /**
     * Shows the banner, heightDp high, at the bottom of the activity.
     */
    public void showBanner(Activity activity, int heightDp) {
        // Clears any earlier banner first, so a repeat call leaves only one banner container.
        destroyBanner(activity);
        FrameLayout container = place(activity, heightDp, Gravity.BOTTOM, 0);
        banner = container;
        // The banner is shown into its own container with no interaction listener.
        load(activity, BANNER, () -> FunAdSdk.showAd(activity, container, BANNER, null), null);
    }

    public void destroyBanner(Activity activity) {
        remove(banner);
        banner = null;
        // The banner's view and its ad are both released, even when no banner was shown.
        FunAdSdk.destroyAd(BANNER);
    }

    /**
     * Shows the native card with its top at cardPosition dp.
     */
    public void showNative(int cardPosition, Activity activity) {
        destroyNative(activity);
        // Height 0 lets the card wrap its content, and the top margin places it cardPosition dp
        // from the top.
        FrameLayout container = place(activity, 0, Gravity.TOP, cardPosition);
        nativeCard = container;
        load(activity, NATIVE, () -> FunAdSdk.showAd(activity, container, NATIVE, null), null);
    }

    public void destroyNative(Activity activity) {
        remove(nativeCard);
        nativeCard = null;
        // The card's view and its ad are both released, as for the banner.
        FunAdSdk.destroyAd(NATIVE);
    }
}
