/*
 * Loads AppLovin MAX native ads for one placement id and offers them either as a view placed
 * straight into a container or as a FunNativeAd2 that callers render through custom or express
 * inflaters. isTemplate picks the view source: the view the SDK supplies at load time, or a view
 * built from the module's own binder layout and filled by the loader. mNativeHelper takes the show
 * start, click, impression and cleanup calls for every wrapper, and the revenue callback doubles
 * as the impression signal. Each wrapper keeps its own MaxNativeAdLoader, which destroyInternal
 * releases and which is also destroyed when its load fails.
 */
package com.milavia.ad.sdk.channel.max.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.CustomInflater;
import com.milavia.ad.sdk.ExpressInflater;
import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.FunNativeAd2;
import com.milavia.ad.sdk.channel.max.MaxCustomInflater;
import com.milavia.ad.sdk.channel.max.ModuleConfigMax;
import com.milavia.ad.sdk.channel.max.R;
import com.milavia.ad.sdk.channel.max.model.FunNativeAdMax;
import com.milavia.ad.sdk.channel.max.model.MyMaxNativeAd;
import com.milavia.ad.sdk.internal.api.BaseNativeAd2;
import com.milavia.ad.sdk.internal.api.FunNativeAd2Bridger;
import com.milavia.ad.sdk.internal.api.FunNativeAdListenerHelper;
import com.milavia.ad.sdk.internal.api.config.Ssp;

public class MaxNativePidLoader extends MaxBasePidLoader<MyMaxNativeAd> {
    /**
     * When true, the SDK-supplied view is shown as is and the ad is offered as EXPRESS only; when
     * false, a view is rendered from the bundled layout and the ad is offered as BOTH.
     */
    private final boolean isTemplate;
    private final FunNativeAdListenerHelper<MyMaxNativeAd, MaxNativeAdListener> mNativeHelper = new FunNativeAdListenerHelper<>(this);

    public MaxNativePidLoader(AppLovinSdk sdk, FunAdType adType, Ssp.Pid pid, boolean isTemplate, ModuleConfigMax config) {
        super(sdk, adType, pid, true, config);
        this.isTemplate = isTemplate;
    }

    @Override
    protected void maxLoadInternal(Context context, FunAdSlot adSlot) {
        // A new loader is created for every load, and its placement comes from the slot's sid.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(mPid.pid, mSdk, context);
        loader.setPlacement(getPlacementBySid(adSlot.getSid()));

        // Holds the wrapper made in onNativeAdLoaded so the click and revenue callbacks can reach
        // it; it stays null until a load succeeds.
        MyMaxNativeAd[] adContainer = new MyMaxNativeAd[1];
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                adContainer[0] = new MyMaxNativeAd(loader, ad, nativeAdView);
                MaxNativePidLoader.this.onAdLoaded(adContainer[0]);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError e) {
                // The failed loader is not handed on, so it is released here.
                loader.destroy();
                MaxNativePidLoader.this.onError(e.getCode(), e.getMessage());
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                // The click is passed on even when no wrapper has been stored yet.
                mNativeHelper.onAdClick(adContainer[0]);
            }
        });
        // Paid revenue is reported first, and the helper's show event follows in the same
        // callback, so the impression is counted when revenue arrives, not when the view is
        // attached.
        loader.setRevenueListener(ad -> {
            MyMaxNativeAd adMax = adContainer[0];
            if (adMax != null) {
                MaxAd maxAdInfo = adMax.getMaxAd();
                onPaidEvent(adMax, maxAdInfo.getRevenue(), MAX_CRY, getRevenuePcsType(maxAdInfo.getRevenuePrecision()));
                mNativeHelper.onAdShow(adMax);
            }
        });
        loader.loadAd();
    }

    @Override
    protected void destroyInternal(MyMaxNativeAd myMaxNativeAd) {
        // A null wrapper is skipped; otherwise the helper's state for it is cleared before its
        // loader is destroyed.
        if (myMaxNativeAd != null) {
            mNativeHelper.destroy(myMaxNativeAd);
            myMaxNativeAd.loader.destroy();
        }
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup container, String sid, MyMaxNativeAd ad) {
        // startShow runs before the view is attached, so the helper has the sid and pid before any
        // callback that fires once the view is on screen.
        mNativeHelper.startShow(ad, sid, mPid, null, null);

        // Any views already in the container are removed so that only this ad's view remains.
        container.removeAllViews();
        container.addView(generateExpressView(activity, ad));

        return true;
    }

    @Override
    protected FunNativeAd2 getNativeAdInternal2(Context context, String sid, MyMaxNativeAd ad) {
        FunNativeAdMax funAd = new FunNativeAdMax(ad);
        // Template ads have only the SDK's ready-made view, so they are marked EXPRESS; the others
        // can also be laid out by a custom inflater, so they are marked BOTH.
        FunNativeAd2.NativeType nativeType = isTemplate ? FunNativeAd2.NativeType.EXPRESS : FunNativeAd2.NativeType.BOTH;
        return new BaseNativeAd2<>(nativeType, ad, funAd, new FunNativeAd2Bridger<MyMaxNativeAd, View>(this) {
            @Override
            public void showCustom(Activity resumeActivity, CustomInflater inflater, String sid, MyMaxNativeAd ad, BaseNativeAd2<MyMaxNativeAd, View> wrapperAd, FunAdInteractionListener listener) {
                mNativeHelper.startShow(ad, sid, MaxNativePidLoader.this.mPid, null, listener);

                ViewGroup customView = inflater.inflate();
                MaxNativeAdView adView;
                // The view to render into is taken from the inflated view itself or, failing that,
                // from a MaxCustomInflater; any other inflater yields no MAX view.
                if (customView instanceof MaxNativeAdView) {
                    adView = (MaxNativeAdView) customView;
                } else if (inflater instanceof MaxCustomInflater) {
                    adView = ((MaxCustomInflater) inflater).getMaxNativeAdView();
                } else {
                    // With logging on, the unsupported view fails fast with an exception; with
                    // logging off, it is reported as the error "NoMaxV" and nothing is rendered.
                    if (FunAdSdk.isLogEnabled()) {
                        throw new RuntimeException("Only MaxNativeAdView is supported with max native ad");
                    }
                    MaxNativePidLoader.this.onAdError(ad, "NoMaxV");
                    return;
                }
                // The loader that loaded the ad renders its data into the chosen view.
                ad.loader.render(adView, ad.maxAd);
            }

            @Override
            public void showExpress(Activity resumeActivity, ExpressInflater inflater, String sid, MyMaxNativeAd ad, BaseNativeAd2<MyMaxNativeAd, View> wrapperAd, FunAdInteractionListener listener) {
                mNativeHelper.startShow(ad, sid, MaxNativePidLoader.this.mPid, null, listener);

                // Inflating is expected to attach the express view built by createExpressView; if
                // that view is not a MaxNativeAdView, the case is handled the same way as in
                // showCustom.
                inflater.inflate();
                if (!(wrapperAd.getExpressView() instanceof MaxNativeAdView)) {
                    if (FunAdSdk.isLogEnabled()) {
                        throw new RuntimeException("This shouldn't happen");
                    }
                    MaxNativePidLoader.this.onAdError(ad, "NoMaxV");
                }
            }

            @Override
            public View createExpressView(MyMaxNativeAd ad) {
                // Uses the context captured from getNativeAdInternal2, not the Activity passed at
                // show time.
                return generateExpressView(context, ad);
            }
        });
    }

    private MaxNativeAdView generateExpressView(Context context, MyMaxNativeAd ad) {
        if (isTemplate) {
            // For template ads no rendering is done here; the view the loader returned is used as
            // is.
            return ad.maxNativeAdView;
        }

        // Maps the module's layout ids to the SDK's title, body, advertiser, icon, media, options
        // and call-to-action slots; the layout must contain each of these ids.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.fun_max_native_custom_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        MaxNativeAdView adView = new MaxNativeAdView(binder, context);
        // Each call builds and renders a new view, so calling it twice for one ad gives two
        // separate views.
        ad.loader.render(adView, ad.maxAd);

        return adView;
    }
}
