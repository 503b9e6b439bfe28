/*
 * Base callback with an empty hook, overridden to act once the ad SDK's start completes.
 */
package com.nxtech.app.ads.adsmodule.listener;

/**
 * Hears that the ad SDK has started.
 */
public class AbstractSDKListener {

    public void OnMaxInitSuccess() {
    }
}
