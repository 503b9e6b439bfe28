/*
 * STAND-IN for Google Mobile Ads (not served here): init listener.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
