/*
 * Reports whether a load succeeded or failed, naming the slot id.
 */
package com.milavia.ad.sdk;

/**
 * The host's listener of one load.
 */
public interface FunAdLoadListener {

    void onAdLoaded(String sid);

    void onError(String sid, int code, String message);
}
