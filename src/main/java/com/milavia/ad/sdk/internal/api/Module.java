/*
 * FunAdSdk calls init once per configured platform and keeps the returned creator under that
 * platform's type.
 */
package com.milavia.ad.sdk.internal.api;

import com.milavia.ad.sdk.FunAdConfig;

/**
 * One channel: starts its vendor SDK with the platform's app id or key and returns the creator
 * of its loaders.
 */
public interface Module {

    PidLoaderCreator init(FunAdConfig config, String sspId);
}
