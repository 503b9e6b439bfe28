/*
 * Loads and shows an AppLovin MAX interstitial for one placement id and turns the SDK's callbacks
 * into the base loader's reporting hooks. maxLoadInternal builds the SDK ad on an Activity,
 * attaches the event and revenue listeners, and starts the load. Once onAdLoaded wraps the result,
 * the base class works on that wrapper through isAdAvailable, showInternal and destroyInternal.
 * showInternal stores a timestamp and tid on the wrapper before showing, and the display and click
 * callbacks read them back into the extras they report.
 */
package com.milavia.ad.sdk.channel.max.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.max.ModuleConfigMax;
import com.milavia.ad.sdk.channel.max.model.MyMaxInterstitialAd;
import com.milavia.ad.sdk.internal.api.config.Ssp;

import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialPidLoader extends MaxBasePidLoader<MyMaxInterstitialAd> {
    public MaxInterstitialPidLoader(AppLovinSdk sdk, FunAdType adType, Ssp.Pid pid, ModuleConfigMax config) {
        super(sdk, adType, pid, false, config);
    }

    @Override
    protected void maxLoadInternal(Context context, FunAdSlot adSlot) {
        // The SDK interstitial is built on an Activity, so when none is returned the load ends
        // here and no SDK ad is created.
        Activity activity = checkOrLoadErr(this, context);
        if (activity == null) {
            return;
        }

        // One-slot holder that lets the listeners, which are created before any ad exists, reach
        // the wrapper set in onAdLoaded; it stays null until then, which is why the callbacks
        // check it.
        MyMaxInterstitialAd[] myInterstitialAds = new MyMaxInterstitialAd[1];
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(mPid.pid, mSdk, activity);
        interstitialAd.setListener(new MaxAdListener() {
            // These flags belong to this listener alone: the first display or click is reported
            // with false and every later one with true, so repeats can be told apart from the
            // first event.
            private boolean isShown;
            private boolean isClicked;

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                myInterstitialAds[0] = new MyMaxInterstitialAd(interstitialAd, maxAd);
                MaxInterstitialPidLoader.this.onAdLoaded(myInterstitialAds[0]);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                MyMaxInterstitialAd ad = myInterstitialAds[0];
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
                // Unlike display and click, close is forwarded without a null check on the holder.
                onAdClose(myInterstitialAds[0]);
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                MyMaxInterstitialAd ad = myInterstitialAds[0];
                if (ad != null) {
                    Map<String, String> exts = new HashMap<>();
                    exts.put("tid", ad.getTid());
                    exts.put("p_ts", ad.getTs());
                    MaxInterstitialPidLoader.this.onAdClicked(ad, isClicked, exts);
                    isClicked = true;
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                onError(maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                onAdError(myInterstitialAds[0], maxError.getCode(), maxError.getMessage());
            }
        });
        // Revenue is read from the stored wrapper's MaxAd, not from the callback argument, so
        // nothing is reported before a successful load.
        interstitialAd.setRevenueListener(ad -> {
            MyMaxInterstitialAd adMax = myInterstitialAds[0];
            if (adMax != null) {
                MaxAd maxAdInfo = adMax.getMaxAd();
                onPaidEvent(adMax, maxAdInfo.getRevenue(), MAX_CRY, getRevenuePcsType(maxAdInfo.getRevenuePrecision()));
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected boolean isAdAvailable(MyMaxInterstitialAd myMaxInterstitialAd) {
        return myMaxInterstitialAd.maxInterstitialAd.isReady();
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup container, String sid, MyMaxInterstitialAd myMaxInterstitialAd) {
        onShowStart(myMaxInterstitialAd);

        // Example: a show at 123456 ms gets ts "123456", and getTid derives the tid from it; both
        // go into the custom data passed to showAd and onto the wrapper, so onAdDisplayed and
        // onAdClicked report the same pair.
        String ts = String.valueOf(System.currentTimeMillis());
        String tid = getTid(ts);
        String osExtra = buildOsExtra(tid, ts, null);
        myMaxInterstitialAd.setExtraInfo(tid, ts);
        myMaxInterstitialAd.maxInterstitialAd.showAd(getPlacementBySid(sid), osExtra);

        // Returns true as soon as the show is requested; a failure during display arrives later
        // through onAdDisplayFailed.
        return true;
    }

    @Override
    protected void destroyInternal(MyMaxInterstitialAd myMaxInterstitialAd) {
        myMaxInterstitialAd.maxInterstitialAd.destroy();
    }
}
