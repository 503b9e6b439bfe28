package com.milavia.ad.sdk;

/**
 * The channel's description of a native ad, held by the host-facing FunNativeAd2.
 */
public interface FunNativeInfo {
}
