/*
 * A CustomInflater for the MAX channel that can also hand over the MaxNativeAdView inside its
 * layout.
 */
package com.milavia.ad.sdk.channel.max;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.milavia.ad.sdk.CustomInflater;

/**
 * A custom inflater whose layout root is not a MaxNativeAdView hands the one it holds here.
 */
public interface MaxCustomInflater extends CustomInflater {

    MaxNativeAdView getMaxNativeAdView();
}
