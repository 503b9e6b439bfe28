/*
 * STAND-IN for AppLovin MAX (not served by the registries here): a native ad's view: the host layout
 * of its binder, or the SDK's own template (a labelled box). Once an ad is rendered into it, its
 * attaching to a window is the impression (revenue reported) and a tap is a click.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {

    private final MaxNativeAdViewBinder binder;
    private MaxNativeAdLoader loader;
    private MaxAd ad;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    MaxNativeAdView(Context context) {
        super(context);
        binder = null;
        setBackgroundColor(0xFF5E2E4A);
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title);
    }

    void bind(MaxNativeAdLoader loader, MaxAd ad) {
        this.loader = loader;
        this.ad = ad;
        String title = "Native ad " + ad.getNetworkPlacement();
        if (binder == null) {
            ((TextView) getChildAt(0)).setText(title);
        } else {
            setText(binder.titleTextViewId, title);
            // Fixed texts and an orange icon stand in for the title, body, advertiser and icon
            // that MAX fills in from the ad itself.
            setText(binder.bodyTextViewId, "Served by the MAX stand-in");
            setText(binder.advertiserTextViewId, ad.getNetworkName());
            setText(binder.callToActionButtonId, "Open");
            View icon = findViewById(binder.iconImageViewId);
            if (icon instanceof ImageView) {
                ((ImageView) icon).setImageDrawable(new android.graphics.drawable.ColorDrawable(0xFFFFA000));
            }
        }
        setOnClickListener(v -> loader.clicked(ad));
    }

    private void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach reports revenue again, so moving the view between windows counts as several
        // impressions, where MAX counts one per ad.
        if (loader != null) {
            loader.shown(ad);
        }
    }
}
