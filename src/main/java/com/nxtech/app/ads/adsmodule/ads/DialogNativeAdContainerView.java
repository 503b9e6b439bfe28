/*
 * Loads one ad from the SDK's "native" slot and, once it arrives, adds the SDK's express view as a
 * child of this frame. setBackgroundStyle separately turns the frame into a padded white card.
 * loadAd needs a live Activity, which serves both to load and to show the ad.
 */
package com.nxtech.app.ads.adsmodule.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.milavia.ad.sdk.FunAdLoadListener;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunNativeAd2;

/**
 * A native ad ("native" slot) shown inside the reward dialog.
 */
public class DialogNativeAdContainerView extends FrameLayout {

    public DialogNativeAdContainerView(Context context) {
        super(context);
    }

    public void loadAd(Activity activity) {
        // Each call starts a new load, and every load that succeeds adds one more express view.
        // Repeated calls therefore stack children in this frame instead of replacing the old one.
        FunAdSdk.loadAd(activity, new FunAdSlot("native"), new FunAdLoadListener() {
            @Override
            public void onAdLoaded(String sid) {
                FunNativeAd2 ad = FunAdSdk.getNativeAd2(activity, sid);
                if (ad != null) {
                    // The supplier given to showExpress adds the express view to this frame and
                    // returns the frame as the container. An ad that comes back null is dropped
                    // with nothing shown.
                    ad.showExpress(activity, () -> {
                        addView(ad.getExpressView());
                        return DialogNativeAdContainerView.this;
                    }, sid, null);
                }
            }

            @Override
            public void onError(String sid, int code, String message) {
            }
        });
    }

    /**
     * A white card with rounded corners.
     */
    public void setBackgroundStyle() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // Sizes are in dp scaled by density. On a screen with density 2.0 the corner radius is 24
        // px and the padding rounds to 16 px on each side.
        background.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        setBackground(background);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
