/*
 * Loads and shows MAX banner views. maxLoadInternal builds one MaxAdView per load, sets its size,
 * placement and refresh interval, and passes the first successful ad to the base loader while
 * pausing auto-refresh. showInternal records the view in mShowStartedViews, adds it to the
 * container and resumes refresh once it is attached. Show and revenue reports go through
 * shownEvent and paidEvent, which drop any report for a view whose show has not started.
 * destroyInternal removes the view from that set and destroys it.
 */
package com.milavia.ad.sdk.channel.max.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.max.ModuleConfigMax;
import com.milavia.ad.sdk.channel.max.model.MyMaxBannerAd;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;

import java.util.HashSet;
import java.util.Set;

public class MaxBannerPidLoader extends MaxBasePidLoader<MyMaxBannerAd> {

    /**
     * Views whose show has started. Membership gates show and revenue reports, and an entry is
     * removed only in destroyInternal.
     */
    private final Set<MaxAdView> mShowStartedViews = new HashSet<>();

    public MaxBannerPidLoader(AppLovinSdk sdk, FunAdType adType, Ssp.Pid pid, ModuleConfigMax moduleAdConfig) {
        super(sdk, adType, pid, true, moduleAdConfig);
    }

    @Override
    protected void maxLoadInternal(Context context, FunAdSlot adSlot) {
        // A one-element array lets the listener read the wrapper made on first load. It stays null
        // until then, so an earlier display failure or click passes null.
        final MyMaxBannerAd[] adCaches = new MyMaxBannerAd[1];
        MaxAdView adView = new MaxAdView(mPid.pid, context);
        adView.setListener(new MaxAdViewAdListener() {
            // Per-view flags. isLoaded lets only the first load count. isClicked is false on the
            // first click and true on every later one.
            private boolean isLoaded, isClicked;

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                LogPrinter.d("banner loaded network : %s ", maxAd.getNetworkName());
                // Later loads come from refreshes on the same view and are not reported as new
                // loads.
                if (!isLoaded) {
                    /* 首次时停止刷新 */
                    adView.stopAutoRefresh();
                    adCaches[0] = new MyMaxBannerAd(adView, maxAd);
                    MaxBannerPidLoader.this.onAdLoaded(adCaches[0]);
                    isLoaded = true;
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                /* 首次加载失败算加载失败 */
                if (!isLoaded) {
                    // The failed view is not handed on, so it is released here.
                    adView.destroy();
                    onError(maxError.getCode(), maxError.getMessage());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                // adCaches[0] is null if the display fails before the first load.
                onAdError(adCaches[0], maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                MaxBannerPidLoader.this.onAdClicked(adCaches[0], isClicked);
                isClicked = true;
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }
        });
        // Fires for every impression, including refreshes. The new wrapper shares the same view,
        // so the mShowStartedViews check still matches.
        adView.setRevenueListener(maxAd -> {
            MyMaxBannerAd ad = new MyMaxBannerAd(adView, maxAd);
            paidEvent(ad, maxAd.getRevenue(), maxAd.getRevenuePrecision());
            shownEvent(ad);
        });
        // The banner is 90dp tall on tablets and 50dp otherwise. At a density of 2.0 a phone
        // banner is 100px.
        int heightPx = AppLovinSdkUtils.dpToPx(context, AppLovinSdkUtils.isTablet(context) ? 90 : 50);
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
        );

        /** 这里可以指定使用哪个placement */
        String placement = getPlacementBySid(adSlot.getSid());
        // A placement is set only when the slot's sid maps to a non-empty name.
        if (!TextUtils.isEmpty(placement)) {
            adView.setPlacement(placement);
        }
        // A non-zero interval, such as 30, is passed as the string "30". With 0 the SDK keeps its
        // default.
        if (mModuleAdConfig != null && mModuleAdConfig.bannerIntervals != 0) {
            LogPrinter.d("set refresh intervals : %d ", mModuleAdConfig.bannerIntervals);
            adView.setExtraParameter("ad_refresh_seconds", String.valueOf(mModuleAdConfig.bannerIntervals));
        }
        adView.loadAd();
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup adContainer, String sid, MyMaxBannerAd ad) {
        // Show start is reported even when the view is missing, so a missing view yields a start
        // followed by an error.
        this.onShowStart(ad);
        if (ad.maxAdView == null) {
            onAdError(ad, "adNull");
            return false;
        }
        // The view must be in the set before the attach callback runs, or shownEvent and paidEvent
        // would drop the first show's reports.
        mShowStartedViews.add(ad.maxAdView);
        // Each attach, including a re-attach after a detach, restarts refresh and reports show and
        // revenue again. The revenue comes from the MaxAd this wrapper was built with.
        ad.maxAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ad.maxAdView.startAutoRefresh();
                shownEvent(ad);
                paidEvent(ad, ad.getMaxAd().getRevenue(), ad.getMaxAd().getRevenuePrecision());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        ad.bindShowActivity(activity);
        // The attach callback runs once the container is, or becomes, attached to a window.
        adContainer.addView(ad.maxAdView);
        return true;
    }

    private void shownEvent(MyMaxBannerAd ad) {
        if (ad == null || !mShowStartedViews.contains(ad.maxAdView)) {
            LogPrinter.d("Not report shown, banner ad had not start show.");
            return;
        }
        onAdShow(ad, false);
    }

    private void paidEvent(MyMaxBannerAd ad, double adRevenue, String adRevenuePrecision) {
        if (ad == null || !mShowStartedViews.contains(ad.maxAdView)) {
            LogPrinter.d("Not report paid, banner ad had not start show.");
            return;
        }
        onPaidEvent(ad, adRevenue, MAX_CRY, getRevenuePcsType(adRevenuePrecision));
    }

    @Override
    protected void destroyInternal(MyMaxBannerAd ad) {
        if (ad != null) {
            // The view leaves the set before it is destroyed, so any later show or revenue report
            // for it is dropped.
            ad.tryRelease();
            mShowStartedViews.remove(ad.maxAdView);
            ad.maxAdView.destroy();
        }
    }
}
