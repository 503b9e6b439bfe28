/*
 * Adds the banner's MaxAdView and the Activity the banner is shown on.
 */
package com.milavia.ad.sdk.channel.max.model;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;

public class MyMaxBannerAd extends MyMaxAd {

    public final MaxAdView maxAdView;
    private Activity showActivity;

    public MyMaxBannerAd(MaxAdView maxAdView, MaxAd maxAd) {
        super(maxAd);
        this.maxAdView = maxAdView;
    }

    public void bindShowActivity(Activity activity) {
        showActivity = activity;
    }

    /**
     * Takes the banner off the screen it was shown on; a second call does nothing.
     */
    public void tryRelease() {
        // The view is removed only while it is bound to an Activity and still has a ViewGroup
        // parent; once removed, it can be attached to another container.
        if (showActivity != null && maxAdView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) maxAdView.getParent()).removeView(maxAdView);
        }
        showActivity = null;
    }
}
