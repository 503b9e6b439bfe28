/*
 * Base for a channel's native-ad handling: BaseNativeAd2 forwards its show calls here and asks it
 * for the express view.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.view.View;

import com.milavia.ad.sdk.CustomInflater;
import com.milavia.ad.sdk.ExpressInflater;
import com.milavia.ad.sdk.FunAdInteractionListener;

/**
 * The channel's side of a native ad: how it is shown in the host's layout or as its own view.
 */
public abstract class FunNativeAd2Bridger<A, V extends View> {

    /**
     * The loader of the ad's unit, available to subclasses.
     */
    protected final ReporterPidLoader<A> pidLoader;

    public FunNativeAd2Bridger(ReporterPidLoader<A> pidLoader) {
        this.pidLoader = pidLoader;
    }

    public abstract void showCustom(Activity resumeActivity, CustomInflater inflater, String sid, A ad, BaseNativeAd2<A, V> wrapperAd, FunAdInteractionListener listener);

    public abstract void showExpress(Activity resumeActivity, ExpressInflater inflater, String sid, A ad, BaseNativeAd2<A, V> wrapperAd, FunAdInteractionListener listener);

    /**
     * Called by BaseNativeAd2.getExpressView, which caches a non-null result.
     */
    public abstract V createExpressView(A ad);
}
