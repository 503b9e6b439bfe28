/*
 * The FunNativeInfo paired with a MAX native ad; it holds no fields.
 */
package com.milavia.ad.sdk.channel.max.model;

import com.milavia.ad.sdk.FunNativeInfo;

public class FunNativeAdMax implements FunNativeInfo {

    public FunNativeAdMax(MyMaxNativeAd ad) {
    }
}
