/*
 * Loads and shows Google app-open ads as splash ads. loadInternal requests a portrait app-open ad
 * and routes success or failure into the base loader's onAdLoaded or onError. showInternal takes
 * that loaded ad, connects its full-screen and paid-event callbacks to the base reporting hooks,
 * and shows it on the given activity.
 */
package com.milavia.ad.sdk.channel.am.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.internal.api.ReporterPidLoader;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AmSplashLoader extends ReporterPidLoader<AppOpenAd> {
    public AmSplashLoader(FunAdType funAdType, Ssp.Pid pid) {
        super(funAdType, pid);
    }

    @Override
    protected void loadInternal(Context context, FunAdSlot adSlot) {
        // The load start is reported before the request, so the base loader sees it before either
        // result callback below.
        onLoadStart(adSlot);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load uses the application context rather than the caller's, takes the ad unit id
        // from the placement's pid string, and fixes the orientation to portrait.
        AppOpenAd.load(context.getApplicationContext(), mPid.pid, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AmSplashLoader.this.onError(loadAdError.getCode(), loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AmSplashLoader.this.onAdLoaded(ad);
            }


        });
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup viewGroup, String sid, AppOpenAd ad) {
        // The show start is reported before any callbacks are attached, so every event below
        // follows it.
        onShowStart(ad);
        // 注册回调
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

            // These flags are passed as the duplicate marker. The first impression or click is
            // reported with false and later ones with true, because each flag is set only after
            // reporting.
            private boolean isShown;
            private boolean isClicked;

            @Override
            public void onAdClicked() {
                AmSplashLoader.this.onAdClicked(ad, isClicked);
                isClicked = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                AmSplashLoader.this.onAdClose(ad);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                AmSplashLoader.this.onAdError(ad, adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                AmSplashLoader.this.onAdShow(ad, isShown);
                isShown = true;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                LogPrinter.d();
            }
        });

        // Revenue arrives in micros, so dividing by 1,000,000 gives currency units; for example,
        // 2,500 micros becomes 0.0025.
        ad.setOnPaidEventListener(adValue -> onPaidEvent(ad, adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode(), adValue.getPrecisionType()));
        // 展示广告
        ad.show(activity);
        // Returns true as soon as show is requested; a failure to show arrives later through
        // onAdFailedToShowFullScreenContent.
        return true;
    }


    @Override
    protected void destroyInternal(AppOpenAd ad) {

    }
}
