/*
 * Loads and shows an AppLovin MAX rewarded video for one placement id and turns the SDK's
 * callbacks into the base loader's reporting hooks, including the reward. maxLoadInternal gets the
 * SDK ad for an Activity, attaches the event and revenue listeners, and starts the load.
 * onAdLoaded stores the wrapper that the base class then checks, shows and destroys. showInternal
 * puts a timestamp and tid on the wrapper before showing, and the reward, display and click
 * callbacks report that pair back as extras.
 */
package com.milavia.ad.sdk.channel.max.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.max.ModuleConfigMax;
import com.milavia.ad.sdk.channel.max.model.MyMaxRewardAd;
import com.milavia.ad.sdk.internal.api.config.Ssp;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardVideoPidLoader extends MaxBasePidLoader<MyMaxRewardAd> {
    public MaxRewardVideoPidLoader(AppLovinSdk sdk, FunAdType adType, Ssp.Pid pid, ModuleConfigMax config) {
        super(sdk, adType, pid, false, config);
    }

    @Override
    protected boolean isAdAvailable(MyMaxRewardAd myMaxRewardAd) {
        // Availability is decided by the SDK's readiness check on the wrapped rewarded ad.
        return myMaxRewardAd.maxRewardedAd.isReady();
    }

    @Override
    protected void maxLoadInternal(Context context, FunAdSlot adSlot) {
        // The rewarded ad is created for an Activity, so when none is returned the load stops
        // before any SDK call.
        Activity activity = checkOrLoadErr(this, context);
        if (activity == null) {
            return;
        }

        // One-slot holder through which the listener and revenue callbacks reach the wrapper
        // created in onAdLoaded.
        MyMaxRewardAd[] myRewardAds = new MyMaxRewardAd[1];
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(mPid.pid, mSdk, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            // The first display or click is reported with false and every later one with true.
            private boolean isShown;
            private boolean isClicked;

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
                MyMaxRewardAd myAd = myRewardAds[0];
                // A reward is reported only when the SDK passes a reward object; the extras carry
                // the tid and ts that showInternal set.
                if (maxReward != null) {
                    Map<String, String> exts = new HashMap<>();
                    exts.put("tid", myAd.getTid());
                    exts.put("p_ts", myAd.getTs());
                    onRewardedVideo(myAd, exts);
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // The wrapper keeps both the SDK ad object, needed later for isReady and showAd,
                // and the loaded MaxAd, whose revenue data the revenue callback reads.
                myRewardAds[0] = new MyMaxRewardAd(rewardedAd, maxAd);
                MaxRewardVideoPidLoader.this.onAdLoaded(myRewardAds[0]);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                MyMaxRewardAd ad = myRewardAds[0];
                if (ad != null) {
                    Map<String, String> exts = new HashMap<>();
                    exts.put("tid", ad.getTid());
                    exts.put("p_ts", ad.getTs());
                    onAdShow(ad, isShown, exts);
                    isShown = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                onAdClose(myRewardAds[0]);
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                MyMaxRewardAd ad = myRewardAds[0];
                if (ad != null) {
                    Map<String, String> exts = new HashMap<>();
                    exts.put("tid", ad.getTid());
                    exts.put("p_ts", ad.getTs());
                    // Passes the holder's current wrapper, which the null check just above has
                    // already confirmed.
                    MaxRewardVideoPidLoader.this.onAdClicked(myRewardAds[0], isClicked, exts);
                    isClicked = true;
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                onError(maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                onAdError(myRewardAds[0], maxError.getCode(), maxError.getMessage());
            }
        });
        // Revenue values come from the stored wrapper's MaxAd, and nothing is reported if no load
        // has succeeded.
        rewardedAd.setRevenueListener(ad -> {
            MyMaxRewardAd adMax = myRewardAds[0];
            if (adMax != null) {
                MaxAd maxAdInfo = adMax.getMaxAd();
                onPaidEvent(adMax, maxAdInfo.getRevenue(), MAX_CRY, getRevenuePcsType(maxAdInfo.getRevenuePrecision()));
            }
        });
        rewardedAd.loadAd();
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup container, String sid, MyMaxRewardAd myMaxRewardAd) {
        onShowStart(myMaxRewardAd);

        // The show time in milliseconds becomes ts, and getTid derives the tid from it; the pair
        // is sent to showAd as custom data and saved on the wrapper for the callbacks.
        String ts = String.valueOf(System.currentTimeMillis());
        String tid = getTid(ts);
        String osExtra = buildOsExtra(tid, ts, null);
        myMaxRewardAd.setExtraInfo(tid, ts);
        myMaxRewardAd.maxRewardedAd.showAd(getPlacementBySid(sid), osExtra);

        // Returns true once showAd is called; a failure to display is reported later through
        // onAdDisplayFailed.
        return true;
    }

    @Override
    protected void destroyInternal(MyMaxRewardAd myMaxRewardAd) {

    }
}
