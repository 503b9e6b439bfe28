/*
 * Wraps one channel ad of type A for the host. Each show call passes the raw ad and this wrapper
 * to the bridger, which does the channel-specific work.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.view.View;

import com.milavia.ad.sdk.CustomInflater;
import com.milavia.ad.sdk.ExpressInflater;
import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.FunNativeAd2;
import com.milavia.ad.sdk.FunNativeInfo;

/**
 * The host-facing native ad: hands the show calls to the channel's bridger and keeps the express
 * view it made.
 */
public class BaseNativeAd2<A, V extends View> implements FunNativeAd2 {

    private final A ad;
    private final FunNativeAd2Bridger<A, V> bridger;
    /**
     * Made lazily by getExpressView and kept for as long as this wrapper lives.
     */
    private V expressView;

    public BaseNativeAd2(NativeType nativeType, A ad, FunNativeInfo nativeInfo, FunNativeAd2Bridger<A, V> bridger) {
        this.ad = ad;
        this.bridger = bridger;
    }

    @Override
    public V getExpressView() {
        // The first call creates the view and later calls return the same one; if the bridger
        // returns null, it is asked again on the next call.
        if (expressView == null) {
            expressView = bridger.createExpressView(ad);
        }
        return expressView;
    }

    @Override
    public void showCustom(Activity activity, CustomInflater inflater, String sid, FunAdInteractionListener listener) {
        // Passes this wrapper along with the raw ad, so the bridger can reach both.
        bridger.showCustom(activity, inflater, sid, ad, this, listener);
    }

    @Override
    public void showExpress(Activity activity, ExpressInflater inflater, String sid, FunAdInteractionListener listener) {
        bridger.showExpress(activity, inflater, sid, ad, this, listener);
    }
}
