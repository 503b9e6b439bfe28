/*
 * The native ad as the host sees it: either place the channel's own view in a container, or let
 * the channel fill a layout the host inflates.
 */
package com.milavia.ad.sdk;

import android.app.Activity;
import android.view.View;

/**
 * A loaded native ad, shown either in the host's layout (custom) or as the channel's view
 * (express).
 */
public interface FunNativeAd2 {

    enum NativeType {
        EXPRESS, CUSTOM, BOTH
    }

    View getExpressView();

    void showCustom(Activity activity, CustomInflater inflater, String sid, FunAdInteractionListener listener);

    void showExpress(Activity activity, ExpressInflater inflater, String sid, FunAdInteractionListener listener);
}
