/*
 * FunAdSdk makes one loader per slot id and sends that sid's load, readiness, show, native and
 * destroy calls to it.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.FunAdLoadListener;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunNativeAd2;

/**
 * Loads and shows the ads of one ad unit.
 */
public interface PidLoader {

    void load(Context context, FunAdSlot slot, FunAdLoadListener listener);

    /**
     * FunAdSdk.isAdReady reads this to answer for the sid.
     */
    boolean isReady();

    /**
     * Shows the loaded ad; false when none is loaded or the channel could not show it.
     */
    boolean show(Activity activity, ViewGroup container, String sid, FunAdInteractionListener listener);

    /**
     * Hands the loaded ad out as a native ad; null when none is loaded or the unit is not native.
     */
    FunNativeAd2 getNativeAd2(Context context, String sid);

    /**
     * Called by FunAdSdk.destroyAd; the loader stays in FunAdSdk's cache afterwards.
     */
    void destroy();
}
