/*
 * STAND-IN for Google Mobile Ads' app-open ad (not served here). A load answers at once on the
 * main thread: an empty ad unit id fails, any other loads. show() puts up the stand-in full-screen
 * ad and reports showed, impression and a paid value of 1500 micros USD (estimated); a tap is a
 * click, dismissing it the close. An ad shows once.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import standin.FullScreenAd;

public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String adUnitId;
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    /**
     * The context, request and orientation are ignored here, whereas Google Mobile Ads uses them
     * for the load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        FullScreenAd.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
            } else {
                callback.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /**
     * A content callback must be set before show(). With none, building the method references
     * throws NullPointerException, whereas Google Mobile Ads shows the ad without a callback.
     */
    public void show(Activity activity) {
        if (shown) {
            contentCallback.onAdFailedToShowFullScreenContent(new AdError(2, "The ad has already been shown"));
            return;
        }
        shown = true;
        FullScreenAd.show(activity, "App open ad " + adUnitId, contentCallback::onAdClicked,
                contentCallback::onAdDismissedFullScreenContent);
        contentCallback.onAdShowedFullScreenContent();
        contentCallback.onAdImpression();
        if (paidListener != null) {
            paidListener.onPaidEvent(new AdValue(1500, "USD", 1));
        }
    }
}
