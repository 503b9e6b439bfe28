/*
 * STAND-IN for Google Mobile Ads (not served here): paid-event listener.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {

    void onPaidEvent(AdValue value);
}
